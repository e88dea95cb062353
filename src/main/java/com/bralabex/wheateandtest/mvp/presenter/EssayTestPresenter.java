/*
 * Loads a page of essay test papers filtered by area_id, year and isLnzt, then passes the papers,
 * the area list and the year list to the view. isFrist chooses between full-screen states on the
 * first load (NoNetWork, ErrorData or NoData) and toasts on later loads; most failure toasts are
 * paired with isNeedMoreData. Toast texts come from string resources read through mApp's context.
 * StopRel is called on every path that ends a request: offline, stream error and response.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.bean.EssayTestBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.EssayTestContranct;
import com.bralabex.wheateandtest.mvp.model.EssayTestModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class EssayTestPresenter extends EssayTestContranct.EssayTestPresenter {

    public EssayTestPresenter(EssayTestContranct.EssayTestView iView) {
        this.mView = iView;
        this.mModel = new EssayTestModel();
    }


    @Override
    public void getEssayTestData(String pageNo, String area_id, final String year, final boolean isFrist, String isLnzt) {
        // When offline on a later page, isNeedMoreData is called before the network-failure toast.
        // StopRel runs after either branch.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            if (isFrist) {
                mView.NoNetWork();
            } else {
                mView.isNeedMoreData();
                mView.showToastError(mApp.getmContext().getResources().getString(R.string.net_work_fail));
            }
            mView.StopRel();
        } else {
            Subscription subscription = ((EssayTestContranct.EssayTestModel) mModel)
                    .getEssayTestData(pageNo, area_id, year, isLnzt)
                    .subscribe(new Subscriber<EssayTestBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            if (isFrist) {
                                mView.ErrorData();
                            } else {
                                mView.isNeedMoreData();
                                mView.showToastError(mApp.getmContext().getString(R.string.request_fail));
                            }
                            mView.StopRel();
                        }

                        @Override
                        public void onNext(EssayTestBean essayTestBean) {
                            // StopRel runs before the body is inspected, so it happens whichever
                            // branch follows.
                            mView.StopRel();
                            if (essayTestBean == null) {
                                if (isFrist) {
                                    mView.NoData();
                                } else {
                                    mView.isNeedMoreData();
                                    mView.showToastError(mApp.getmContext().getString(R.string.request_fail));

                                }
                            } else {
                                if (essayTestBean.getCode() == 2000) {
                                    // A code-2000 response must carry a data object, because
                                    // getData() is read directly. A null paper list is handled the
                                    // same way as an empty one.
                                    if (essayTestBean.getData().getPaper() != null && essayTestBean.getData().getPaper().size() != 0) {
                                        // If PAGE_MAX were 10, a page of 6 papers would call
                                        // isMoreData(false) and a page of 10 papers would call
                                        // isMoreData(true).
                                        if (essayTestBean.getData().getPaper().size() < AppConfig.PAGE_MAX) {
                                            mView.isMoreData(false);
                                        } else {
                                            mView.isMoreData(true);
                                        }

                                        // pageNo must parse as a decimal int here. Any other text
                                        // makes Integer.parseInt throw NumberFormatException
                                        // inside onNext.
                                        mView.showPaperData(essayTestBean.getData().getPaper(), Integer.parseInt(pageNo));
                                        mView.AddressData(essayTestBean.getData().getArea());
                                        mView.YearData(essayTestBean.getData().getYear());
                                    } else {
                                        // An empty page on a later load shows the no-data toast
                                        // and calls isMoreData(false); unlike the failure
                                        // branches, it does not call isNeedMoreData.
                                        if (isFrist) {
                                            mView.NoData();
                                        } else {
                                            mView.showToastError(mApp.getmContext().getString(R.string.request_data_no));
                                            mView.isMoreData(false);
                                        }
                                    }
                                } else {
                                    // A code other than 2000 is handled like a stream error:
                                    // ErrorData on the first load, otherwise isNeedMoreData plus
                                    // the request-failed toast.
                                    if (isFrist) {
                                        mView.ErrorData();
                                    } else {
                                        mView.isNeedMoreData();
                                        mView.showToastError(mApp.getmContext().getString(R.string.request_fail));

                                    }

                                }
                            }
                        }
                    });
            addSubscribe(subscription);
        }
    }
}
