/*
 * Supplies the fixed menu entries for the personal page. getItem builds them inside an Observable
 * that runs on an io thread and is observed on the main thread.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.MyserfItem;
import com.bralabex.wheateandtest.mvp.contranct.MyserfContranct;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * desc：设置我的页面数据
 */

public class MyserfModel implements MyserfContranct.MyserfModel {

    @Override
    public Observable<List<MyserfItem>> getItem(final int type) {

        Observable<List<MyserfItem>> myObservable = Observable.create(new Observable.OnSubscribe<List<MyserfItem>>() {
            @Override
            public void call(Subscriber<? super List<MyserfItem>> subscriber) {
                // Only type 1 is handled; it emits the list once without onCompleted. Any other
                // type emits nothing and never terminates.
                switch (type){
                    case 1:
                        subscriber.onNext(getItemData());
                        break;
                }
            }
        }).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        return myObservable;
    }


    private List<MyserfItem> getItemData(){
        List<MyserfItem> lists = new ArrayList<>();
        // The first constructor argument is 1 for the collection, evaluation, practice-record and
        // mistake-record entries, and 2 for system settings. The list keeps the order in which the
        // entries are added.
        MyserfItem myserfItem1 = new MyserfItem(1,"我的收藏", R.drawable.mysave);
        MyserfItem myserfItem2 = new MyserfItem(1,"综合评估", R.drawable.zlfxbg);
        MyserfItem myserfItem3 = new MyserfItem(1,"练习记录", R.drawable.lxjl);
        MyserfItem myserfItem4 = new MyserfItem(1,"错题记录", R.drawable.ctjl);
        MyserfItem myserfItem5 = new MyserfItem(2,"系统设置", R.drawable.xtsz);

        lists.add(myserfItem1);
        lists.add(myserfItem2);
        lists.add(myserfItem3);
        lists.add(myserfItem4);
        lists.add(myserfItem5);
        return lists;
    }
}
