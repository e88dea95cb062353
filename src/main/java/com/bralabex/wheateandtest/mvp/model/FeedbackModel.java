/*
 * Submits user feedback. The phone number and message are wrapped in Data, serialized by HttpUtils
 * and sent through getFeedback on the API service.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.FeedbackBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.FeedbackContract;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class FeedbackModel implements FeedbackContract.FeedbackModel {


    @Override
    public Observable<FeedbackBean> getFeedback(String mobile, String content) {
        Data data=new Data();
        data.setMobile(mobile);
        data.setContent(content);
        return ApiEngine.getInstance().getApiService().getFeedback(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<FeedbackBean>switchThread());
    }
}
