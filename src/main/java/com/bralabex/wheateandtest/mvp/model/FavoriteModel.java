/*
 * Loads the user's favorite questions or error questions and turns the response into a tree of
 * NodeBean items. The response is nested up to three levels deep, as categories, children and
 * grandchildren. getFavorityeData fetches a FavoriteBean, and a caller then passes it to
 * getNodeBean. getNodeBean builds the tree on an io thread and delivers it on the Android main
 * thread.
 */
package com.bralabex.wheateandtest.mvp.model;

import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.ClassIfBean;
import com.bralabex.wheateandtest.bean.NodeBean;
import com.bralabex.wheateandtest.bease.FavoriteBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mvp.contranct.FavoriteContanct;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FavoriteModel implements FavoriteContanct.FavoriteModel {
    @Override
    public Observable<FavoriteBean> getFavorityeData(int type) {
        Data data = new Data();
        return type == 1 ? ApiEngine.getInstance().getApiService().getFavoriteData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<FavoriteBean>switchThread()) :
                ApiEngine.getInstance().getApiService().getErrorData(HttpUtils.getIntance().getJsonData(data,true)).compose(RxSchedulers.<FavoriteBean>switchThread());
    }

    /**
     * Unlike the other wrapped conversions, this one also switches to the main thread for
     * delivery, so subscribers can update views directly.
     */
    @Override
    public Observable<List<NodeBean>> getNodeBean(final FavoriteBean favoriteBean) {
        Observable<List<NodeBean>> observable = Observable.create(new Observable.OnSubscribe<List<NodeBean>>() {
            @Override
            public void call(Subscriber<? super List<NodeBean>> subscriber) {
                subscriber.onNext(getNodeList(favoriteBean));
            }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        return observable;
    }

    /**
     * Only top-level entries are added to the returned list. Child and grandchild nodes are
     * created with their parent passed to the NodeBean constructor and are not added here, so they
     * reach the caller only through that parent link. For example, 2 top-level entries with 3
     * children each give a list of size 2. getData() must be non-null.
     */
    private List<NodeBean> getNodeList(FavoriteBean favoriteBean) {
        List<NodeBean> mDataList = new ArrayList<NodeBean>();
        for (int i = 0; i < favoriteBean.getData().size(); i++) {
            // Top-level nodes get a null parent, which marks them as roots of the tree.
            NodeBean node = new NodeBean(null, new ClassIfBean(favoriteBean.getData().get(i).getName(), favoriteBean.getData().get(i).getK_id(), favoriteBean.getData().get(i).getQues_count()));
            mDataList.add(node);
            // Null and empty child lists are both skipped, so a leaf category yields just its own
            // node.
            if (favoriteBean.getData().get(i).getChild() != null && favoriteBean.getData().get(i).getChild().size() != 0) {
                for (int j = 0; j < favoriteBean.getData().get(i).getChild().size(); j++) {
                    NodeBean node2 = new NodeBean(node, new ClassIfBean(favoriteBean.getData().get(i).getChild().get(j).getName(), favoriteBean.getData().get(i).getChild().get(j).getK_id(), favoriteBean.getData().get(i).getChild().get(j).getQues_count()));
                    if (favoriteBean.getData().get(i).getChild().get(j).getChild() != null && favoriteBean.getData().get(i).getChild().get(j).getChild().size() != 0) {
                        for (int k = 0; k < favoriteBean.getData().get(i).getChild().get(j).getChild().size(); k++) {
                            // Third-level nodes are not stored in a variable. Their only
                            // connection is the parent node2 passed to the constructor, and
                            // nesting deeper than this level is ignored.
                            new NodeBean(node2, new ClassIfBean(favoriteBean.getData().get(i).getChild().get(j).getChild().get(k).getName(), favoriteBean.getData().get(i).getChild().get(j).getChild().get(k).getK_id(), favoriteBean.getData().get(i).getChild().get(j).getChild().get(k).getQues_count()));
                        }
                    }
                }
            }
        }
        return mDataList;
    }
}
