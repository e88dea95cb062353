/*
 * Checks and submits a new nickname, then reports the outcome to the view. Checks run in order:
 * connectivity, then empty input, then length. The first failure shows a message and sends no
 * request. Otherwise a loading view is shown and the model's observable is subscribed. Every
 * callback hides the loading view, then passes the bean to the view on code 2000 or shows an error
 * message otherwise.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.UpdNickBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.UpdateNicknameContrace;
import com.bralabex.wheateandtest.mvp.model.UpdateNicknameModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class UpdateNicknamePresenter extends UpdateNicknameContrace.UpdateNicknamePresenter {

    public UpdateNicknamePresenter(UpdateNicknameContrace.UpdateNicknameView view){
        this.mView=view;
        this.mModel=new UpdateNicknameModel();
    }


    @Override
    public void updNickname(String user_nickname) {

        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorMsg("网络异常");
        }else if (user_nickname.isEmpty()){
            mView.showErrorMsg("请输入昵称");
        }else if (user_nickname.length()<2||user_nickname.length()>6){
            mView.showErrorMsg("请输入2-6个字符的昵称");
        }else {

            mView.showLoadView();

            Subscription subscribe = ((UpdateNicknameContrace.UpdateNicknameModel) mModel).updNickname(user_nickname).subscribe(new Subscriber<UpdNickBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    mView.hindLoad();
                    mView.showErrorMsg("更改昵称失败");
                }

                @Override
                public void onNext(UpdNickBean bean) {

                    mView.hindLoad();
                    if (bean==null){
                        mView.showErrorMsg("更改昵称失败");
                    }else {

                        if (bean.getCode()==2000){
                            mView.updNickname(bean);
                        }else {
                            // A non-2000 code shows the server's msg, while a null body or a
                            // stream error shows a fixed failure message.
                            mView.showErrorMsg(bean.getMsg());
                        }
                    }
                }
            });

            addSubscribe(subscribe);


        }

    }
}
