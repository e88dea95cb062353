/*
 * Loads one page of a course list and decides how the view shows it. isFrist selects full-screen
 * states (NoNetWork, ErrorData) for a first load and a short message for later loads, while page
 * decides between NoData and an end-of-list message. StopResh is called on every path before any
 * other view call, so the refresh or load-more indicator is cleared whatever the outcome.
 */
package com.mellazo.mvp.presenter;

import android.util.Log;

import com.mellazo.bean.CourseListData;
import com.mellazo.mvp.contract.CourseListContranct;
import com.mellazo.mvp.model.CourseListModel;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class CourseListPresenter extends CourseListContranct.CourseListPresenter {

    public CourseListPresenter(CourseListContranct.CourseListView iView) {
        mView = iView;
        mModel = new CourseListModel();
    }


    @Override
    public void getCourseListData(int type,int page, boolean isFrist,String isLook,String isPlay) {
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.StopResh();
            if (isFrist) {
                mView.NoNetWork();
            } else {
                mView.showErrorMsg("当前无网络！");
            }
        } else {
          Subscription subscription=  ((CourseListContranct.CourseListModel)mModel).getCourseListData(type,page,isLook,isPlay)
                    .subscribe(new Subscriber<CourseListData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.StopResh();
                            if (isFrist) {
                                mView.ErrorData();
                            } else {
                                mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                            }
                        }

                        @Override
                        public void onNext(CourseListData courseListData) {
                            if (courseListData != null && courseListData.getData() != null) {
                                Log.e("获取到",""+courseListData.getData().size());
                            }
                            mView.StopResh();
                            if (courseListData == null) {
                                if (isFrist) {
                                    mView.ErrorData();
                                } else {
                                    mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                                }
                            } else {
                                if (courseListData.getCode() == 2000) {
                                    // A null or empty list on page 0 means the whole list is empty
                                    // and gives NoData; on a later page it only means the end was
                                    // reached. Both cases switch load-more off.
                                    if (courseListData.getData() == null || courseListData.getData().size() == 0) {
                                        if (page==0) {
                                            mView.NoData();
                                        } else {
                                            mView.showErrorMsg("已经没有数据了！");
                                        }
                                        mView.IsLoadMore(false);
                                    } else {
                                        // A short page is taken as the last one: if PAGE_MAX were
                                        // 10, a page of 7 items sets IsLoadMore(false) and a page
                                        // of 10 sets it true, and if no items remain, the next
                                        // request lands in the empty-list branch above.
                                        if (courseListData.getData().size()< AppConfig.PAGE_MAX){
                                            mView.IsLoadMore(false);
                                        }else {
                                            mView.IsLoadMore(true);
                                        }
                                        // The view receives the list only after the load-more flag
                                        // has been set.
                                        mView.getSuceessData(courseListData.getData());
                                    }
                                } else {
                                    // Any code other than 2000 is handled like a failed request,
                                    // with the same isFrist split as onError.
                                    if (isFrist) {
                                        mView.ErrorData();
                                    } else {
                                        mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                                    }
                                }
                            }
                        }
                    });
            addSubscribe(subscription);

        }
    }
}
