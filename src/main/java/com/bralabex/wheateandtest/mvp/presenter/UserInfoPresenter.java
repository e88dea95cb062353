/*
 * Uploads an avatar value through the model and reports the outcome to the view, after first
 * checking the network. The loading view is shown before the request and cleared in both onError
 * and onNext. The subscription is registered with the base presenter through addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.UpdAvatarBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.UserInfoContract;
import com.bralabex.wheateandtest.mvp.model.UserInfoModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class UserInfoPresenter extends UserInfoContract.UserInfoPresenter {

    public UserInfoPresenter(UserInfoContract.UserInfoView userInfoView) {
        mView = userInfoView;
        mModel = new UserInfoModel();
    }

    @Override
    public void updAvatar(String img) {
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorMsg("网络异常");
            return;
        }
        mView.showLoadView();
        Subscription subscribe = ((UserInfoContract.UserInfoModel) mModel).updAvatar(img)
                .subscribe(new Subscriber<UpdAvatarBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hindLoad();
                        mView.showErrorMsg("上传失败");
                    }

                    @Override
                    public void onNext(UpdAvatarBean updAvatarBean) {
                        mView.hindLoad();
                        if (updAvatarBean==null){
                            mView.showErrorMsg("上传失败");
                        }else {
                            // A code of 2000 hands the whole response bean to the view; other
                            // codes show the server's message. A null bean or a stream error shows
                            // the same fixed failure text.
                            if (updAvatarBean.getCode()==2000){
                                mView.updAvatar(updAvatarBean);
                            }else {
                                mView.showErrorMsg(updAvatarBean.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscribe);
    }
}
