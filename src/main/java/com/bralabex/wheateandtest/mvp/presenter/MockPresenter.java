/*
 * Handles three mock-exam requests, each guarded by a connectivity check and subscribed through
 * the model's Observables. isMock and signMock share one shape: show a loading view, close it on
 * any reply or error, pass a code-2000 bean to the matching view method, and otherwise toast the
 * bean's message. getMockInfo opens no loading view and reports failure through whole-screen
 * states instead of toasts. Every subscription is passed to the inherited addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.MockInfoBean;
import com.bralabex.wheateandtest.bean.MockIsBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.MockContract;
import com.bralabex.wheateandtest.mvp.model.MockModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class MockPresenter extends MockContract.MockPresenter {

    public MockPresenter(MockContract.MockView mView) {
        this.mView = mView;
        mModel = new MockModel();
    }

    @Override
    public void isMock(String paper_id) {
        // Offline, only a toast is shown and the loading view is never opened, so nothing has to
        // close it.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.showErrorToast("当前无网络");
        } else {
            mView.showLoadView("报名中...");
            Subscription subscription = ((MockContract.MockModel) mModel).isMock(paper_id).subscribe(new Subscriber<MockIsBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // closeLoadView runs before any message in both onError and onNext, so the
                    // loading view is gone by the end of the request.
                    mView.closeLoadView();
                    mView.showErrorToast("服务器繁忙，请稍候尝试!");
                }

                @Override
                public void onNext(MockIsBean bean) {
                    mView.closeLoadView();
                    if (bean == null) {
                        mView.showErrorToast("服务器繁忙，请稍候尝试!");
                    } else {
                        // Only code 2000 reaches mView.isMock, and any other code shows the bean's
                        // own msg.
                        if (bean.getCode() == 2000) {
                            mView.isMock(bean);
                        } else {
                            mView.showErrorToast(bean.getMsg());
                        }
                    }
                }
            });
            addSubscribe(subscription);
        }
    }

    /**
     * Follows the same flow as isMock and differs only in the model call, the loading text and the
     * view method that receives a 2000 reply.
     */
    @Override
    public void signMock(String paper_id) {
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.showErrorToast("当前无网络");
        } else {
            mView.showLoadView("请求中...");
            Subscription subscription = ((MockContract.MockModel) mModel).signMock(paper_id).subscribe(new Subscriber<MockIsBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.closeLoadView();
                    mView.showErrorToast("服务器繁忙，请稍候尝试!");
                }

                @Override
                public void onNext(MockIsBean bean) {
                    mView.closeLoadView();
                    if (bean == null) {
                        mView.showErrorToast("服务器繁忙，请稍候尝试!");
                    } else {
                        if (bean.getCode() == 2000) {
                            mView.signMock(bean);
                        } else {
                            mView.showErrorToast(bean.getMsg());
                        }
                    }
                }
            });
            addSubscribe(subscription);
        }
    }

    @Override
    public void getMockInfo() {
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.NoNetWork();
        } else {
            Subscription subscription = ((MockContract.MockModel) mModel).getMockInfo().subscribe(new Subscriber<MockInfoBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // A thrown error is printed and shown as ErrorData, the same state a non-2000
                    // reply gets.
                    e.printStackTrace();
                    mView.ErrorData();
                }

                @Override
                public void onNext(MockInfoBean bean) {
                    // The checks run in order, so a null bean or null data gives NoData even when
                    // the code is not 2000. Only non-null data with code 2000 reaches getMockInfo,
                    // and any other code gives ErrorData.
                    if (bean == null) {
                        mView.NoData();
                    } else if (bean.getData() == null) {
                        mView.NoData();
                    } else if (bean.getCode() == 2000) {
                        mView.getMockInfo(bean);
                    } else {
                        mView.ErrorData();
                    }
                }
            });
            addSubscribe(subscription);
        }
    }
}
