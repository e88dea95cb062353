/*
 * Requests a live-session login for a course id and a type, and delivers the returned access token
 * to the view. A loading view is shown before the request and hidden in onError and onNext. Every
 * failure, including no network, is reported through showMdView.
 */
package com.mellazo.mvp.presenter;

import android.util.Log;

import com.mellazo.bean.ZalreRexBean;
import com.mellazo.mvp.contract.ZalreRexContract;
import com.mellazo.mvp.model.ZalreRexModel;
import com.mellazo.xApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class ZalreRexPresenter extends ZalreRexContract.ZalreRexPresenter{
    public ZalreRexPresenter(ZalreRexContract.ZalreRexView view){
        mView=view;
        mModel=new ZalreRexModel();
    }
    @Override
    public void getLiveLogin(String courseId ,String type) {
        if (!NetUtil.isConnected(xApp.getmContext())){
            // When offline, the loading view is never shown, so there is nothing to hide.
            mView.showMdView("当前没有网络");
        }else {
            mView.ShowLoadView("请求中...");
            Subscription subscription=((ZalreRexContract.ZalreRexModel)mModel).getLiveLogin(courseId,type)
            .subscribe(new Subscriber<ZalreRexBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mView.HindLoadView();
                    mView.showMdView("服务器繁忙，请稍候尝试！");
                    // Besides the stack trace, the message is logged under the tag "eee".
                    Log.e("eee","msg-"+e.getMessage());
                }

                @Override
                public void onNext(ZalreRexBean zalreRexBean) {
                    mView.HindLoadView();
                    // Both the bean and its data object must be present before the code is read.
                    if (zalreRexBean==null){
                        mView.showMdView("服务器繁忙，请稍候尝试！");
                    }else if (zalreRexBean.getData()==null){
                        mView.showMdView("服务器繁忙，请稍候尝试！");
                    }else {
                        if (zalreRexBean.getCode()== 2000){

                            // The token sits two levels deep and is read as
                            // getData().getData().getAccess_token().
                            mView.LoginSuccess(zalreRexBean.getData().getData().getAccess_token());
                        }else {
                            // On any other code the server's getMsg text is shown.
                            mView.showMdView(zalreRexBean.getMsg());
                        }
                    }

                }
            });

            addSubscribe(subscription);
        }


    }
}
