/*
 * Connects a course-detail view to CourseInfoModel: each method asks the model for an Observable,
 * subscribes with a callback that forwards the outcome to the view, and hands the Subscription to
 * addSubscribe. The three fetch methods pass any emitted bean straight to ShowSuccess and report
 * any error through ErrorData, with no check of the reply. The upload and save methods first check
 * connectivity and show a loading view, and close it before any reply or error is reported.
 */
package com.mellazo.mvp.presenter;

import android.util.Log;

import com.mellazo.bean.CourseInfoBean;
import com.mellazo.bean.EssayMarkingBean;
import com.mellazo.bean.FaceCourseBean;
import com.mellazo.mvp.contract.CourseInfoContract;
import com.mellazo.mvp.model.CourseInfoModel;
import com.mellazo.xApp;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.util.NetUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

/**
 * mView, mModel and addSubscribe are not declared here, so they come from the contract's presenter
 * base; each call below casts mModel to CourseInfoContract.CourseInfoModel before invoking a
 * request.
 */
public class CourseInfoPresenter extends CourseInfoContract.CourseInfoPresenter {

    /**
     * Both fields must be set before any request method runs, because every request reads mModel
     * and every callback reads mView.
     */
    public CourseInfoPresenter(CourseInfoContract.CourseInfoView iView) {
        mView = iView;
        mModel = new CourseInfoModel();
    }

    @Override
    public void getCourseInfo(String catId, String course_type) {
       // No connectivity check is made here, unlike the upload and save methods, so an offline
       // failure reaches the view only through onError.
       Subscription subscription= ((CourseInfoContract.CourseInfoModel)mModel).getCourseInfo(catId,course_type)
               .subscribe(new Subscriber<CourseInfoBean>() {
                   @Override
                   public void onCompleted() {

                   }

                   @Override
                   public void onError(Throwable e) {
                       // The stack trace goes to the log only; the view learns of the failure
                       // solely through ErrorData, which carries no message.
                       e.printStackTrace();
                       mView.ErrorData();
                   }

                   @Override
                   public void onNext(CourseInfoBean courseInfoBean) {
                       mView.ShowSuccess(courseInfoBean);
                   }
               });
        addSubscribe(subscription);
    }

    @Override
    public void getFaceCourse(String catId, String course_type) {
        Subscription subscription= ((CourseInfoContract.CourseInfoModel)mModel).getFaceCourse(catId,course_type)
                .subscribe(new Subscriber<FaceCourseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.ErrorData();
                    }

                    @Override
                    public void onNext(FaceCourseBean courseInfoBean) {
                        Log.e("courseInfoBean",courseInfoBean.getMsg());
                        mView.ShowSuccess(courseInfoBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void getEssayMarking(String catId, String course_type) {
        // Same request-and-forward pattern for essay marking; catId and course_type are passed
        // through unchanged.
        Subscription subscription= ((CourseInfoContract.CourseInfoModel)mModel).getEssayMarking(catId,course_type)
                .subscribe(new Subscriber<EssayMarkingBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.ErrorData();
                    }

                    @Override
                    public void onNext(EssayMarkingBean courseInfoBean) {
                        mView.ShowSuccess(courseInfoBean);
                    }
                });
        addSubscribe(subscription);
    }

    @Override
    public void postImagePhoto(List<String> path, String imageType, String cId, String type) {
        // Offline, a toast is shown and the method returns without opening the loader or calling
        // the model, so no request is made.
        if (!NetUtil.isConnected(xApp.getmContext())) {
            mView.ShowErrorToast("当前没有网络！");
        } else {
            // The loader opened here is closed in both onError and onNext; any new exit from the
            // subscriber must close it too, or it stays open.
            mView.ShowLoadView("上传中...");
            Subscription subscription = ((CourseInfoContract.CourseInfoModel) mModel).postImagePhoto(path, imageType, cId, type)
                    .subscribe(new Subscriber<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.closeLoadView();
                            // Unlike userSaveCourse, the toast here shows the exception's own
                            // message rather than a fixed string.
                            mView.ShowErrorToast(e.getMessage());
                        }

                        @Override
                        public void onNext(BaseBean responseBody) {
                            mView.closeLoadView();
                            // A null reply and any code other than 2000 both end in a toast; only
                            // code 2000 leads to UpdataImage, and otherwise the server's msg is
                            // shown.
                            if (responseBody == null) {
                                mView.ShowErrorToast("服务器繁忙，请稍候尝试！");
                            } else {
                                if (responseBody.getCode() == 2000) {
                                    mView.UpdataImage();
                                } else {
                                    mView.ShowErrorToast(responseBody.getMsg());
                                }
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }

    /**
     * isSave is the state the caller asked for, not a value read from the reply: on code 2000 it
     * is passed back through SaveTypeSuccess, so the view learns which way the toggle went.
     */
    @Override
    public void userSaveCourse(String cId, boolean isSave, String type) {
        if (!NetUtil.isConnected(xApp.getmContext())) {
            mView.ShowErrorToast("当前没有网络！");
        } else {
            mView.ShowLoadView("收藏中...");
            Subscription subscription = ((CourseInfoContract.CourseInfoModel) mModel).userSaveCourse(cId, isSave, type)
                    .subscribe(new Subscriber<BaseBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.closeLoadView();
                            mView.ShowErrorToast("服务器繁忙，请稍候尝试！");
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(BaseBean baseBean) {
                            mView.closeLoadView();
                            if (baseBean != null) {
                                Log.e("---->>", baseBean.getMsg());
                            }
                            if (baseBean == null) {
                                mView.ShowErrorToast("服务器繁忙，请稍候尝试！");
                            } else {
                                if (baseBean.getCode() == 2000) {
                                    mView.SaveTypeSuccess(isSave);
                                } else {
                                    mView.ShowErrorToast(baseBean.getMsg());
                                }
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }
}
