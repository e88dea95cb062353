/*
 * Base of every presenter: it holds the view and the model it works for, and collects the Rx
 * subscriptions of its requests so that MvpActivity and MvpFragment can drop them all at once when
 * their screen goes away (no callback then reaches a dead view).
 */
package com.bralabex.wheateandtest.bease;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BasePreaenter<V extends BaseView, M extends BaseModel> {

    protected V mView;
    protected M mModel;
    private CompositeSubscription mCompositeSubscription;

    protected void addSubscribe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    /**
     * Unsubscribes every request added so far; later additions start a new set.
     */
    public void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }
}
