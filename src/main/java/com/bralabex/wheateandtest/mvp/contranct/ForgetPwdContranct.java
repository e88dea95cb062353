/*
 * Declares the password-reset contract in two model calls: one requests an SMS code for a phone
 * and type, emitting a SmsCodeBean, and the other resets the password from phone, new password and
 * code, emitting a LoginUserBean. The view gets the code result through isSuccessCode, completion
 * through ForgetPwdSuccess, and loading and error feedback in between.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface ForgetPwdContranct {

    interface ForgetPwdView extends BaseView {
        /**
         * 显示错误的吐司
         * @param msg
         */
        void showErrorToast(String msg);

        /**
         *  显示一个弹狂
         * @param msg
         */
        void showDiaLogMsg(String msg);
        //调用显示加载动画
        void showLoadView(String msg);
        //隐藏加载动画
        void closeLoadView();
        //返回成功的数据回来
        void ForgetPwdSuccess();
        //获得验证码
        void isSuccessCode(String msg,String itemCode);

    }

    interface ForgetPwdModel extends BaseModel {
        Observable<SmsCodeBean> getSmsCode(String phone, String type);
        Observable<LoginUserBean> getResetPwd(String phone,String createPwd,String itemCode);
    }

    abstract class ForgetPwdPresenter extends BasePreaenter<ForgetPwdView, ForgetPwdModel> {

        public abstract void getSmsCode(String phone, String type);
        /**
         * Takes an extra acountsPwd that the model's getResetPwd does not accept.
         */
        public abstract void getResetPwd(String phone, String acountsPwd, String createPwd,String itemCode);
    }
}
