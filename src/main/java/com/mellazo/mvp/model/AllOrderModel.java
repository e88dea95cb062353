/*
 * Builds order-related requests. Each method fills an XmData payload and serializes it with
 * HttpUtils.getJsonData. It passes the result to one endpoint of the shared XmApiEngine service
 * and returns that Observable composed with RxSchedulers.switchThread.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.ObligationBean;
import com.mellazo.bean.OrderData;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.AllOrderContranct;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class AllOrderModel implements AllOrderContranct.AllOrderModel {
    @Override
    public Observable<ObligationBean> getObligationData(int page) {
        XmData data = new XmData();
        // The page number travels as a string, so page 2 becomes "2". getPaidData builds the same
        // payload but sends it to a different endpoint.
        data.setPage(page+"");
        return XmApiEngine.getInstance().getApiService().getObligation(
                HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<ObligationBean>switchThread());
    }

    @Override
    public Observable<ObligationBean> getPaidData(int page) {
        XmData data = new XmData();
        data.setPage(page+"");
        return XmApiEngine.getInstance().getApiService().getPaid(
                HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<ObligationBean>switchThread());
    }

    @Override
    public Observable<OrderData> getCheckData(String course_id, String order_type) {

        XmData data = new XmData();
        // course_id is sent as the pay id and order_type as the pay business type. No page field
        // is set.
        data.setPayBusstype(order_type);
        data.setPayID(course_id);
        return XmApiEngine.getInstance().getApiService().getOrderTranstance(
                HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<OrderData>switchThread());
    }
}
