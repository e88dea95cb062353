/*
 * Handles the forgotten-password flow in two calls. The user first requests an SMS code with
 * getSmsCode, then sends that code with the new password through getResetPwd. Both build a Data
 * object and serialize it with the one-argument getJsonData, unlike the models that pass true.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.ForgetPwdContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class ForgetPwdModel implements ForgetPwdContranct.ForgetPwdModel {

    @Override
    public Observable<SmsCodeBean> getSmsCode(String phone,String smsType) {
        Data data=new Data();
        data.setMobile(phone);
        data.setSmsType(smsType);
        return ApiEngine.getInstance().getApiService().smscode(HttpUtils.getIntance().getJsonData(data)).compose(RxSchedulers.<SmsCodeBean>switchThread());
    }

    @Override
    public Observable<LoginUserBean> getResetPwd(String phone, String Pwd, String smsCode) {
        Data data=new Data();
        data.setMobile(phone);
        data.setPassword(Pwd);
        data.setSmscode(smsCode);
        return ApiEngine.getInstance().getApiService().forgetpwd(HttpUtils.getIntance().getJsonData(data)).compose(RxSchedulers.<LoginUserBean>switchThread());
    }
}
