/*
 * Checks a phone number and password locally, then requests an SMS verification code and reports
 * the result to the view. The checks run in order: connectivity, then PhoneUtils.isMobileNO, then
 * password length. The first failure shows a toast and stops before any request is made. Only when
 * all checks pass is a loading view shown and the model's observable subscribed, and every
 * callback closes that loading view before reporting.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.SmscodeContranct;
import com.bralabex.wheateandtest.mvp.model.SmscodeModel;
import com.bralabex.wheateandtest.util.NetUtil;
import com.bralabex.wheateandtest.util.PhoneUtils;

import rx.Subscriber;
import rx.Subscription;

public class SmscodePresenter extends SmscodeContranct.SmscodePresenter {

    public SmscodePresenter(SmscodeContranct.SmscodeView view){
        this.mView=view;
        this.mModel=new SmscodeModel();
    }
    @Override
    public void getSmsCode(String mobile, String password, String smsType) {

        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorToast("网络断开，请检查当前网络！");
        }else if (!PhoneUtils.isMobileNO(mobile)){
            mView.showErrorToast("手机号码格式不正确！");
        }else if (password.length()<6||password.length()>22){
            mView.showErrorToast("为了保障你的账号安全，请输入6-22字符的密码");
        }else {

            mView.showLoadView("获取验证码...");

            // Only mobile and smsType go to the model; the password is checked but not sent.
            Subscription subscribe = ((SmscodeContranct.SmscodeModel) mModel).getSmsCode(mobile, smsType).subscribe(new Subscriber<SmsCodeBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();

                    mView.CloseLoadView();
                    mView.showErrorToast("服务器繁忙，请稍后重试...");
                }

                @Override
                public void onNext(SmsCodeBean smsCode) {

                    mView.CloseLoadView();

                    if (smsCode==null){
                        mView.showErrorToast("服务器繁忙，请稍后重试...");
                    }else {
                        // With code 2000 the code inside the body's data goes to SmscodeSuccess;
                        // any other code shows the server's own message through showHttpMsg.
                        if (smsCode.getCode()==2000){
                            mView.SmscodeSuccess(smsCode.getData().getCode());
                        }else {
                            mView.showHttpMsg(smsCode.getMsg());
                        }
                    }
                }
            });

            addSubscribe(subscribe);
        }
    }
}
