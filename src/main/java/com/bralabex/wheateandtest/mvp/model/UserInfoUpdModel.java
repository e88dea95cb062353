/*
 * Gathers the profile edit requests in one model: nickname, password, mobile number and an SMS
 * code. Each request is built as a Data object, serialized and sent through the API service with
 * RxSchedulers.switchThread() applied. The nickname, password and phone requests set the same
 * fields as UpdateNicknameModel, UpdatePasswordModel and UpdateMobileModel. None of the methods
 * inspects the reply, and other members are inherited from MyserfModel.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.bean.UpdNickBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.UserInfoUpdContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;

public class UserInfoUpdModel extends MyserfModel implements UserInfoUpdContranct.UserInfoUpdModel{
    @Override
    public Observable<UpdNickBean> getUpdNick(String user_nickname) {
        Data data = new Data();
        data.setUser_nickname(user_nickname);
        return ApiEngine.getInstance()
                .getApiService()
                .getUpdNickname(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<UpdNickBean>switchThread());
    }

    @Override
    public Observable<BaseBean> getUpdPwd(String user_password, String edit_password) {
        Data data = new Data();
        data.setUser_password(user_password);
        data.setEdit_password(edit_password);
        return ApiEngine.getInstance()
                .getApiService()
                .getUpdPassword(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<BaseBean>switchThread());
    }

    @Override
    public Observable<LoginUserBean> getUpdPhone(String mobile, String new_mobile, String smscode) {
        Data data = new Data();
        data.setMobile(mobile);
        data.setNew_mobile(new_mobile);
        data.setSmscode(smscode);
        return ApiEngine.getInstance()
                .getApiService()
                .getUpdPhone(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<LoginUserBean>switchThread());
    }

    @Override
    public Observable<SmsCodeBean> getUpPhoneSys(String phone, String type) {
        // Unlike the other three requests here, the SMS request uses the one-argument getJsonData,
        // as login() does in SplanModel, so it is serialized without the true flag.
        Data data = new Data();
        data.setMobile(phone);
        data.setSmsType(type);
        return ApiEngine.getInstance()
                .getApiService()
                .smscode(HttpUtils.getIntance().getJsonData(data))
                .compose(RxSchedulers.<SmsCodeBean>switchThread());
    }
}
