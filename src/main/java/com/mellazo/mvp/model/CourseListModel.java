/*
 * Requests one page of the course list. The open type is sent as the course type, together with
 * the page and the pt_id and cw_id filters, through the shared API service.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.CourseListData;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.CourseListContranct;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class CourseListModel implements CourseListContranct.CourseListModel {
    @Override
    public Observable<CourseListData> getCourseListData(int openType, int page, String ptId, String cwId) {
        XmData xmData=new XmData();
        // Both integers are sent as strings, so openType 1 and page 3 become "1" and "3".
        xmData.setCourse_type(openType+"");
        xmData.setPage(page+"");
        xmData.setPt_id(ptId);
        xmData.setCw_id(cwId);
        return XmApiEngine.getInstance().getApiService().getCourseListData(HttpUtils.getIntance().getJsonData(xmData,true)).compose(RxSchedulers.<CourseListData>switchThread());
    }
}
