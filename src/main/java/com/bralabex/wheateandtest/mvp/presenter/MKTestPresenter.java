/*
 * Loads one page of mock-test papers and maps each outcome onto view states. isFrist separates the
 * first load, which uses whole-screen states such as NoNetWork, ErrorData and NoData, from later
 * loads, which call isNeedMoreData and show a toast instead. Every path ends with StopRel, and a
 * successful page also tells the view whether more pages may follow.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.bean.MKTestBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.MKTestContranct;
import com.bralabex.wheateandtest.mvp.model.MKTestModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class MKTestPresenter extends MKTestContranct.MKTestPresenter {

    public MKTestPresenter(MKTestContranct.MKTestView iView) {
        this.mView = iView;
        mModel = new MKTestModel();
    }

    @Override
    public void getMKTestData(String pageNo, final boolean isFrist) {
        if (!NetUtil.isConnected(mApp.getmContext())) {
            if (isFrist) {
                mView.NoNetWork();
            } else {
                mView.isNeedMoreData();
                mView.showToastError(mApp.getmContext().getResources().getString(R.string.net_work_fail));
            }
            // StopRel also runs on the offline path, so the refresh indicator stops even though no
            // request was made.
            mView.StopRel();
        } else {
            Subscription subscription = ((MKTestContranct.MKTestModel) mModel).getMKTestData(pageNo).subscribe(new Subscriber<MKTestBean>() {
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
                public void onNext(MKTestBean mkTestBean) {
                    // StopRel comes first in onNext, so every reply branch, null included, ends
                    // the refresh.
                    mView.StopRel();
                    if (mkTestBean == null) {
                        if (isFrist) {
                            mView.NoData();
                        } else {
                            mView.isNeedMoreData();
                            mView.showToastError(mApp.getmContext().getString(R.string.request_fail));
                        }

                    } else {
                        if (mkTestBean.getCode() == 2000) {
                            if (mkTestBean.getData() != null && mkTestBean.getData().size() != 0) {
                                // A page shorter than PAGE_MAX is taken as the last one. With
                                // PAGE_MAX of 10, 7 items give isMoreData(false) and 10 give
                                // isMoreData(true), and the parsed page number goes to
                                // showPaperData along with the list.
                                if (mkTestBean.getData().size() < AppConfig.PAGE_MAX) {
                                    mView.isMoreData(false);
                                } else {
                                    mView.isMoreData(true);
                                }
                                mView.showPaperData(mkTestBean.getData(), Integer.parseInt(pageNo));
                            } else {
                                // A 2000 reply with a null or empty list gives NoData on the first
                                // load. On later loads it shows a toast and turns off further
                                // loading instead of calling isNeedMoreData.
                                if (isFrist) {
                                    mView.NoData();
                                } else {
                                    mView.showToastError(mApp.getmContext().getString(R.string.request_data_no));
                                    mView.isMoreData(false);
                                }
                            }
                        } else {
                            // Any code other than 2000 is handled the same way as a request error.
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
