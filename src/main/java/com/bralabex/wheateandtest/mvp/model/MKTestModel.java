/*
 * Requests one page of the mock-exam list. The page number goes unchanged into the request's page
 * field, and the response arrives as an MKTestBean through RxSchedulers.switchThread.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.MKTestBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.MKTestContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

/**
 * desc：模考列表
 */

public class MKTestModel implements MKTestContranct.MKTestModel {
    @Override
    public Observable<MKTestBean> getMKTestData(String pageNo) {
        Data data = new Data();
        data.setPage(pageNo);
        Observable<MKTestBean> ob = ApiEngine.getInstance()
                .getApiService()
                .getNewMkListData(HttpUtils.getIntance()
                .getJsonData(data,true))
                .compose(RxSchedulers.<MKTestBean>switchThread());
        return ob;
    }
}
