/*
 * Fetches the home-screen data through HomeModel and hands the NewHomeBean to the view. A missing
 * connection and any request error are both reported through NoNetWork. The reply is passed on
 * without a null or code check.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.bean.NewHomeBean;
import com.mellazo.mvp.contract.HomeContract;
import com.mellazo.mvp.model.HomeModel;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class HomePresenter extends HomeContract.HomePresenter {

    public HomePresenter(HomeContract.HomeView view) {
        this.mView=view;
        mModel=new HomeModel();
    }


    @Override
    public void indexData() {
        if (!NetUtil.isConnected(mApp.getmContext())){

            mView.NoNetWork();
        }else {
            Subscription subscription=    ((HomeContract.HomeModel)mModel).indexData()
                        .subscribe(new Subscriber<NewHomeBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                          e.printStackTrace();
                          mView.NoNetWork();
                            }

                            @Override
                            public void onNext(NewHomeBean newHomeBean) {
                                // Any emitted bean, null included, goes straight to IndexData, so
                                // the view has to cope with whatever the reply contains.
                                mView.IndexData(newHomeBean);
                            }
                        });
            addSubscribe(subscription);

        }
    }
}
