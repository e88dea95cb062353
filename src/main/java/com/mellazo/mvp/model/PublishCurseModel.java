/*
 * Serves the public course screen. It makes a paged list request filtered by open type, pt_id and
 * cw_id. orderPublishCourse and cancelOrderPublishCourse send the same openID-only payload to two
 * different endpoints, each composed with switchThread.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.OrderPublishCurseData;
import com.mellazo.bean.PublishCurseData;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.PublishCurseContrant;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class PublishCurseModel implements PublishCurseContrant.PublishCurseModel {
    @Override
    public Observable<PublishCurseData> getPublishCurseData(int openType, int page, String ptId, String cwId) {
        XmData xmData=new XmData();
        // openType and page are sent as strings, so 1 and 2 become "1" and "2".
        xmData.setOpenType(""+openType);
        xmData.setPage(""+page);
        xmData.setPt_id(ptId);
        xmData.setCw_id(cwId);
        return XmApiEngine.getInstance().getApiService().getPublishCurseData(HttpUtils.getIntance().getJsonData(xmData,true)).compose(RxSchedulers.<PublishCurseData>switchThread());
    }

    @Override
    public Observable<OrderPublishCurseData> orderPublishCourse(String openID, String ptId, String cwId) {
        XmData xmData=new XmData();
        // Only openID goes into the payload; the ptId and cwId parameters are not sent, here or in
        // the cancel call.
        xmData.setOpenID(openID);
        return XmApiEngine.getInstance().getApiService().orderPublishCourse(HttpUtils.getIntance().getJsonData(xmData,true)).compose(RxSchedulers.<OrderPublishCurseData>switchThread());
    }

    @Override
    public Observable<OrderPublishCurseData> cancelOrderPublishCourse(String openID, String ptId, String cwId) {
        XmData xmData=new XmData();
        xmData.setOpenID(openID);
        return XmApiEngine.getInstance().getApiService().cancelOrderPublishCourse(HttpUtils.getIntance().getJsonData(xmData,true)).compose(RxSchedulers.<OrderPublishCurseData>switchThread());
    }
}
