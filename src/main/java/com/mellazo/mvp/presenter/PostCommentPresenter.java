/*
 * Submits a comment as a parameter map and turns the server's reply into a CommentBean for the
 * view. postCommentData checks connectivity, shows a loading dialog and subscribes to
 * PostCommentModel. It hides the dialog before reporting. The no-network, error, null and rejected
 * cases are all shown in a dialog through showMdDiaLog, not a toast.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.bean.CommentBean;
import com.mellazo.bean.PostCommentData;
import com.mellazo.mvp.contract.PostCommentContranct;
import com.mellazo.mvp.model.PostCommentModel;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.NetUtil;

import java.util.Map;

import rx.Subscriber;
import rx.Subscription;

public class PostCommentPresenter extends PostCommentContranct.PostCommentPresenter {
    public PostCommentPresenter(PostCommentContranct.PostCommentView view){
        this.mView=view;
        mModel=new PostCommentModel();
    }
    @Override
    public void postCommentData(Map<String,String> params){
        // With no network the message goes to a dialog, and the loading dialog is never opened.
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showMdDiaLog("当前没有网络！");
            return;
        }
        mView.showLoadDiaLog("提交中...");
        Subscription subscription=((PostCommentContranct.PostCommentModel)mModel).postCommentData(params).subscribe(new Subscriber<PostCommentData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The loading dialog is hidden first, so the error dialog is not covered by it.
                mView.hidLoadDiaLog();
                mView.showMdDiaLog("服务器繁忙，请稍候尝试！");
            }

            @Override
            public void onNext(PostCommentData postCommentData) {
                mView.hidLoadDiaLog();
                if (postCommentData==null){
                    mView.showMdDiaLog("服务器繁忙，请稍候尝试！");
                }else {
                    // On code 2000 the reply's fields are copied one by one into a new
                    // CommentBean. getData() is called again for each field and must not be null
                    // here.
                    if (postCommentData.getCode()==2000){
                        CommentBean commentBean=new CommentBean();
                        commentBean.setComment(postCommentData.getData().getContent());
                        commentBean.setMaluation(postCommentData.getData().getPoint());
                        commentBean.setAvatar(postCommentData.getData().getAvatar());
                        commentBean.setComment_date(postCommentData.getData().getComment_time());
                        // learn_process is concatenated with an empty string so that setProgress
                        // receives its text form.
                        commentBean.setProgress(postCommentData.getData().getLearn_process()+"");
                        commentBean.setUser_name(postCommentData.getData().getUser_nicename());
                        mView.PostSuccessComment(commentBean);
                    }else {
                       // Any other code shows the server's msg in the dialog.
                       mView.showMdDiaLog(postCommentData.getMsg());
                    }
                }
            }
        });
        addSubscribe(subscription);
    }
}
