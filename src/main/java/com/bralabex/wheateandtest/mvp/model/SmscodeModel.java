/*
 * Requests an SMS verification code for a mobile number and message type. Both fields go through
 * the one-argument HttpUtils.getJsonData, and RxSchedulers.switchThread is composed onto the
 * smscode call.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.SmscodeContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class SmscodeModel implements SmscodeContranct.SmscodeModel{

    @Override
    public Observable<SmsCodeBean> getSmsCode(String mobile, String smsType) {
        Data data=new Data();
        data.setMobile(mobile);
        data.setSmsType(smsType);
        return ApiEngine.getInstance().getApiService().smscode(
                HttpUtils.getIntance().getJsonData(data)).
                compose(RxSchedulers.<SmsCodeBean>switchThread());
    }



}
