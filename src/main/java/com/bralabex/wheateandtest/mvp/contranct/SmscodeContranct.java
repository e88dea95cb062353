/*
 * Declares the contract for requesting an SMS verification code. The presenter calls the model's
 * getSmsCode Observable and reports through the view's load view, toast, HTTP-message and success
 * callbacks.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface SmscodeContranct {

    /**
     * SmscodeSuccess receives a String message, not the SmsCodeBean that the model emits.
     */
    interface SmscodeView extends BaseView {

        //关闭loadview
        void CloseLoadView();

        void showErrorToast(String msg);

        //获取验证码
        void SmscodeSuccess(String msg);

        //显示loadview
        void showLoadView(String msg);

        //显示异常提示
        void showHttpMsg(String msg);



    }

    /**
     * Takes three strings, while the model takes only phone and type.
     */
    abstract class SmscodePresenter extends BasePreaenter<SmscodeContranct.SmscodeView,SmscodeContranct.SmscodeModel> {
        //获取验证码
        public abstract void getSmsCode(String phpne, String type, String s);

    }

    interface SmscodeModel extends BaseModel {
        //获取验证码
        Observable<SmsCodeBean> getSmsCode(String phone, String type);
    }

}
