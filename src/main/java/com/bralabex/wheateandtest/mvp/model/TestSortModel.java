/*
 * Loads sort data for the id carried by the launching Intent. getTestSortData validates the Intent
 * on an io thread, requiring non-null, non-empty "SortName" and "KnortId" extras, and fails with a
 * message naming the missing item. Only KnortId is then handed to post, which calls getData and
 * filters its reply. A reply with code 2000 is forwarded; a null reply, any other code or a
 * request error becomes the same generic busy-server error.
 */
package com.bralabex.wheateandtest.mvp.model;

import android.content.Intent;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.TestSortBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.TestSortContanct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestSortModel implements TestSortContanct.TestSortModel {
    @Override
    public Observable<TestSortBean> getTestSortData(final Intent intent) {
        Observable<TestSortBean> observable = Observable.create(new Observable.OnSubscribe<TestSortBean>() {
            @Override
            public void call(Subscriber<? super TestSortBean> subscriber) {
                // Checks run in the order intent, SortName, KnortId, so only the first missing
                // item is reported. For example, an Intent lacking both extras fails with
                // "缺少SortName".
                if (intent == null) {
                    subscriber.onError(new Throwable("缺少intent"));
                } else {
                    String sortName = intent.getStringExtra("SortName");
                    String knortId = intent.getStringExtra("KnortId");
                    if (sortName == null || sortName.equals("")) {
                        subscriber.onError(new Throwable("缺少SortName"));
                    } else {
                        if (knortId == null || knortId.equals("")) {
                            subscriber.onError(new Throwable("缺少KnortId"));
                        } else {
                            post(knortId, subscriber);
                        }
                    }
                }
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    @Override
    public Observable<TestSortBean> getData(String KnortId) {
        Data data = new Data();
        // getData can be called directly, bypassing the Intent checks; it does no validation of
        // its own before setting the id as knows_id.
        data.setKnows_id(KnortId);
        return ApiEngine.getInstance().getApiService().getTestSortData(HttpUtils.getIntance().getJsonData(data,true))
                .compose(RxSchedulers.<TestSortBean>switchThread());
    }

    private void post(String kId, final Subscriber<? super TestSortBean> subscriber) {
        getData(kId).subscribe(new Subscriber<TestSortBean>() {
            @Override
            public void onCompleted() {
                // Completion from getData is forwarded, so the outer subscriber completes along
                // with the inner request.
                subscriber.onCompleted();
            }

            @Override
            public void onError(Throwable e) {
                // The original exception is printed and then replaced, so the subscriber only ever
                // sees the generic message, never the underlying cause.
                e.printStackTrace();
                subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
            }

            @Override
            public void onNext(TestSortBean bean) {
                if (bean == null) {
                    subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
                } else {
                    int code = bean.getCode();
                    if (code == 2000) {
                        subscriber.onNext(bean);
                    } else {
                        subscriber.onError(new Throwable("服务器繁忙，请稍候尝试！"));
                    }
                }
            }
        });
    }
}
