/*
 * Loads one page of selectable items for an area, handling page 0 as the first load and any other
 * page as a follow-up load. Each failure path picks its view callback from the page: page 0
 * reports NoNetWork, ErrorData or NoData, while later pages report LoadErrorData or LoadNoData. A
 * 2000 response with a non-empty list goes to showReshSuccess for any page, and the subscription
 * is passed to addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.KnortSelectBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.KnortSelectContranct;
import com.bralabex.wheateandtest.mvp.model.KnortSelectModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class KnortSelectpresenter extends KnortSelectContranct.KnortSelectPresenter {

    public KnortSelectpresenter(KnortSelectContranct.KnortSelectView mView) {
        this.mView = mView;
        mModel = new KnortSelectModel();
    }

    /**
     * page is final because the subscriber reads it. Going offline on page 0 gives NoNetWork,
     * while on page 3 it gives LoadErrorData; later pages have no separate no-network state.
     */
    @Override
    public void getKnortSelectData(String area_id, final int page) {
        if (!NetUtil.isConnected(mApp.getmContext())) {
            if (page == 0) {
                mView.NoNetWork();
            } else {
                mView.LoadErrorData();
            }
            return;
        }
        Subscription subscription =
                ((KnortSelectContranct.KnortSelectModel) mModel)
                        .getKnortSelectData(area_id, page)
                        .subscribe(new Subscriber<KnortSelectBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (page == 0) {
                                    mView.ErrorData();
                                } else {
                                    mView.LoadErrorData();
                                }
                            }

                            @Override
                            public void onNext(KnortSelectBean knortSelectBean) {
                                // A non-2000 code is handled like a transport error, and an empty
                                // list like the end of the data: an empty page 0 calls NoData,
                                // while an empty page 2 calls LoadNoData.
                                if (knortSelectBean.getCode() == 2000) {
                                    //请求数据成功之后
                                    if (knortSelectBean.getData() == null || knortSelectBean.getData().size() == 0) {
                                        if (page == 0) {
                                            mView.NoData();
                                        } else {
                                            mView.LoadNoData();
                                        }
                                        return;
                                    }
                                    mView.showReshSuccess(knortSelectBean.getData());
                                } else {
                                    if (page == 0) {
                                        mView.ErrorData();
                                    } else {
                                        mView.LoadErrorData();
                                    }
                                }
                            }
                        });
        addSubscribe(subscription);
    }
}
