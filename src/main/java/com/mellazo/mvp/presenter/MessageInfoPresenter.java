/*
 * Loads the details of one message, keyed by umId, through MessageinfoModel and maps the reply to
 * the view's states. Offline, NoNetWork is shown without a request. A request error, a null reply
 * or a code other than 2000 shows ErrorData, and code 2000 with null data shows NoData.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.bean.MessageInfoBean;
import com.mellazo.mvp.contract.MessageinfoContranct;
import com.mellazo.mvp.model.MessageinfoModel;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class MessageInfoPresenter extends MessageinfoContranct.MessageinfoPresenter {

    public MessageInfoPresenter(MessageinfoContranct.MessageinfoView view) {
        this.mView=view;
        mModel=new MessageinfoModel();
    }


    @Override
    public void getMessageInfoData(String umId) {
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.NoNetWork();
        }else {
            Subscription subscription=    ((MessageinfoContranct.MessageinfoModel)mModel).getMessageInfoData(umId)
                        .subscribe(new Subscriber<MessageInfoBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // No stack trace is printed here, so a request error leaves
                                // nothing in the log.
                                mView.ErrorData();
                            }

                            @Override
                            public void onNext(MessageInfoBean messageListBean) {
                                if (messageListBean==null){
                                    mView.ErrorData();
                                }else {
                                    if (messageListBean.getCode()==2000){
                                        if (messageListBean.getData()==null){
                                            mView.NoData();
                                        }else {
                                            // The whole bean is passed to showSuccess, not only
                                            // getData(); at this point its code is 2000 and its
                                            // data is non-null.
                                            mView.showSuccess(messageListBean);
                                        }
                                    }else {
                                        mView. ErrorData();
                                    }
                                }

                            }
                        });
            addSubscribe(subscription);
        }
    }
}
