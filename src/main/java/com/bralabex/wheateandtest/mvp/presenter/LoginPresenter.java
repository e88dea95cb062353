/*
 * Drives the login screen by checking connectivity, showing a loading dialog and subscribing to
 * the model's login Observable, then routing the reply to an error dialog or, after saving the
 * login data, to a success callback. getTestLibData then picks the next screen from that reply,
 * and SaveUser passes data to the model without any view feedback. View and model sit in inherited
 * mView and mModel fields set once in the constructor, and each subscription goes to the inherited
 * addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import android.util.Log;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.LoginContranct;
import com.bralabex.wheateandtest.mvp.model.LoginModel;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.NetUtil;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;

import rx.Subscriber;
import rx.Subscription;

public class LoginPresenter extends LoginContranct.LoginPresenter {

    /**
     * The constructor fixes the view and creates its own LoginModel, and mModel is cast to the
     * contract's model type at each call.
     */
    public LoginPresenter(LoginContranct.LoginView mView) {
        this.mView = mView;
        mModel = new LoginModel();
    }

    @Override
    public void getGank(String[] info) {

        // With no connection no request is made and no loading dialog is opened, so there is
        // nothing to hide.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.showDialogErrorMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
        } else {
            mApp.getIntances();
            if (mApp.getmContext() == null) {
                Log.e("------>>>", "yes");
            } else {
                Log.e("------>>>", "no");
            }
            mView.showLoadDialog("登录中...");
            Subscription subscription = ((LoginContranct.LoginModel) mModel).getGank(info).subscribe(new Subscriber<LoginUserBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Both onError and onNext hide the loading dialog first, so it closes whatever
                    // the outcome, while onCompleted does nothing.
                    mView.hindDialog();
                    mView.showDialogErrorMsg(mApp.getmContext().getResources().getString(R.string.request_fail));
                }

                @Override
                public void onNext(LoginUserBean gank) {
                    mView.hindDialog();
                    if (gank == null) {
                        mView.showDialogErrorMsg(mApp.getmContext().getResources().getString(R.string.request_fail));
                    } else {
                        // Only code 2000 counts as a login and any other code shows the server's
                        // own message. The login data is written as a JSON string under the
                        // "user_info" names before LoginSuccess runs, so the view can read it
                        // back.
                        if (gank.getCode() == 2000) {
                            SharedPrefsUtil.putValue(mApp.getmContext(), "user_info", "user_info", GsonTools.GsonToString(gank.getData().getLogin_data()));
                            mView.LoginSuccess(gank);
                        } else {
                            mView.showDialogErrorMsg(gank.getMsg());
                        }
                    }
                }
            });
            addSubscribe(subscription);
        }
    }

    @Override
    public void SaveUser(LoginData info) {
        if (info != null) {
            // Null info sends nothing; otherwise the model's Boolean result and any error are
            // consumed without reaching the view.
            Subscription subscription = ((LoginContranct.LoginModel) mModel).SaveUserInfo(info).subscribe(new Subscriber<Boolean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(Boolean aBoolean) {


                }
            });
            addSubscribe(subscription);
        }

    }

    @Override
    public void getTestLibData(final LoginUserBean info) {
        // A non-null, non-empty user_exam_name leads to the main screen, and null or "" leads to
        // address selection. info, its data and its login data must all be non-null, or this line
        // throws NullPointerException.
        if (info.getData().getLogin_data().getUser_exam_name() != null&&!info.getData().getLogin_data().getUser_exam_name().equals("")) {
            mView.ToMainActivity();
        } else {
            mView.ToSelectAddress();
        }
    }
}
