/*
 * Fetches a list of items for the value passed to getItem from its MyserfModel and hands that list
 * unchanged to the view's showItem, with the subscription going to the inherited addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.MyserfItem;
import com.bralabex.wheateandtest.mvp.contranct.MyserfContranct;
import com.bralabex.wheateandtest.mvp.model.MyserfModel;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;

public class MyserfPresenter extends MyserfContranct.MyserfPresenter {

    public MyserfPresenter(MyserfContranct.MyserfView view) {
        this.mView = view;
        mModel = new MyserfModel();
    }

    @Override
    public void getItem(int mMyTestLib) {
        Subscription subscription = ((MyserfContranct.MyserfModel) mModel).getItem(mMyTestLib).subscribe(new Subscriber<List<MyserfItem>>() {
            @Override
            public void onCompleted() {

            }

            // Errors end here without reaching the view, so on failure showItem is never called.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<MyserfItem> myserfItems) {
                mView.showItem(myserfItems);
            }
        });
        addSubscribe(subscription);
    }
}
