/*
 * Loads favorite data of a given type and converts a FavoriteBean into a list of NodeBean for the
 * view. getFavorityeData checks connectivity, fetches the data and, on success, passes the whole
 * bean to SuccessData. getNodeBean asks the same FavoriteModel instance to build the nodes and
 * forwards them to getNodeBeanData. Each method registers its own subscription through
 * addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.NodeBean;
import com.bralabex.wheateandtest.bease.FavoriteBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.FavoriteContanct;
import com.bralabex.wheateandtest.mvp.model.FavoriteModel;
import com.bralabex.wheateandtest.util.NetUtil;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class FavoritePrensenter extends FavoriteContanct.FavoritePrensenter {

    public FavoritePrensenter(FavoriteContanct.FavoriteView iVeiw) {
        this.mView = iVeiw;
        this.mModel = new FavoriteModel();
    }

    @Override
    public void getFavorityeData(int type, final boolean isFrist) {
        // When offline, a first load shows NoNetWork and a later one shows a "network
        // disconnected, please check" toast. StopResh follows in both cases.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            if (isFrist) {
                mView.NoNetWork();
            } else {
                mView.showErrorToast("网络断开，请检查！");
            }
            mView.StopResh();
        } else {
            Subscription subscription = ((FavoriteContanct.FavoriteModel) mModel)
                    .getFavorityeData(type)
                    .subscribe(new Subscriber<FavoriteBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A stream error gives ErrorData on a first load, or the busy toast on
                            // a later one, and then calls StopResh.
                            if (isFrist) {
                                mView.ErrorData();
                            } else {
                                mView.showErrorToast("服务器繁忙，请稍候尝试！");
                            }
                            mView.StopResh();

                        }

                        @Override
                        public void onNext(FavoriteBean s) {
                            // StopResh is called before any check, so every response path stops
                            // it.
                            mView.StopResh();
                            if (s == null) {
                                if (isFrist) {
                                    mView.ErrorData();
                                } else {
                                    mView.showErrorToast("服务器繁忙，请稍候尝试！");
                                }
                            } else if (s.getCode() == 2000) {
                                // Unlike the failure branches, an empty successful result shows
                                // NoData whatever the value of isFrist.
                                if (s.getData() == null || s.getData().size() == 0) {
                                    mView.NoData();
                                } else {
                                    // The whole bean, not only its data list, is passed on;
                                    // getNodeBean takes the same FavoriteBean type.
                                    mView.SuccessData(s);
                                }
                            } else {
                                if (isFrist) {
                                    mView.ErrorData();
                                } else {
                                    mView.showErrorToast("服务器繁忙，请稍候尝试！");
                                }

                            }
                        }
                    })
            ;
            addSubscribe(subscription);
        }
    }

    @Override
    public void getNodeBean(FavoriteBean favoriteBean) {
        // The node list is forwarded exactly as the model emits it, with no null or empty check.
        Subscription subscription = ((FavoriteContanct.FavoriteModel) mModel)
                .getNodeBean(favoriteBean)
                .subscribe(new Subscriber<List<NodeBean>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<NodeBean> nodeBeen) {
                        mView.getNodeBeanData(nodeBeen);
                    }
                });
        addSubscribe(subscription);
    }
}
