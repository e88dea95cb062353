/*
 * Drives a saved-course list screen: one method loads pages of saved courses, the other removes a
 * set of them. Loading follows the course-list pattern, with isFrst choosing between full-screen
 * states and a toast, and StopResh called first on every path. isResh serves both as the value
 * sent to the model and as the test for an empty first page. Removal shows a loading view that is
 * closed before any reply or error is reported, and on success the view is told through
 * userCancelSuccess.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.bean.MySaveCourseBean;
import com.mellazo.config.XmAppConfig;
import com.mellazo.mvp.contract.MyCourseFavoriteContranct;
import com.mellazo.mvp.model.MyCourseFavoriteModel;
import com.mellazo.xApp;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.util.NetUtil;

import java.util.List;
import java.util.Set;

import rx.Subscriber;
import rx.Subscription;

public class MyCourseFavoritePresenter extends MyCourseFavoriteContranct.MyCourseFavoritePresenter {

    public MyCourseFavoritePresenter(MyCourseFavoriteContranct.MyCourseFavoriteView iView) {
        mView = iView;
        mModel = new MyCourseFavoriteModel();
    }

    @Override
    public void getCourseSaveData(String type, int isResh, boolean isFrst) {
        if (!NetUtil.isConnected(xApp.getmContext())) {
            mView.StopResh();
            if (isFrst) {
                mView.NoNetWork();
            } else {
                mView.showErrorToast("当前没有网络！");
            }
        } else {

            Subscription subscription = ((MyCourseFavoriteContranct.MyCourseFavoriteModel) mModel).getCourseSaveData(type, isResh)
                    .subscribe(new Subscriber<MySaveCourseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.StopResh();
                            if (isFrst) {
                                mView.ErrorData();
                            } else {
                                mView.showErrorToast("服务器繁忙，请稍候尝试！");
                            }
                        }

                        @Override
                        public void onNext(MySaveCourseBean mySaveCourseBean) {
                            mView.StopResh();
                            if (mySaveCourseBean == null) {
                                if (isFrst) {
                                    mView.ErrorData();
                                } else {
                                    mView.showErrorToast("服务器繁忙，请稍候尝试！");
                                }
                            } else {
                                if (mySaveCourseBean.getCode() == 2000) {
                                    // Empty results split on isResh: at 0 the view shows NoData
                                    // and isMoreLoad is not called; at any other value only
                                    // isMoreLoad(false) is called, with no message.
                                    if (mySaveCourseBean.getData() == null || mySaveCourseBean.getData().size() == 0) {
                                        if (isResh == 0) {
                                            mView.NoData();
                                        } else {
                                            mView.isMoreLoad(false);
                                        }
                                    } else {
                                        // Same last-page rule as the course list: a page shorter
                                        // than XmAppConfig.PAGE_MAX turns load-more off and a full
                                        // page keeps it on; for example, 3 items against a
                                        // PAGE_MAX of 10 stops further loads.
                                        if (mySaveCourseBean.getData().size() < XmAppConfig.PAGE_MAX) {
                                            mView.isMoreLoad(false);
                                        } else {
                                            mView.isMoreLoad(true);
                                        }
                                        mView.SuccessData(mySaveCourseBean.getData());
                                    }
                                } else {
                                    if (isFrst) {
                                        mView.ErrorData();
                                    } else {
                                        mView.showErrorToast("服务器繁忙，请稍候尝试！");
                                    }
                                }
                            }

                        }
                    });
            addSubscribe(subscription);
        }
    }

    @Override
    public void userCancelSave(Set<String> cIds, String cat_id, List<String> type_id) {
        if (!NetUtil.isConnected(xApp.getmContext())) {
            mView.showErrorToast("当前没有网络！");
        } else {
            // A null or empty cIds set ends the call with no request, no loader and no message.
            if (cIds == null || cIds.size() == 0) {
            } else {
                mView.showLoadView("取消收藏...");
                Subscription subscription = ((MyCourseFavoriteContranct.MyCourseFavoriteModel) mModel).userCancelSave(cIds, cat_id, type_id)
                        .subscribe(new Subscriber<BaseBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The loader is closed first, and any error shows the fixed
                                // message rather than the exception's text.
                                mView.cancelLoadView();
                                mView.showErrorToast("服务器繁忙，请稍候尝试！");
                            }

                            @Override
                            public void onNext(BaseBean baseBean) {
                                mView.cancelLoadView();
                                if (baseBean == null) {
                                    mView.showErrorToast("服务器繁忙，请稍候尝试！");
                                } else {
                                    // On code 2000 a toast is shown before userCancelSuccess; any
                                    // other code shows the server's msg instead.
                                    if (baseBean.getCode() == 2000) {
                                        mView.showErrorToast("取消成功！");
                                        mView.userCancelSuccess();
                                    } else {
                                        mView.showErrorToast(baseBean.getMsg());
                                    }
                                }

                            }

                        });
                addSubscribe(subscription);
            }
        }
    }
}
