/*
 * Wraps three mock-exam requests. Each builds a Data body, serializes it with
 * HttpUtils.getJsonData(data, true) and passes the result through RxSchedulers.switchThread.
 * isMock asks whether the paper can be taken as a mock exam, signMock sends the request to start
 * it, and getMockInfo fetches the statistics page.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.MockInfoBean;
import com.bralabex.wheateandtest.bean.MockIsBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.MockContract;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

/**
 * desc：是否是模考页面
 */

public class MockModel implements MockContract.MockModel {

    //判断是否能模考
    @Override
    public Observable<MockIsBean> isMock(String paper_id) {
        // isMock and signMock send the same single paper_id field and both return a MockIsBean.
        // Only the endpoint differs: isMk versus signMk.
        Data data = new Data();
        data.setPaper_id(paper_id);
        Observable<MockIsBean> mockIsBean = ApiEngine.getInstance().
                        getApiService()
                        .isMk(HttpUtils.
                                getIntance().
                                getJsonData(data, true))
                .compose(RxSchedulers.<MockIsBean>switchThread());
        return mockIsBean;
    }
    //------------------------  获取开始模考------------------------------------------//
    @Override
    public Observable<MockIsBean> signMock(String paper_id) {
        Data data = new Data();
        data.setPaper_id(paper_id);
        Observable<MockIsBean> mockIsBean = ApiEngine.getInstance()
                .getApiService()
                .signMk(HttpUtils.getIntance()
                        .getJsonData(data,true)).compose(RxSchedulers.<MockIsBean>switchThread());

        return mockIsBean;
    }
    //------------------------  模考统计页面---------------------------------------------//
    @Override
    public Observable<MockInfoBean> getMockInfo() {

        // No fields are set here, so the statistics request body is whatever getJsonData builds
        // from an empty Data.
        Data data = new Data();
        Observable<MockInfoBean> mockBean = ApiEngine.getInstance()
                .getApiService()
                .getMkInfo(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<MockInfoBean>switchThread());
        return mockBean;
    }
}
