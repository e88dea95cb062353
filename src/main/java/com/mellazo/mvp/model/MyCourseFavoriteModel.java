/*
 * Reads and removes saved items. getCourseSaveData pages through the saved entries of one type.
 * userCancelSave joins the chosen ids into one comma-separated string and calls one of two cancel
 * endpoints: type "2" sends question ids with their types, and any other type sends course ids.
 */
package com.mellazo.mvp.model;

import android.util.Log;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.MySaveCourseBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.MyCourseFavoriteContranct;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import java.util.List;
import java.util.Set;

import rx.Observable;

public class MyCourseFavoriteModel implements MyCourseFavoriteContranct.MyCourseFavoriteModel {
    @Override
    public Observable<MySaveCourseBean> getCourseSaveData(String Type, int page) {
        XmData data = new XmData();
        data.setType(Type);
        data.setPage(page + "");
        return XmApiEngine.getInstance().getApiService().getCourseSaveData(HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<MySaveCourseBean>switchThread());
    }

    @Override
    public Observable<BaseBean> userCancelSave(Set<String> set, String type, List<String> typeSet) {
        // type must be non-null, since equals is called on it, and it is compared against the
        // literal "2".
        if (type.equals("2")) {
            XmData data = new XmData();
            StringBuffer stringBuffer = new StringBuffer();
            StringBuffer stringBuffr1 = new StringBuffer();
            for (String str : set) {
                stringBuffer.append(str + ",");
            }
            // Drops the comma after the last id, so {"7","9"} becomes "7,9", in the set's
            // iteration order. An empty set makes deleteCharAt throw, so set must hold at least
            // one id.
            stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            Log.e("stringBuffer.toString()", stringBuffer.toString());
            data.setQues_id(stringBuffer.toString());
            data.setType(type);
            // typeSet is joined the same way, in list order, and must likewise hold at least one
            // entry.
            for (int i = 0; i < typeSet.size(); i++) {
                stringBuffr1.append(typeSet.get(i)+",");
            }
            stringBuffr1.deleteCharAt(stringBuffr1.length() - 1);
            data.setQues_type(stringBuffr1.toString());
            Log.e("stringBuffr1.toString()", stringBuffr1.toString());
            return XmApiEngine.getInstance().getApiService().userCancelSave(HttpUtils.getIntance().getJsonData(data, true))
                    .compose(RxSchedulers.<BaseBean>switchThread());
        } else {
            XmData data = new XmData();
            StringBuffer stringBuffer = new StringBuffer();
            for (String str : set) {
                stringBuffer.append(str + ",");
            }
            Log.e("stringBuffer.toString()", stringBuffer.toString());
            // This branch keeps the trailing comma, so {"7","9"} is sent as "7,9," and an empty
            // set sends an empty string.
            data.setCourse_id(stringBuffer.toString());
            return XmApiEngine.getInstance().getApiService().userCancelSaveClass(HttpUtils.getIntance().getJsonData(data, true))
                    .compose(RxSchedulers.<BaseBean>switchThread());
        }
    }
}
