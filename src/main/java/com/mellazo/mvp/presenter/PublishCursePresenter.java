/*
 * Loads pages of course data and subscribes or unsubscribes the user to a course, passing each
 * result to the view. Each public method first checks connectivity through NetUtil. When offline,
 * it stops the view's refresh and reports the problem without touching the model. When online, it
 * casts mModel to the contract's model interface, subscribes to the Observable the model returns,
 * and hands the Subscription to the inherited addSubscribe. Each onError and onNext callback calls
 * StopResh before anything else, so the refresh indicator is ended on every outcome except
 * onCompleted, which does nothing.
 */
package com.mellazo.mvp.presenter;

import com.bralabex.wheateandtest.util.NetUtil;
import com.mellazo.bean.OrderPublishCurseData;
import com.mellazo.bean.PublishCurseData;
import com.mellazo.mvp.contract.PublishCurseContrant;
import com.mellazo.mvp.model.PublishCurseModel;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.mApp;

import rx.Subscriber;
import rx.Subscription;

public class PublishCursePresenter extends PublishCurseContrant.PublishCursePresenter {

    /**
     * Both fields are inherited from the contract's presenter; the casts in every request method
     * assume the model created here implements PublishCurseContrant.PublishCurseModel.
     */
    public PublishCursePresenter(PublishCurseContrant.PublishCurseListView iView) {
        mView = iView;
        mModel = new PublishCurseModel();
    }

    /**
     * 获取发布课程的数据
     */
    @Override
    public void getPublishCurseData(int type, final int page, final boolean isFirst, String subject_id, String course_id) {
        // isFirst separates an initial load from a later one. On the first load, failures switch
        // the view to a full-screen state (NoNetWork or ErrorData); later loads only get a text
        // message through showErrorMsg.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.StopResh();
            if (isFirst){
                mView.NoNetWork();
            }else {
                mView.showErrorMsg("当前无网络！");
            }
        }else {
            // type, page, subject_id and course_id go to the model unchanged. page and isFirst are
            // final because the anonymous Subscriber reads them when its callbacks run.
            Subscription subscription = ((PublishCurseContrant.PublishCurseModel) mModel).getPublishCurseData(type, page,subject_id,course_id).subscribe(new Subscriber<PublishCurseData>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.StopResh();
                    if (isFirst){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                    }

                }

                @Override
                public void onNext(PublishCurseData publishCurseData) {
                    mView.StopResh();
                    // A null response is handled exactly like onError, with the choice again made
                    // by isFirst.
                    if (publishCurseData == null) {
                        if (isFirst){
                            mView.ErrorData();
                        }else {
                            mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                        }
                    } else {
                        // Only code 2000 leads to the list handling; any other code takes the same
                        // error path as a null response.
                        if (publishCurseData.getCode() == 2000){
                            if (publishCurseData != null && publishCurseData.getData().size() != 0) {
                                // A page shorter than AppConfig.PAGE_MAX is taken as the last one.
                                // If PAGE_MAX were 10, 7 items would turn load-more off and 10
                                // would keep it on. IsLoadMore is set before getSuceessData
                                // delivers the list.
                                if (publishCurseData.getData().size() < AppConfig.PAGE_MAX) {
                                    mView.IsLoadMore(false);
                                } else {
                                    mView.IsLoadMore(true);
                                }
                                mView.getSuceessData(publishCurseData.getData());
                            } else {
                                // An empty list is judged by page rather than isFirst. Page 0
                                // shows the NoData state and any later page shows only a message;
                                // load-more is switched off in both cases.
                                if (page == 0) {
                                    mView.NoData();
                                } else {
                                    mView.showErrorMsg("已经没有数据了！");
                                }
                                mView.IsLoadMore(false);
                            }
                        }else {
                            if (isFirst){
                                mView.ErrorData();
                            }else {
                                mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                            }
                        }

                    }
                }
            });
            // Without this call the presenter keeps no reference to the running request.
            addSubscribe(subscription);
        }

    }

    /**
     * 订阅课程
     */
    @Override
    public void orderPublishCourse(String openID, String subject_id, String course_id) {
        // Unlike the list load, a missing network here always just stops the refresh and shows a
        // message; there is no full-screen state.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.StopResh();
            mView.showErrorMsg("当前无网络！");
        }else {
            Subscription subscription = ((PublishCurseContrant.PublishCurseModel) mModel).orderPublishCourse(openID, subject_id, course_id).subscribe(new Subscriber<OrderPublishCurseData>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.StopResh();
                    mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                }

                @Override
                public void onNext(OrderPublishCurseData orderPublishCurseData) {
                    mView.StopResh();
                    // A response with no data object is rejected before the code is checked,
                    // because the success branch reads getOpen_Id from that object.
                    if (orderPublishCurseData == null||orderPublishCurseData.getData()==null){
                        mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                    }else {
                        // On code 2000 the view gets the open id returned by the server. On any
                        // other code it gets the server's own getMsg text instead of the fixed
                        // busy message.
                        if (orderPublishCurseData.getCode()==2000){
                            mView.orderSuccess(orderPublishCurseData.getData().getOpen_Id());
                        }else {
                            mView.showErrorMsg(orderPublishCurseData.getMsg());
                        }

                    }
                }
            });
            addSubscribe(subscription);
        }
    }

    /**
     * 取消订阅课程
     */
    @Override
    public void cancelOrderPublishCourse(String openID, String subject_id, String course_id) {
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.StopResh();
            mView.showErrorMsg("当前无网络！");
        }else {
            // Mirrors orderPublishCourse step for step; only the model call and the success
            // callback, cancelOrderSuccess, differ.
            Subscription subscription = ((PublishCurseContrant.PublishCurseModel) mModel).cancelOrderPublishCourse(openID, subject_id, course_id).subscribe(new Subscriber<OrderPublishCurseData>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.StopResh();
                    mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                }

                @Override
                public void onNext(OrderPublishCurseData orderPublishCurseData) {
                    mView.StopResh();
                    if (orderPublishCurseData == null||orderPublishCurseData.getData()==null){
                        mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                    }else {
                        if (orderPublishCurseData.getCode()==2000){
                            mView.cancelOrderSuccess(orderPublishCurseData.getData().getOpen_Id());
                        }else {
                            mView.showErrorMsg(orderPublishCurseData.getMsg());
                        }

                    }
                }
            });
            // Registered like the other requests so the base presenter holds this subscription as
            // well.
            addSubscribe(subscription);
        }
    }


}
