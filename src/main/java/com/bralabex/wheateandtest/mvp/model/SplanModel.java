/*
 * Decides at startup whether a stored user exists and, if so, whether that user can log in again.
 * checkUserIsLogin builds an observable that runs its checks on an io thread and delivers on the
 * main thread. With no stored user info it fails with "2", and when offline it fails with "4";
 * otherwise it replays the last saved mobile and password through login(). In getAgainLogin, a
 * reply with code 2000 saves the returned login data and is passed on, while a null reply, any
 * other code or a request error all become error "3".
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.dao.LoginDbHelper;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.SplanContranct;
import com.bralabex.wheateandtest.rx.RxSchedulers;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 启动页
 */
public class SplanModel implements SplanContranct.SplanModel {
    /**
     * 登录验证 与 条目
     */
    @Override
    public Observable<LoginUserBean> checkUserIsLogin() {
        // The Throwable messages are the only thing that tells the three failure branches apart,
        // so they must stay in step with whatever reads them.
        Observable<LoginUserBean> observable = Observable.create(new Observable.OnSubscribe<LoginUserBean>() {
            @Override
            public void call(Subscriber<? super LoginUserBean> subscriber) {
                boolean isLogin = getCheckUserIsLogin(subscriber);
                if (!isLogin) {
                    subscriber.onError(new Throwable("2"));//去登录
                } else {
                    // The network check runs only after a stored user is found, so a device with
                    // no saved login gets "2" even when it is offline.
                    boolean connected = NetUtil.isConnected(mApp.getmContext());//有网络
                    if (!connected) {
                        subscriber.onError(new Throwable("4"));//离线缓存
                    } else {//重新再登录
                        getAgainLogin(subscriber);
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<LoginUserBean> login() {
        // Credentials come from mApp's last stored name and password rather than from parameters,
        // so this call only repeats an earlier login.
        Data data = new Data();
        data.setMobile(mApp.getLastName());
        data.setPassword(mApp.getLastPwd());
        return ApiEngine.getInstance()
                .getApiService()
                .login(HttpUtils.getIntance().getJsonData(data))
                .compose(RxSchedulers.<LoginUserBean>switchThread());
    }

    /**
     * 1、检查本地有无登录过
     */
    private boolean getCheckUserIsLogin(Subscriber<? super LoginUserBean> subscriber) {
        // A user counts as logged in exactly when getUerInfo returns a non-null record; none of
        // its fields are checked.
        boolean isLogin = false;
        com.bralabex.wheateandtest.bean.LoginData userInfo =mApp.getIntances().getUerInfo();
        if (userInfo!=null){
            isLogin=true;
        }
        return isLogin;
    }

    /**
     * 3、用户名密码正确
     */
    private void getAgainLogin(final Subscriber<? super LoginUserBean> subscriber) {
        login().subscribe(new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(new Throwable("3"));
            }

            @Override
            public void onNext(LoginUserBean loginUserBean) {
                if (loginUserBean == null) {
                    subscriber.onError(new Throwable("3"));
                } else {
                    int code = loginUserBean.getCode();
                    if (code == 2000) {
                        // Saving happens before onNext, so the refreshed login data is already
                        // stored when the subscriber receives the reply.
                        LoginDbHelper.getIntance(mApp.getmContext()).SaveUserInfo(loginUserBean.getData().getLogin_data());
                        subscriber.onNext(loginUserBean);
                    } else {
                        subscriber.onError(new Throwable("3"));
                    }
                }
            }
        });
    }
}
