/*
 * Declares the registration contract: request an SMS code, create a user, persist the login data,
 * then move to address selection or the main screen. The presenter calls the model's Observables
 * and reports through the view's load view, toasts, dialogs and HTTP-message callbacks.
 * RegistSuccess delivers the new LoginUserBean, and SmscodeSuccess delivers the code string.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bean.SmsCodeBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface RegistContranct {

    /**
     * Extends BaseView, whereas most views in this package extend MvpView.
     */
    interface RegistView extends BaseView {

        //显示Loadview
        void showLoadView(String msg);

        //关闭loadview
        void closeLoadView();

        //显示Error吐丝
        void showErrorToast(String msg);

        //注册用户
        void RegistSuccess(LoginUserBean user);

        //更新验证码
        void SmscodeSuccess(String smscode);

        //处理http错误信息
        void showHttpMsg(String msg);


        //显示跳转
        void ToSelectAddress();

        //跳转主页
        void ToMainActivity();

        //显示dialog
        void showDialogMsg(String msg);


    }

    /**
     * getSmsCode takes three strings while the model takes two, and getNewUser takes a protocol
     * argument the model lacks. The extra values stay inside the presenter. SaveUser maps to the
     * model's SaveUserInfo, and getTestLibData has no model counterpart.
     */
    abstract class RegistPresenter extends BasePreaenter<RegistContranct.RegistView,RegistContranct.RegistModel> {
        //获取验证码
        public abstract void getSmsCode(String phpne, String type, String s);

        //初始化数据
        public abstract void getTestLibData(LoginUserBean user);

        //初始化数据
        public abstract void SaveUser(LoginData loginData);
        //获取新用户
        public abstract void getNewUser(String mobile, String userpass, String code,String protocol);
    }

    /**
     * SaveUserInfo emits a Boolean rather than a bean.
     */
    interface RegistModel extends BaseModel {
        //获取验证吗
        Observable<SmsCodeBean> getSmsCode(String phone, String type);

        //注册新用户
        Observable<LoginUserBean> getNewUser(String mobile, String userpass, String code);

        //保存用户信息
        Observable<Boolean> SaveUserInfo(LoginData loginData);
    }

}
