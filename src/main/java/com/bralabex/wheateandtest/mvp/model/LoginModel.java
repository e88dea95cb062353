/*
 * Sends login credentials to the server and stores the returned user record in the local database.
 * getGank builds the login request, and SaveUserInfo wraps the database write in an Observable
 * that runs on an io thread.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.dao.LoginDbHelper;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.LoginContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * desc：登录
 */

public class LoginModel implements LoginContranct.LoginModel {
    @Override
    public Observable<LoginUserBean> getGank(String[] lgParams) {
        Data data = new Data();
        // lgParams needs at least two entries: index 0 is the mobile number and index 1 is the
        // password. A shorter array throws ArrayIndexOutOfBoundsException.
        data.setMobile(lgParams[0]);
        data.setPassword(lgParams[1]);
        // This request uses the one-argument getJsonData, while the other requests in these models
        // pass true as a second argument.
        Observable<LoginUserBean> lgObservable = ApiEngine.getInstance().getApiService().login(HttpUtils.getIntance()
                .getJsonData(data))
                .compose(RxSchedulers.<LoginUserBean>switchThread());
        return lgObservable;
    }

    @Override
    public Observable<Boolean> SaveUserInfo(final LoginData user) {
        return Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                // Emits the boolean returned by LoginDbHelper.SaveUserInfo once and sends no
                // onCompleted. There is no observeOn, so the subscriber runs on the io thread.
                subscriber.onNext(saveUserInfo(user));
            }
        }).subscribeOn(Schedulers.io());
    }

    private boolean saveUserInfo(LoginData loginData){
      return LoginDbHelper.getIntance(mApp.getmContext()).SaveUserInfo(loginData);
    }
}
