/*
 * Validates and submits user feedback. getFeedback rejects the request when offline or when
 * fbcontent is empty. Otherwise it shows a dialog, sends mobile and fbcontent through the
 * FeedbackModel, and reports the result. Every ending path calls hindDialog, including the two
 * early rejections where this method has not shown a dialog.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.FeedbackBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.FeedbackContract;
import com.bralabex.wheateandtest.mvp.model.FeedbackModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class FeedbackPresenter extends FeedbackContract.FeedbackPresenter {

    public FeedbackPresenter(FeedbackContract.FeedbackView view) {
        this.mView = view;
        this.mModel = new FeedbackModel();
    }

    @Override
    public void getFeedback(String mobile, String fbcontent) {
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.showErrorMsg("网络断开，请检查当前网络！");
            mView.hindDialog();
        } else if (fbcontent.isEmpty()) {
            mView.showErrorMsg("请填写您的反馈内容！");
            mView.hindDialog();
        } else {
            mView.showDialog();
            Subscription subscription = ((FeedbackContract.FeedbackModel) mModel)
                    .getFeedback(mobile, fbcontent)
                    .subscribe(new Subscriber<FeedbackBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                            mView.hindDialog();
                        }

                        @Override
                        public void onNext(FeedbackBean s) {
                            // The dialog is hidden before the body is checked. A code-2000 reply
                            // still needs non-empty data, which is passed to PostSuccess; empty
                            // data shows a "submission failed" message. A null body or any other
                            // code shows the busy message.
                            mView.hindDialog();
                            if (s == null) {
                                mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                            } else if (s.getCode() == 2000) {
                                if (s.getData() == null || s.getData().isEmpty()) {
                                    mView.showErrorMsg("提交失败");
                                } else {
                                    mView.PostSuccess(s.getData());
                                }
                            } else {
                                mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }
}
