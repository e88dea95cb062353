/*
 * Fetches the profile item list for a user type from MyModel and hands each emitted list to the
 * view's showItem.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.mvp.contract.MyContract;
import com.mellazo.mvp.model.MyModel;
import com.bralabex.wheateandtest.bean.MyserfItem;

import java.util.List;

import rx.Subscriber;

public class MyPresenter extends MyContract.MyPresenter {

    public MyPresenter(MyContract.MyView view) {
        this.mView=view;
        mModel=new MyModel();
    }

    /**
     * The model is cast to MyContract.MyModel to reach getItem, and the observable is subscribed
     * to at once.
     */
    @Override
    public void getItem(int userType) {
         ((MyContract.MyModel)mModel).getItem(userType).subscribe(new Subscriber<List<MyserfItem>>() {
            @Override
            public void onCompleted() {

            }

            // Errors are only printed, and the view gets no callback.
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(List<MyserfItem> myserfItems) {
                 ((MyContract.MyView)mView).showItem(myserfItems);
            }
        });
    }
}
