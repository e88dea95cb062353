/*
 * Sends the logisticsCom and logisticsNo values unchanged in one XmData payload to the
 * getLookDatosInfo endpoint. It returns the LookDatosBean Observable, already composed with
 * switchThread, so callers subscribe to it directly.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.LookDatosBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.LookDatosContranct;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class LookDatosModel implements LookDatosContranct.LookDatosModel{
    @Override
    public Observable<LookDatosBean> getLookDatosInfo(String logisticsCom, String logisticsNo) {
        XmData data = new XmData();
        data.setLogisticsCom(logisticsCom);
        data.setLogisticsNo(logisticsNo);
        return XmApiEngine.getInstance().getApiService().getLookDatosInfo(HttpUtils.getIntance().getJsonData(data, true)).compose(RxSchedulers.<LookDatosBean>switchThread());
    }
}
