/*
 * Declares the change-phone contract. The model extends SmscodeContranct.SmscodeModel, so it keeps
 * getSmsCode(phone, type) and adds updMobile. The view shows loading and errors, and receives
 * either the updated LoginUserBean or the SmsCodeBean from a code request.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface UpdateMobileContract {

    /**
     * updMobile here orders its arguments mobile, code, userpass.
     */
    interface UpdateMobileModel extends SmscodeContranct.SmscodeModel {
        Observable<LoginUserBean> updMobile(String mobile, String code, String userpass);
    }

    interface UpdateMobileView extends BaseView {
        void showLoading(String msg);
        //显示异常信息
        void showErrorMsg(String msg);

        void hindLoad();
        //回显成功
        void updMobile(LoginUserBean loginUserBean);
        //获取验证码回显成功
        void getSmsCode(SmsCodeBean smsCodeBean);
    }


    /**
     * updMobile takes five strings while the model takes three, so the extra two are handled
     * inside the presenter. getSmsCode forwards to the inherited two-argument model method.
     */
    abstract class UpdateMobilePresenter extends BasePreaenter<UpdateMobileView, UpdateMobileModel> {
        public abstract void updMobile(String mobile, String code, String userpass,  String s,String ForgotPassword);
        public abstract void getSmsCode(String phone, String s);
    }


}
