/*
 * Loads one page of the daily test list and decides how the view reacts. isFrist separates the
 * first load from later ones: a failed first load falls back to a full NoData state, while a
 * failed later load shows a toast instead. A pageNo of "0" replaces the list, and any other page
 * appends to it. StopRel is called first on every outcome: offline, stream error or response.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.bean.DeilyTestListBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.DeilyTestListContranct;
import com.bralabex.wheateandtest.mvp.model.DeilyTestListModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class DeilyTestListPresenter extends DeilyTestListContranct.DeilyTestListPresenter {


    public DeilyTestListPresenter(DeilyTestListContranct.DeilyTestView iView) {
        this.mView = iView;
        this.mModel = new DeilyTestListModel();
    }

    @Override
    public void getDeilyTestData(final String pageNo, final boolean isFrist) {
        // Being offline is treated like a server failure. With isFrist true the view shows NoData;
        // otherwise it shows a "server busy, try later" toast.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            mView.StopRel();
            if (isFrist) {
                mView.NoData();
            } else {
                mView.showToastError("服务器繁忙，请稍候尝试！");
            }
        } else {
            Subscription subscription = ((DeilyTestListContranct.DeilyTestListModel) mModel)
                    .getDeilyTestData(pageNo)
                    .subscribe(new Subscriber<DeilyTestListBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.StopRel();
                            if (isFrist) {
                                mView.NoData();
                            } else {
                                mView.showToastError("服务器繁忙，请稍候尝试！");
                            }
                        }

                        @Override
                        public void onNext(DeilyTestListBean deilyTestListBean) {
                            mView.StopRel();
                            // A null body and any code other than 2000 get the same fallback:
                            // NoData on a first load, or the busy toast on a later one. Only code
                            // 2000 reaches the data checks.
                            if (deilyTestListBean == null) {
                                if (isFrist) {
                                    mView.NoData();
                                } else {
                                    mView.showToastError("服务器繁忙，请稍候尝试！");
                                }
                            } else if (deilyTestListBean.getCode() == 2000) {
                                // An empty page on a later load marks the end of the list, so the
                                // toast says there is no more data instead of showing the busy
                                // message.
                                if (deilyTestListBean.getData() == null || deilyTestListBean.getData().size() == 0) {
                                    if (isFrist) {
                                        mView.NoData();
                                    } else {
                                        mView.showToastError("已经没有数据了！");
                                    }
                                } else {
                                    // If PAGE_MAX were 10, a page of 7 items would call
                                    // isLoadList(false) and a page of 10 items would call
                                    // isLoadList(true). A full page is therefore taken to mean
                                    // another page may follow.
                                    if (deilyTestListBean.getData().size() < AppConfig.PAGE_MAX) {
                                        mView.isLoadList(false);
                                    } else {
                                        mView.isLoadList(true);
                                    }

                                    // pageNo is compared as text, so only the exact string "0"
                                    // replaces the list. Any other value, such as "00", appends.
                                    if (pageNo.equals("0")) {
                                        mView.showSuccess(deilyTestListBean.getData());
                                    } else {
                                        mView.showSuccessLoad(deilyTestListBean.getData());
                                    }
                                }
                            } else {
                                if (isFrist) {
                                    mView.NoData();
                                } else {
                                    mView.showToastError("服务器繁忙，请稍候尝试！");
                                }
                            }
                        }
                    });
            addSubscribe(subscription);
        }

    }
}
