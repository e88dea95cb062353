/*
 * Presenter for editing user profile data: each method subscribes to the matching UserUpdateModel
 * observable, forwards the result to the view and hands the Subscription to addSubscribe from the
 * base presenter. The methods differ in how they treat the response: getUpdMobile reports success
 * only for code 2000, while the nickname and password calls pass the server message to the view
 * whatever the code. Failures in every call produce no view callback.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.mvp.contract.UserUpdateContract;
import com.mellazo.mvp.model.UserUpdateModel;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.MyserfItem;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class UserUpdatePresenter extends UserUpdateContract.UserUpdatePresenter{
    public UserUpdatePresenter(UserUpdateContract.UserUpdateView view){
        this.mView = view;
        this.mModel = new UserUpdateModel();
    }


    @Override
    public void getItem(int type) {
        Subscription subscription = mModel.getItem(type).subscribe(new Subscriber<List<MyserfItem>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            // The cast narrows the inherited mView to UserUpdateView, which declares showItem and
            // the other success callbacks used below.
            @Override
            public void onNext(List<MyserfItem> myserfItems) {
                ((UserUpdateContract.UserUpdateView)mView).showItem(myserfItems);
            }
        });
        // Registering with addSubscribe leaves the subscription's lifetime to the base presenter
        // rather than to this method.
        addSubscribe(subscription);
    }

    @Override
    public void getUpdNick(String user_nickname) {
        Subscription subscription = mModel.getUpdNick(user_nickname).subscribe(new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {

            }

            // Errors are only printed; the view is not told that the nickname update failed.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(LoginUserBean loginData) {
            ((UserUpdateContract.UserUpdateView)mView).UpdNickSuccess(loginData.getMsg());
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void getUpdMobile(String mobile, String new_mobile, String smscode) {
        Subscription subscription = mModel.getUpdMobile(mobile,new_mobile,smscode).subscribe(new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
           e.printStackTrace();
            }

            @Override
            public void onNext(LoginUserBean loginData) {
                // Any code other than 2000 ends here without calling the view, so a rejected
                // mobile change produces no view callback.
                if (loginData.getCode() == 2000) {
                    ((UserUpdateContract.UserUpdateView)mView).UpdMobileSuccess();
                }
            }
        });
        addSubscribe(subscription);
    }

    @Override
    public void getUpdPassword(String user_password, String edit_password) {
        Subscription subscription = mModel.getUpdPassword(user_password,edit_password).subscribe(new Subscriber<LoginUserBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();

            }

            // No code check is made, so the server message is passed as the result even when the
            // response code marks a failure.
            @Override
            public void onNext(LoginUserBean loginData) {
                ((UserUpdateContract.UserUpdateView)mView).UpdPasswordSuccess(loginData.getMsg());
            }
        });
        addSubscribe(subscription);
    }
}
