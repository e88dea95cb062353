/*
 * Declares the login contract: the model logs in from a String array, emitting a LoginUserBean,
 * and separately stores LoginData, emitting a Boolean. The view shows loading and error dialogs,
 * receives the LoginUserBean, and navigates to address selection or the main screen.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface LoginContranct {

    interface LoginView extends BaseView {
        //显示错误的弹框
        void showDialogErrorMsg(String msg);

        void showLoadDialog(String msg);

        void hindDialog();

        //加载转到
        void ToSelectAddress();

        //去主界面
        void ToMainActivity();

        void LoginSuccess(LoginUserBean loginUserBean);

    }

    interface LoginModel extends BaseModel {
        Observable<LoginUserBean> getGank(String[] s);
        Observable<Boolean> SaveUserInfo(LoginData loginUserBean);
    }

    abstract class LoginPresenter extends BasePreaenter<LoginView, LoginModel> {
        public abstract void getGank(String[] s);
        /**
         * Has no counterpart in the model.
         */
        public abstract void getTestLibData(LoginUserBean loginUserBean);
        public abstract void SaveUser(LoginData loginData);
    }

}
