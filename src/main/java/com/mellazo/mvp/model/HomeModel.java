/*
 * Loads the home screen data with a single request. Its XmData payload has no fields set before
 * serialization, and the NewHomeBean reply comes back composed with switchThread.
 */
package com.mellazo.mvp.model;

import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.NewHomeBean;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.HomeContract;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class HomeModel implements HomeContract.HomeModel {
    @Override
    public Observable<NewHomeBean> indexData() {
        XmData data=new XmData();
        return XmApiEngine.getInstance().getApiService().index_data(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<NewHomeBean>switchThread());
    }
}
