/*
 * Runs registration: request an SMS code, register with it, store the account, then pick the next
 * screen. getSmsCode checks connectivity, phone format and password length before asking the model
 * for a code, then passes the code from the reply to the view. getNewUser compares the typed code
 * with an oldSmsCode supplied by the caller before calling the model, and on code 2000 stores the
 * returned login data as JSON in shared preferences. getTestLibData chooses the next screen by
 * whether the login data carries an exam name.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.RegistContranct;
import com.bralabex.wheateandtest.mvp.model.RegistModel;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.NetUtil;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;

import rx.Subscriber;
import rx.Subscription;

public class RegistPresenter extends RegistContranct.RegistPresenter {

    public RegistPresenter(RegistContranct.RegistView view){
        this.mView = view;
        this.mModel = new RegistModel();
    }

    /**
     * Checks run in order and stop at the first failure with a toast. The password is only
     * length-checked here and is not sent, since only mobile and smsType reach the model. Its
     * length must be 6 to 22 inclusive: 5 characters is rejected, 6 and 22 pass, 23 is rejected.
     */
    @Override
    public void getSmsCode(String mobile, String password,String smsType) {
        if(!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorToast("网络断开，请检查当前网络！");
        }else{
            if(!PhoneUtils.isMobileNO(mobile)){
                mView.showErrorToast("手机号码格式不正确！");
            }else{
                if(password.length() < 6 || password.length() > 22){
                    mView.showErrorToast("为了保障你的账号安全，请输入6-22字符的密码");
                }else{
                    mView.showLoadView("获取验证码...");
                    Subscription subscription = mModel.getSmsCode(mobile, smsType)
                            .subscribe(new Subscriber<SmsCodeBean>() {
                                @Override
                                public void onCompleted() {}
                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    mView.closeLoadView();
                                    mView.showErrorToast("服务器繁忙，请稍后重试...");
                                }
                                @Override
                                public void onNext(SmsCodeBean smsCode) {
                                    mView.closeLoadView();
                                    if(smsCode == null){
                                        mView.showErrorToast("服务器繁忙，请稍后重试...");
                                    }else{
                                        // On code 2000 the code inside the reply's data goes to
                                        // SmscodeSuccess; otherwise the server message is shown
                                        // through showHttpMsg rather than a fixed toast.
                                        if (smsCode.getCode() == 2000){
                                            mView.SmscodeSuccess(smsCode.getData().getCode());
                                        }else{
                                            mView.showHttpMsg(smsCode.getMsg());
                                        }
                                    }
                                }
                            });
                    addSubscribe(subscription);
                }
            }
        }
    }

    /**
     * Requires a typed code of at least six characters and an exact, case-sensitive match with
     * oldSmsCode before any request; a mismatch toasts and nothing is sent. Failures after the
     * request go to showDialogMsg, where getSmsCode uses toasts.
     */
    @Override
    public void getNewUser(String mobile, String password, String smscode,String oldSmsCode) {
        if(!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorToast("网络断开，请检查当前网络！");
        }else{
            if(smscode.length() < 6){
                mView.showErrorToast("验证码长度不能小于6位");
            }else {
                if(oldSmsCode.equals(smscode)){
                    mView.showLoadView("注册中...");
                    Subscription subscription = mModel.getNewUser(mobile, password, smscode)
                            .subscribe(new Subscriber<LoginUserBean>() {
                                @Override
                                public void onCompleted() {}
                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                    mView.closeLoadView();
                                    mView.showDialogMsg("服务器繁忙，请稍后重试...");
                                }
                                @Override
                                public void onNext(LoginUserBean newUser) {
                                    mView.closeLoadView();
                                    if(newUser == null){
                                        mView.showDialogMsg("服务器繁忙，请稍后重试...");
                                    }else{
                                        if(newUser.getCode() == 2000){
                                            // The login data is serialized by GsonTools and stored
                                            // with user_info as both name arguments before
                                            // RegistSuccess is called, so it is already saved when
                                            // the view is notified.
                                            SharedPrefsUtil.putValue(mApp.getmContext(),"user_info","user_info", GsonTools.GsonToString(newUser.getData().getLogin_data()));
                                            mView.RegistSuccess(newUser);
                                        }else{
                                            mView.showDialogMsg(newUser.getMsg());
                                        }
                                    }
                                }
                            });
                    addSubscribe(subscription);
                }else{
                    mView.showErrorToast("验证码错误！");
                }
            }
        }
    }

    /**
     * A null user is skipped; otherwise the model's save is started and all three callbacks are
     * empty, so neither success nor failure reaches the view.
     */
    @Override
    public void SaveUser(LoginData user) {
        if(user != null){
            Subscription observable = mModel.SaveUserInfo(user)
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {}
                        @Override
                        public void onError(Throwable e) {}
                        @Override
                        public void onNext(Boolean aBoolean) {}
                    });
            addSubscribe(observable);
        }
    }

    /**
     * Calls ToMainActivity when the login data's user_exam_name is non-null and non-empty, and
     * ToSelectAddress otherwise; the null test runs first, so equals is never called on null.
     */
    @Override
    public void getTestLibData(LoginUserBean userBean) {
        if(!(userBean.getData().getLogin_data().getUser_exam_name() == null) && !(userBean.getData().getLogin_data().getUser_exam_name().equals(""))){
            mView.ToMainActivity();
        }else{
            mView.ToSelectAddress();
        }
    }
}
