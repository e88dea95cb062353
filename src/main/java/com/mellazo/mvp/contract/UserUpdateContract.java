/*
 * Declares the user update contract on top of MyContract. Its model and view extend MyModel and
 * MyView, so they also carry getItem and showItem. They add nickname, password and mobile updates,
 * each emitting a LoginUserBean.
 */
package com.mellazo.mvp.contract;

import com.bralabex.wheateandtest.bean.LoginUserBean;
import com.bralabex.wheateandtest.bease.BasePreaenter;

import rx.Observable;

public interface UserUpdateContract {

    interface UserUpdateModel extends MyContract.MyModel {
        Observable<LoginUserBean> getUpdNick(String nick);

        Observable<LoginUserBean> getUpdPassword(String oldPassword, String newPassword);

        Observable<LoginUserBean> getUpdMobile(String mobile, String code, String token);


    }

    interface UserUpdateView extends MyContract.MyView {
        void UpdNickSuccess(String nick);

        void UpdPasswordSuccess(String password);

        /**
         * Unlike the nick and password callbacks, this one takes no argument.
         */
        void UpdMobileSuccess();
    }

    abstract class UserUpdatePresenter extends BasePreaenter<UserUpdateView, UserUpdateModel> {
        /**
         * Redeclared here because this presenter extends BasePreaenter directly rather than
         * MyPresenter.
         */
        public abstract void getItem(int type);

        public abstract void getUpdNick(String nick);

        public abstract void getUpdPassword(String oldPassword, String newPassword);

        public abstract void getUpdMobile(String mobile, String code, String token);
    }

}
