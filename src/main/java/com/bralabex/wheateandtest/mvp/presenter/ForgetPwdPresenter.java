/*
 * Drives the password-reset screen. Each public method first checks its input and the network on
 * the calling thread, reports the first failure through showErrorToast and stops. If every check
 * passes, it shows a loading view and subscribes to an observable from ForgetPwdModel. The
 * subscriber closes the loading view on both result and error, and a response code of 2000 is the
 * only outcome treated as success. getSmsCode hands the returned code and mobile to isSuccessCode,
 * getResetPwd reports success through ForgetPwdSuccess, and both pass their subscription to
 * addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.ForgetPwdContranct;
import com.bralabex.wheateandtest.mvp.model.ForgetPwdModel;
import com.bralabex.wheateandtest.util.NetUtil;
import com.bralabex.wheateandtest.util.PhoneUtils;

import rx.Subscriber;
import rx.Subscription;

public class ForgetPwdPresenter extends ForgetPwdContranct.ForgetPwdPresenter {

    /**
     * Stores the view and creates its own ForgetPwdModel. Each request casts mModel to the
     * contract's model type, so the object assigned here must implement
     * ForgetPwdContranct.ForgetPwdModel.
     */
    public ForgetPwdPresenter(ForgetPwdContranct.ForgetPwdView view) {
        this.mView = view;
        this.mModel = new ForgetPwdModel();
    }

    @Override
    public void getSmsCode(String phoneNum, String code_type) {
        // Checks run in a fixed order and stop at the first failure: empty number, then
        // connectivity, then PhoneUtils format. An empty number is therefore reported as empty
        // even when the device is offline.
        if (phoneNum.isEmpty()) {
            //手机号码为空
            mView.showErrorToast("手机号码不能为空！");
            return;
        }
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.showErrorToast("网络断开，请检查当前网络！");
            return;
        }
        //判断手机号码格式
        if (!PhoneUtils.isMobileNO(phoneNum)) {
            mView.showErrorToast("手机号码不合法！");
            return;
        }
        // The loading view opened here is closed in both onError and onNext, whichever one the
        // observable calls.
        mView.showLoadView("获取验证码...");
        Subscription subscription =
                ((ForgetPwdContranct.ForgetPwdModel) mModel)
                        .getSmsCode(phoneNum, code_type)
                        .subscribe(new Subscriber<SmsCodeBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.closeLoadView();
                                mView.showDiaLogMsg("服务器繁忙，请稍后重试...");//弹出异常框

                            }

                            @Override
                            public void onNext(SmsCodeBean smsCode) {
                                mView.closeLoadView();
                                // A null body gets the same busy message as a transport error,
                                // while any code other than 2000 shows the server's own msg text.
                                if (smsCode == null) {
                                    mView.showDiaLogMsg("服务器繁忙，请稍后重试...");//弹出异常框
                                } else if (smsCode.getCode() == 2000) {
                                    // On success the code and the mobile both come from the
                                    // response's data object, not from the phoneNum argument.
                                    mView.isSuccessCode(smsCode.getData().getCode(), smsCode.getData().getMobile());
                                } else {
                                    mView.showDiaLogMsg(smsCode.getMsg());//弹出请求失败原因框
                                }
                            }
                        });
        addSubscribe(subscription);
    }

    @Override
    public void getResetPwd(String phoneNum, String pwd, String code, String aginpwd) {
        // Unlike getSmsCode, connectivity is checked first here. Then come the code, both password
        // fields, the length and the equality check, and each failure stops with a toast.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.showErrorToast("网络断开，请检查当前网络！");
            return;
        }
        if (code.isEmpty()) {
            mView.showErrorToast("验证码不能为空！");
            return;
        }
        //判断密码是否为空
        if (pwd.isEmpty()) {
            //密码不能为空
            mView.showErrorToast("重置密码不能为空！");
            return;
        }
        if (aginpwd.isEmpty()) {
            //密码不能为空
            mView.showErrorToast("再次输入密码不能为空！");
            return;
        }
        // Length bounds are inclusive: a 6- or 12-character password passes, while 5 or 13
        // characters is rejected. Only pwd is measured, because the next check requires aginpwd to
        // equal it.
        if (pwd.length() < 6 || pwd.length() > 12) {
            //密码长度不能小于6位字符，或多于12位字符
            mView.showErrorToast("密码长度不能少于6位字符，或多于12位字符");
            return;
        }
        if (!pwd.equals(aginpwd)) {
            mView.showErrorToast("两次输入的密码不一样！");
            return;
        }
        mView.showLoadView("修改密码...");
        // Only pwd is sent to the model; aginpwd is used only for the local match check above.
        Subscription subscription =
                ((ForgetPwdContranct.ForgetPwdModel) mModel)
                        .getResetPwd(phoneNum, pwd, code)
                        .subscribe(new Subscriber<LoginUserBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                mView.closeLoadView();
                                mView.showDiaLogMsg("服务器繁忙，请稍后重试...");//弹出异常框
                            }

                            @Override
                            public void onNext(LoginUserBean resetPwd) {
                                mView.closeLoadView();
                                if (resetPwd == null) {
                                    mView.showDiaLogMsg("服务器繁忙，请稍后重试...");//弹出异常框
                                } else if (resetPwd.getCode() == 2000) {
                                    // The response is typed as LoginUserBean, but only its code
                                    // and msg are read here.
                                    mView.ForgetPwdSuccess();
                                } else {
                                    mView.showDiaLogMsg(resetPwd.getMsg());//弹出请求失败原因框
                                }
                            }
                        });
        addSubscribe(subscription);
    }
}
