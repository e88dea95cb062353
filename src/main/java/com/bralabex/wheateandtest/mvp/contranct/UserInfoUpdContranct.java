/*
 * Declares the user-info update contract by extending the MyserfContranct model and view, so
 * implementations must also satisfy those inherited members. It adds password, phone, nickname and
 * SMS-code requests. Results reach the view through SmscodeSuccess, Success with a flag and
 * message, UpDataPwd, loading and dialog callbacks.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.bean.UpdNickBean;
import com.bralabex.wheateandtest.bease.BasePreaenter;

import rx.Observable;

public interface UserInfoUpdContranct {


    /**
     * getUpdPhone takes (user_password, ForgotPassword, phone), while the presenter's getUpdPhone
     * takes phone before ForgotPassword. Arguments must be reordered when forwarding, and since
     * all are Strings a mistake still compiles.
     */
    interface UserInfoUpdModel extends MyserfContranct.MyserfModel {

        //更新密碼
        Observable<BaseBean> getUpdPwd( String user_password,String user_password2);
        //更新手机号
        Observable<LoginUserBean> getUpdPhone( String user_password,String ForgotPassword,String phone);
        //更新昵称
        Observable<UpdNickBean> getUpdNick(String name);
        //获取验证码
        Observable<SmsCodeBean> getUpPhoneSys(String phpne, String type);
    }

    /**
     * SmscodeSuccess passes two strings, and Success pairs a boolean outcome with a message.
     */
    interface UserInfoUpdView extends MyserfContranct.MyserfView {
        //显示Loadview
        void showLoadView(String msg);
        //关闭loadview
        void closeLoadView();
        //显示Error吐丝
        void showErrorToast(String msg);
        //获取验证码成功
        void SmscodeSuccess(String code, String nickmae);
        //更新成功
        void Success(boolean is, String msg);
        //修改密码
        void UpDataPwd();
        //显示Dia
        void showDiaLog(String msg);


    }


    /**
     * getUpdPwd and getUpdPhone carry a type argument, and getUpdPhone also a code, none of which
     * the model methods take.
     */
    abstract class UserInfoUpdPresenter extends BasePreaenter<UserInfoUpdView, UserInfoUpdModel> {

        public abstract void getUpdPwd( String pass,String pass2,String type);
        public abstract void getUpdPhone( String user_password,String phone,String ForgotPassword,String code,String type);
        //获取验证码
        public abstract void getUpPhoneSys(String phpne, String type);
        //更新昵称
        public abstract void getUpdNick(String name);

        /**
         * Takes an int index and has no model counterpart.
         */
        public abstract void getItem(int index);

    }


}
