/*
 * Declares the change-password contract. The presenter calls the model's updPassword Observable.
 * The view shows and hides loading, then receives the BaseBean result or an error message.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface UpdatePasswordContract {

    interface UpdatePasswordModel extends BaseModel {

        /*
        *
        *  更新密码
        * */
        Observable<BaseBean> updPassword(String mobile, String password);
    }

    interface UpdatePasswordView extends BaseView {
       void showLoadView();
        //显示异常信息
        void showErrorMsg(String msg);
        void hindLoad();
        //回显成功
        void updPassword(BaseBean baseBean);

    }


    /**
     * Takes newPass, s and forgotPassword, while the model takes mobile and password. The
     * presenter must work out the model's two values from its three arguments.
     */
    abstract class UpdatePasswordPresenter extends BasePreaenter<UpdatePasswordView, UpdatePasswordModel> {
        public abstract void updPassword(String newPass, String s,String forgotPassword);
    }
}
