/*
 * Requests the test library: an empty Data object is serialized by getJsonData with the true flag
 * and posted through the API service's getTestLib, with RxSchedulers.switchThread() applied to the
 * returned observable.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.TestLibBean2;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.TestLibContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class TestLibModel implements TestLibContranct.TestLibModel {

    @Override
    public Observable<TestLibBean2> ReshTestLib() {
        Data data = new Data();
        return ApiEngine.getInstance().getApiService().getTestLib(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<TestLibBean2>switchThread());
    }
}
