/*
 * Loads one page of new messages from NewMessageModel and maps each outcome onto the view.
 * getNewMessage checks connectivity first, then subscribes to the model. On the no-network, error
 * and next paths it stops the refresh indicator before choosing a callback. isFirst decides
 * between full-screen states and a toast, and the subscription goes to addSubscribe.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.bean.NewMessageBean;
import com.mellazo.config.XmAppConfig;
import com.mellazo.mvp.contract.NewMessageContranct;
import com.mellazo.mvp.model.NewMessageModel;
import com.mellazo.xApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class NewMessagePresenter extends NewMessageContranct.NewMessagePresenter {
      public NewMessagePresenter(NewMessageContranct.NewMessageView view){
          this.mView=view;
          mModel=new NewMessageModel();
      }
    @Override
    public void getNewMessage(int page, boolean isFirst) {
        // With no network no request is made: a first load shows the no-network screen, and a
        // later one only shows a toast.
        if (!NetUtil.isConnected(xApp.getmContext())){
            mView.StopResh();
            if (isFirst){
                mView.NoNetWork();
            }else {
              mView.showErrorToast("当前没有网络！");
            }
            return;
        }
       Subscription subscription=((NewMessageContranct.NewMessageModel)mModel).getNewMessage(page).subscribe(new Subscriber<NewMessageBean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.StopResh();
                if (isFirst){
                    mView.ErrorData();
                }else {
                   mView.showErrorToast("服务器繁忙，请稍候尝试！");
                }
            }

            @Override
            public void onNext(NewMessageBean obligationBean) {
                mView.StopResh();
                // A null body is treated like a server failure, with the same split on isFirst as
                // onError.
                if (obligationBean==null){
                    if (isFirst){
                        mView.ErrorData();
                    }else {
                       mView.showErrorToast("服务器繁忙，请稍候尝试！");
                    }
                }else if (obligationBean.getCode()==2000){
                    // Here an empty result is judged by isFirst rather than by page number.
                    // isMoreLoad is not called on this branch.
                    if (obligationBean.getData()==null||obligationBean.getData().size()==0){
                        if (isFirst){
                            mView.NoData();
                        }else {
                           mView.showErrorToast("已经木有数据了！");
                        }
                    }else {
                        // Fewer than XmAppConfig.PAGE_MAX items marks the last page, so load-more
                        // is turned off; a full page turns it on.
                        if (obligationBean.getData().size()< XmAppConfig.PAGE_MAX){
                            mView.isMoreLoad(false);
                        }else {
                            mView.isMoreLoad(true);
                        }
                        mView.SuccessData(obligationBean.getData());
                    }
                }else {
                    // Codes other than 2000 are reported the same way as a null body.
                    if (isFirst){
                        mView.ErrorData();
                    }else {
                        mView.showErrorToast("服务器繁忙，请稍候尝试！");
                    }
                }
            }
        });
        addSubscribe(subscription);
    }
}
