/*
 * Sends an open id and a user status to the model and passes the resulting bean to the view's
 * slzcType. There is no connectivity check. An error is only printed with printStackTrace, so the
 * view receives no call when the request fails.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.bean.SlzcTypeBean;
import com.mellazo.mvp.contract.SlzcTypeContract;
import com.mellazo.mvp.model.SlzcTypeModel;

import rx.Subscriber;
import rx.Subscription;

public class SlzcTypePresenter extends SlzcTypeContract.SlzcTypePresenter{

    /**
     * The model created here is cast to the contract's model interface in slzcType.
     */
    public SlzcTypePresenter(SlzcTypeContract.SlzcTypeView view){
        mView=view;
        mModel=new SlzcTypeModel();
    }

    @Override
    public void slzcType(String openId,String userStatus) {
        Subscription subscription= ((SlzcTypeContract.SlzcTypeModel)mModel).slzcType(openId,userStatus)
                .subscribe(new Subscriber<SlzcTypeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(SlzcTypeBean slzcTypeBean) {
                        // The bean reaches the view unchanged and unchecked.
                        mView.slzcType(slzcTypeBean);
                    }
                });
        // Kept with the presenter's other subscriptions through the inherited addSubscribe.
        addSubscribe(subscription);

    }
}
