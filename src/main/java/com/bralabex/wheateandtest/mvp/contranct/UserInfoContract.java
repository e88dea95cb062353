/*
 * Declares the change-avatar contract. The presenter passes an image path to the model's updAvatar
 * Observable. The view shows and hides loading, then receives the UpdAvatarBean or an error
 * message.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.UpdAvatarBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface UserInfoContract {

    interface UserInfoModel extends BaseModel {

        /*
        *
        *  更新头像
        * */
        Observable<UpdAvatarBean> updAvatar(String Avatarpath);
    }

    interface UserInfoView extends BaseView {
        void showLoadView();
        //显示异常信息
        void showErrorMsg(String msg);
        void hindLoad();
        //回显成功
        void updAvatar(UpdAvatarBean updAvatarBean);

    }


    /**
     * The path goes to the model unchanged in name and type.
     */
    abstract class UserInfoPresenter extends BasePreaenter<UserInfoView, UserInfoModel> {
        public abstract void updAvatar(String path);
    }
}
