/*
 * Drives a question screen: loading questions for a test type and knowledge id, adding a question
 * to or removing it from the user's saved set, and sending an error report, each through a
 * ProblemModel built in the constructor. Every request subscribes to an Rx observable from the
 * model and registers the Subscription through the inherited addSubscribe. All requests except the
 * question load check connectivity first and, when offline, report the network-failure string
 * through UserSaveMsg without calling the model. Saving and cancelling share the view callbacks
 * ProblemSaveSuccess and UserSaveMsg and differ only in the model call, the loading text and the
 * success message.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.ProblemContanct;
import com.bralabex.wheateandtest.mvp.model.ProblemModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class ProblemPresenter extends ProblemContanct.ProblemPresenter {

    public ProblemPresenter(ProblemContanct.ProblemView iView) {
        this.mView = iView;
        this.mModel = new ProblemModel();
    }

    /**
     * Loads questions without a connectivity check. Any exception inside the try, including the
     * one a null bean throws on getCode(), ends in ErrorData, as does a stream error. Code 2000
     * splits into NoData for a null or empty list and ShowSucces otherwise.
     */
    @Override
    public void getProblemData(int TestType, String KnwsId) {
        Subscription subscription = mModel.getProblemData(TestType,KnwsId)
                .subscribe(new Subscriber<ProblemBean>() {
                    @Override
                    public void onCompleted() {}
                    @Override
                    public void onError(Throwable e) {
                        mView.ErrorData();
                    }
                    @Override
                    public void onNext(ProblemBean ProblemBeans) {
                        try {
                            if(ProblemBeans.getCode()== 2000){
                                if(ProblemBeans.getData() == null || ProblemBeans.getData().size() == 0){
                                    mView.NoData();
                                }else{
                                    mView.ShowSucces(ProblemBeans.getData());
                                }
                            }else{
                                mView.ErrorData();
                            }
                        }catch (Exception e){
                            mView.ErrorData();
                        }

                    }
                });
        addSubscribe(subscription);
    }

    /**
     * Shows a loading dialog, then on code 2000 calls ProblemSaveSuccess before a fixed success
     * message. Other codes show the server's getMsg(), and a stream error reuses the
     * network-failure string.
     */
    @Override
    public void UserSaveTest(String stId) {
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
        }else{
            mView.ShowDiaload("收藏中...");
            Subscription subscription = mModel.UserSaveTest(stId)
                    .subscribe(new Subscriber<UserSaveBean>() {
                        @Override
                        public void onCompleted() {}
                        @Override
                        public void onError(Throwable e) {
                            mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
                        }
                        @Override
                        public void onNext(UserSaveBean s) {
                            if(s.getCode() == 2000){
                                mView.ProblemSaveSuccess();
                                mView.UserSaveMsg("收藏成功！");
                            }else{
                                mView.UserSaveMsg(s.getMsg());
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Mirrors UserSaveTest against the cancel endpoint; ProblemSaveSuccess is called on success
     * here as well, so the view gets the same callback for saving and unsaving.
     */
    @Override
    public void UserCancelSaveTest(String stId) {
        if(!NetUtil.isConnected(mApp.getmContext())){
            mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
        }else{
            mView.ShowDiaload("取消收藏中...");
            Subscription subscription = mModel.UserCancelSaveTest(stId)
                    .subscribe(new Subscriber<UserSaveBean>() {
                        @Override
                        public void onCompleted() {}
                        @Override
                        public void onError(Throwable e) {
                            mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
                        }
                        @Override
                        public void onNext(UserSaveBean s) {
                            if(s.getCode() == 2000){
                                mView.ProblemSaveSuccess();
                                mView.UserSaveMsg("取消收藏成功！");
                            }else{
                                mView.UserSaveMsg(s.getMsg());
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * Sends an error report made of the question id, wrong type, text and mobile. Feedback reaches
     * the view only when offline or on a stream error, both times as the network-failure string
     * through UserSaveMsg.
     */
    @Override
    public void ErrorRecovery(String question_id, String wrong_type_value, String wrong_content, String mobile) {
        if(!NetUtil.isConnected(mApp.getmContext())){
            mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
        }else{
            Subscription subscription = mModel.ErrorRecovery(question_id,wrong_type_value,wrong_content,mobile)
                    .subscribe(new Subscriber<ErrorRecoveryBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.UserSaveMsg(mApp.getmContext().getResources().getString(R.string.net_work_fail));
                        }

                        @Override
                        public void onNext(ErrorRecoveryBean data) {

                        }
                    });
            addSubscribe(subscription);
        }
    }
}
