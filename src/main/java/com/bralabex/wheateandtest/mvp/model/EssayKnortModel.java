/*
 * Fetches essay knowledge data for one test. The test id is wrapped in Data, serialized by
 * HttpUtils and sent through essayKnortData, with switchThread composed onto the result.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.EssayKnortBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.EssayKnortContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class EssayKnortModel implements EssayKnortContranct.EssayKnortModel {


    @Override
    public Observable<EssayKnortBean> getEssayKnort(String test_id) {
        Data data=new Data();
        data.setTest_id(test_id);
        return ApiEngine.getInstance().getApiService().essayKnortData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<EssayKnortBean>switchThread());

    }
}
