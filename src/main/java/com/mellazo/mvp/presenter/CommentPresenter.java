/*
 * Loads paged comments for a course and reports the outcome to the comment view. getLoadComment
 * checks connectivity, subscribes to the model, and maps errors, empty pages and full or short
 * pages to view calls, treating page 0 as the first load. hh lets a caller switch load-more off
 * directly.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.bean.CommentData;
import com.mellazo.mvp.contract.CommenContranct;
import com.mellazo.mvp.model.CommentModel;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class CommentPresenter extends CommenContranct.CommentPresenter {

    public CommentPresenter(CommenContranct.CommentView iView) {
        this.mView = iView;
        this.mModel = new CommentModel();
    }

    @Override
    public void getLoadComment(int page, String courseId) {
        // Offline, the refresh is stopped and a toast shown; this presenter has no separate
        // no-network view.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.StopResh();
            mView.showErrorTst("当前没有网络！");
        } else {
            Subscription subscription = ((CommenContranct.CommentModel) mModel).getLoadComment(page, courseId).subscribe(new Subscriber<CommentData>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The stack trace is printed first, then the view gets the same toast as for a
                    // null body.
                    e.printStackTrace();
                    ((CommenContranct.CommentView) mView).StopResh();
                    ((CommenContranct.CommentView) mView).showErrorTst("服务器繁忙，请稍候尝试！");
                }

                @Override
                public void onNext(CommentData commentBean) {
                    ((CommenContranct.CommentView) mView).StopResh();
                    if (commentBean == null) {
                        ((CommenContranct.CommentView) mView).showErrorTst("服务器繁忙，请稍候尝试！");
                    } else {
                        if (commentBean.getCode() == 2000) {
                            if (commentBean.getData() == null || commentBean.getData().size() == 0) {
                                // page is read inside the subscriber, so it must stay effectively
                                // final. Only page 0 shows NoData; an empty later page just turns
                                // load-more off without a toast.
                                if (page == 0) {
                                    ((CommenContranct.CommentView) mView).NoData();
                                } else {
                                    ((CommenContranct.CommentView) mView).isLoadMoreData(false);
                                }
                                return;
                            }
                            // If AppConfig.PAGE_MAX were 10, a page of 4 comments disables
                            // load-more and a page of 10 keeps it on, before the list goes to
                            // getLoadCommentData.
                            if (commentBean.getData().size() < AppConfig.PAGE_MAX) {
                                ((CommenContranct.CommentView) mView).isLoadMoreData(false);
                            } else {
                                ((CommenContranct.CommentView) mView).isLoadMoreData(true);
                            }
                            ((CommenContranct.CommentView) mView).getLoadCommentData(commentBean.getData());
                        } else {
                            ((CommenContranct.CommentView) mView).showErrorTst("服务器繁忙，请稍候尝试！");
                        }
                    }
                }
            });
            addSubscribe(subscription);
        }
    }

    public void hh() {
        mView.isLoadMoreData(false);
    }

}
