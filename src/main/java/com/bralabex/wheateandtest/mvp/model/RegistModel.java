/*
 * Handles registration: requesting an SMS code, creating an account from mobile, password and
 * code, and storing the returned login data in the local database. The two network calls use the
 * one-argument HttpUtils.getJsonData and RxSchedulers.switchThread. The database write is wrapped
 * in an Observable that runs on the IO scheduler.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.dao.LoginDbHelper;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.RegistContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/*
    名称：   注册页面Model层
*/
public class RegistModel implements RegistContranct.RegistModel{

    @Override
    public Observable<SmsCodeBean> getSmsCode(String mobile, String smsType) {
        Data data=new Data();
        data.setMobile(mobile);
        data.setSmsType(smsType);
        return ApiEngine.getInstance().getApiService().smscode(
                HttpUtils.getIntance().getJsonData(data)).
                compose(RxSchedulers.<SmsCodeBean>switchThread());
    }

    @Override
    public Observable<LoginUserBean> getNewUser(String mobile, String password, String smscode) {
        Data data=new Data();
        data.setMobile(mobile);
        data.setPassword(password);
        data.setSmscode(smscode);
        // Mobile, password and SMS code go together in one request body.
        return ApiEngine.getInstance().getApiService().regist(
                HttpUtils.getIntance().getJsonData(data)).
                compose(RxSchedulers.<LoginUserBean>switchThread());
    }

    @Override
    public Observable<Boolean> SaveUserInfo(final LoginData user) {
        // The write happens only when subscribed, on an IO thread. No observeOn is applied, so the
        // result arrives on that same thread. The stream emits one Boolean and makes no
        // onCompleted call.
        Observable<Boolean> data =Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                subscriber.onNext(saveUserInfo(user));//保存数据到数据库
            }
        }).subscribeOn(Schedulers.io());
        return data;
    }


    private boolean saveUserInfo(LoginData loginData) {
        // Gets the helper through the context held by mApp and returns the flag LoginDbHelper
        // reports for the write.
        return LoginDbHelper.getIntance(mApp.getmContext()).SaveUserInfo(loginData);
    }

}
