/*
 * Provides the fixed entry list for the personal menu screen. getItem builds the list on the io
 * scheduler and delivers it on the Android main thread, with no network call involved.
 */
package com.mellazo.mvp.model;

import com.mellazo.R;
import com.mellazo.mvp.contract.MyContract;
import com.bralabex.wheateandtest.bean.MyserfItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyModel implements MyContract.MyModel {
    @Override
    public Observable<List<MyserfItem>> getItem(final int type) {
        return Observable.create(new Observable.OnSubscribe<List<MyserfItem>>() {
            @Override
            public void call(Subscriber<? super List<MyserfItem>> subscriber) {
                // Only type 1 emits the list; subscribers receive no item for any other type.
                switch (type){
                    case 1:
                        subscriber.onNext(getItemData());
                        break;
                }
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Builds a new list of fourteen entries on each call, each pairing a label with a drawable.
     * The first argument runs from 1 to 5 in non-decreasing order, so entries that share it sit
     * next to each other. The first entry uses a five-argument constructor, the rest use four.
     */
    private List<MyserfItem> getItemData() {
        List<MyserfItem> list=new ArrayList<>();
        list.add(new MyserfItem(1,"账号信息", R.drawable.ic_zhxx,false,false));
        list.add(new MyserfItem(1,"选择考试",R.drawable.ic_xzks,false));
        list.add(new MyserfItem(2,"综合评估",R.drawable.ic_zhpg,false));
        list.add(new MyserfItem(2,"练习记录",R.drawable.ic_lxjl,false));
        list.add(new MyserfItem(2,"错题记录",R.drawable.ic_ctjl,false));
        list.add(new MyserfItem(3,"全部订单",R.drawable.ic_qbdd,false));
        list.add(new MyserfItem(3,"我的直播",R.drawable.ic_wdzb,false));
        list.add(new MyserfItem(3,"我的点播",R.drawable.ic_wddb,false));
        list.add(new MyserfItem(3,"我的批改",R.drawable.ic_wdpg,false));
        list.add(new MyserfItem(3,"我的收藏",R.drawable.ic_wdsc,false));
        list.add(new MyserfItem(4,"课程下载",R.drawable.ic_kcxz,false));
        list.add(new MyserfItem(4,"讲义下载",R.drawable.ic_jyxz,false));
        list.add(new MyserfItem(4,"咨询客服",R.drawable.ic_kf,false));
        list.add(new MyserfItem(5,"系统设置",R.drawable.ic_xtsz,false));
        return list;
    }
}
