/*
 * Fetches a MultiBean from the getMultiData endpoint and delivers it through
 * RxSchedulers.switchThread.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.MultiBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.MultiContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

/**
 * desc：从网络获取数据
 */

public class MultiModel implements MultiContranct.MultiModel {

    @Override
    public Observable<MultiBean> getMultiData() {

        // No fields are set, so the request is built from an empty Data object.
        Data data = new Data();

        Observable<MultiBean> response= ApiEngine.getInstance()
                .getApiService()
                .getMultiData(HttpUtils.getIntance()
                        .getJsonData(data,true))
                .compose(RxSchedulers.<MultiBean>switchThread());

        return response;
    }
}
