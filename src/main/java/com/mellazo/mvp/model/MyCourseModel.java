/*
 * Requests one page of the user's own courses for a given course type, filtered by pt_id and
 * cw_id. The page number is sent as text, so 2 becomes "2", and the MyCourseLiveBean reply is
 * composed with switchThread.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.MyCourseLiveBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.MyCourseContranct;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class MyCourseModel implements MyCourseContranct.MyCourseModel {
    @Override
    public Observable<MyCourseLiveBean> getMyLiveData(String CoureType, int page, String ptId, String cwId) {
        XmData data=new XmData();
        data.setCourse_type(CoureType);
        data.setPage(page+"");
        data.setPt_id(ptId);
        data.setCw_id(cwId);
        return XmApiEngine.getInstance().getApiService().getMyCourseLive(HttpUtils.getIntance().getJsonData(data,true)).
                compose(RxSchedulers.<MyCourseLiveBean>switchThread());
    }
}
