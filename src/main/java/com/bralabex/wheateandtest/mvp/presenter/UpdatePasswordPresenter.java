/*
 * Validates a password change on the client, then sends it through the model and reports the
 * result to the view. Checks run in a fixed order: network, the three fields being non-empty, the
 * new passwords matching, then length. The first failed check shows one message and returns before
 * any request starts. Otherwise the view shows loading, the model's observable is subscribed, and
 * the subscription goes to the base presenter's addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.UpdatePasswordContract;
import com.bralabex.wheateandtest.mvp.model.UpdatePasswordModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class UpdatePasswordPresenter extends UpdatePasswordContract.UpdatePasswordPresenter {

    public UpdatePasswordPresenter(UpdatePasswordContract.UpdatePasswordView updatePasswordView) {
        mView = updatePasswordView;
        mModel = new UpdatePasswordModel();
    }

    @Override
    public void updPassword(String user_password, String edit_password,String agin_password) {
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorMsg("网络异常");
            return;
        }
        if (user_password.isEmpty()){
            mView.showErrorMsg("请输入当前密码");
            return;
        }
        if (edit_password.isEmpty()){
            mView.showErrorMsg("请输入新密码");
            return;
        }
        if (agin_password.isEmpty()){
            mView.showErrorMsg("请再次输入新密码");
            return;
        }
        if (!edit_password.equals(agin_password)){
            mView.showErrorMsg("两次输入密码不一致");
            return;
        }
        if (user_password.length()<6||user_password.length()>16
                ||edit_password.length()<6||edit_password.length()>16){
            mView.showErrorMsg("请输入6-16字符的密码");
            return;
        }

        mView.showLoadView();
        // The model is cast to the contract type to reach updPassword, and the repeated password
        // is not sent.
        Subscription subscription = ((UpdatePasswordContract.UpdatePasswordModel) mModel).updPassword(user_password, edit_password)
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.hindLoad();
                        mView.showErrorMsg("更改密码失败");
                    }

                    @Override
                    public void onNext(BaseBean loginBean) {
                        mView.hindLoad();
                        if (loginBean == null) {
                            mView.showErrorMsg("更改密码失败");
                        }else {
                            // Only a response code of 2000 goes to the view as success; any other
                            // code shows the server's own message.
                            if (loginBean.getCode() == 2000) {
                                mView.updPassword(loginBean);
                            } else {
                                mView.showErrorMsg(loginBean.getMsg());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
