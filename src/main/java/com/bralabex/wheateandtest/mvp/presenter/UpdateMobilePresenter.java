/*
 * Drives a phone-number change: first an SMS code is requested for the current number, then the
 * new number is submitted with that code. Both methods check input in order and stop at the first
 * failed check with an error message and no request. updMobile also compares the number and
 * entered code against the curMobile and curSmscode values it is given, and stops if either
 * differs. Each request shows a loading view and hides it in every callback, and only on code 2000
 * does the bean reach the view's success method.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.UpdateMobileContract;
import com.bralabex.wheateandtest.mvp.model.UpdateMobileModel;
import com.bralabex.wheateandtest.util.NetUtil;
import com.bralabex.wheateandtest.util.PhoneUtils;

import rx.Subscriber;
import rx.Subscription;

public class UpdateMobilePresenter extends UpdateMobileContract.UpdateMobilePresenter {

    public UpdateMobilePresenter(UpdateMobileContract.UpdateMobileView view
    ){

        this.mView=view;
        this.mModel=new UpdateMobileModel();
    }
    @Override
    public void getSmsCode(String mobile,String smsType) {

        // Checks run in this order: connectivity, an empty mobile, then format. So an empty string
        // gets the prompt to enter a number, not a format error.
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorMsg("网络异常");
        }else if (mobile.isEmpty()){
            mView.showErrorMsg("请输入手机号");
        }else if (!PhoneUtils.isMobileNO(mobile)){
            mView.showErrorMsg("手机号格式不正确");
        }else {
            mView.showLoading("获取验证码中...");

            Subscription subscribe = ((UpdateMobileContract.UpdateMobileModel) mModel).getSmsCode(mobile,smsType).subscribe(new Subscriber<SmsCodeBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    mView.hindLoad();
                    mView.showErrorMsg("获取验证码失败");
                }

                @Override
                public void onNext(SmsCodeBean bean) {

                    mView.hindLoad();

                    if (bean==null){
                        mView.showErrorMsg("获取验证码失败");
                    }else {

                        if (bean.getCode()==2000){
                            // On code 2000 the whole bean goes to the view; a null body or any
                            // other code shows the same fixed failure message.
                            mView.getSmsCode(bean);
                        }else {
                            mView.showErrorMsg("获取验证码失败");
                        }
                    }
                }
            });

            addSubscribe(subscribe);

        }

    }

    @Override
    public void updMobile(String mobile,String new_mobile, String smscode,String curMobile,String curSmscode) {

        // The input checks cover the code and the new number. mobile itself is not checked for
        // emptiness or format here; it is only compared with curMobile below.
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorMsg("网络异常");
        }else if (smscode.isEmpty()){
            mView.showErrorMsg("请输入验证码");
        }else if (new_mobile.isEmpty()){
            mView.showErrorMsg("请输入新手机号");
        }else if (!PhoneUtils.isMobileNO(new_mobile)){
            mView.showErrorMsg("新手机号格式不正确");
        }else {

            // Rejects a mobile that differs from curMobile, for example one edited after the code
            // was requested; a null mobile would throw here. The early return skips the loading
            // view and the request.
            if (!mobile.equals(curMobile)){
                mView.showErrorMsg("请先获取验证码");
                return;
            }
            // The entered code is compared locally with curSmscode before any request, so a
            // mismatch never reaches the server.
            if (!smscode.equals(curSmscode)){
                mView.showErrorMsg("验证码错误");
                return;
            }

            mView.showLoading("密码更改中...");

            // Sends the old number, the new number and the code, and the reply arrives as a
            // LoginUserBean.
            Subscription subscribe = ((UpdateMobileContract.UpdateMobileModel) mModel).updMobile(mobile,new_mobile,smscode).subscribe(new Subscriber<LoginUserBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.hindLoad();
                    mView.showErrorMsg("更改手机号失败");
                }

                @Override
                public void onNext(LoginUserBean bean) {

                    mView.hindLoad();
                    if (bean==null){
                        mView.showErrorMsg("更改手机号失败");
                    }else {

                        if (bean.getCode()==2000){
                            mView.updMobile(bean);
                        }else {
                            // Unlike getSmsCode, a non-2000 code here shows the server's own msg.
                            mView.showErrorMsg(bean.getMsg());
                        }
                    }
                }
            });

                addSubscribe(subscribe);

        }

    }


}
