/*
 * Loads pages of test data for a term id and reports them to the view. It follows the same pattern
 * as the other list presenters: a connectivity check, an Observable from the model, and callbacks
 * that stop the refresh first and then pick a full-screen state or a toast based on isFrist. It
 * takes its context from xApp and its page-size limit from XmAppConfig.PAGE_MAX.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.bean.TestDataBean;
import com.mellazo.config.XmAppConfig;
import com.mellazo.mvp.contract.TestDataContranct;
import com.mellazo.mvp.model.TestDataModel;
import com.mellazo.xApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class TestDataPresenter extends TestDataContranct.TestDataPresenter {
    public TestDataPresenter(TestDataContranct.TestDataView iView) {
        mModel = new TestDataModel();
        mView = iView;
    }

    @Override
    public void getTestData(final boolean isFrist, String term_id, final int page) {
        if (!NetUtil.isConnected(xApp.getmContext())) {
            mView.StopResh();
            if (isFrist) {
                mView.NoNetWork();
            } else {
                mView.showErrorToast("当前没有网络！");
            }
        } else {

            // term_id and page go to the model unchanged; isFrist is final because the callbacks
            // read it.
            Subscription subscription = ((TestDataContranct.TestDataModel) mModel).getTestData(term_id, page).subscribe(new Subscriber<TestDataBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.StopResh();
                    if (isFrist) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorToast("服务器繁忙，请稍候尝试！");
                    }
                }

                @Override
                public void onNext(TestDataBean testDataBean) {
                    mView.StopResh();
                    // A null bean and any code other than 2000 both take the same path as onError.
                    if (testDataBean == null) {
                        if (isFrist) {
                            mView.ErrorData();
                        } else {
                            mView.showErrorToast("服务器繁忙，请稍候尝试！");
                        }
                    } else {
                        if (testDataBean.getCode() == 2000) {
                            // An empty or null list is also decided by isFrist: a first load shows
                            // NoData and a later one shows a toast. isLoadMoreData is not called
                            // in this case, so the earlier setting stays.
                            if (testDataBean.getData() == null || testDataBean.getData().size() == 0) {
                                if (isFrist) {
                                    mView.NoData();
                                } else {
                                    mView.showErrorToast("已经木有数据了！");
                                }
                            } else {
                                // If PAGE_MAX were 20, a page of 12 items would turn load-more off
                                // before showSuccessData delivers the whole bean.
                                if (testDataBean.getData().size() < XmAppConfig.PAGE_MAX) {
                                    mView.isLoadMoreData(false);
                                } else {
                                    mView.isLoadMoreData(true);
                                }
                                mView.showSuccessData(testDataBean);
                            }
                        } else {
                            if (isFrist) {
                                mView.ErrorData();
                            } else {
                                mView.showErrorToast("服务器繁忙，请稍候尝试！");
                            }
                        }

                    }
                }
            });
            // Handed to the inherited addSubscribe like the requests in the other presenters.
            addSubscribe(subscription);
        }

    }
}
