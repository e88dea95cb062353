/*
 * Runs a paged keyword search and turns each outcome into calls on the search view. SearchData
 * first checks connectivity through NetUtil. When offline, it shows a full-screen no-network state
 * on a first load, or a toast plus a load-more reset on a later load. When online, it subscribes
 * to the model's observable for the keyword and page and maps a null body, a non-2000 code, an
 * empty list or a filled list to separate view calls. The constructor must run first, since it
 * sets the view and model that every callback uses.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.bean.SearchBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.SearchContranct;
import com.bralabex.wheateandtest.mvp.model.SearchModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class SearchPresenter extends SearchContranct.SearchPresenter {

    /**
     * Binds the given view and creates a new SearchModel, which is cast to the contract's model
     * type each time a search runs.
     */
    public SearchPresenter(SearchContranct.SearchView iView){
        this.mView=iView;
        this.mModel=new SearchModel();
    }
    @Override
    public void SearchData(final String keyWords, final int page, final boolean isFrist) {


        // isFrist decides how failures appear: on a first load the whole screen shows a no-network
        // or error state, while on a later load only a toast appears and isNeedMoreData is called.
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.StopResh();
            if (isFrist){
                mView.NoNetWork();
            }else {
                mView.isNeedMoreData();
                mView.showErrorToast("没有网络!");
            }
            mView.StopResh();
        }else {
            Subscription subscribe = ((SearchContranct.SearchModel) mModel).SearchData(keyWords, page).subscribe(new Subscriber<SearchBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.StopResh();

                    if (isFrist){
                        mView.ErrorData();
                    }else {
                        mView.isNeedMoreData();
                        mView.showErrorToast("服务器繁忙!");
                    }
                    e.printStackTrace();
                }

                @Override
                public void onNext(SearchBean s) {

                    if (s==null){
                        // A null body is judged by page, not isFrist: page 0 shows the no-result
                        // message for the keyword, and any other page reports that there is no
                        // more data.
                        if (page==0){
                            mView.SarrchNoData("没有搜索到关键字"+keyWords+"的相关信息");
                        }else {
                            mView.isNeedMoreData();
                            mView.showErrorToast("已经没有数据了!");
                        }
                    }else {
                        if (s.getCode()==2000){

                            if (s.getData()==null||s.getData().size()==0){
                                if (page==0){
                                    mView.SarrchNoData("没有搜索到 “"+keyWords+"” 的相关信息");
                                }else {
                                    mView.isLoadMore(false);
                                    mView.showErrorToast("已经没有数据了!");
                                }

                            }else {
                                // A page shorter than AppConfig.PAGE_MAX is taken as the last one,
                                // so load-more is switched off, while a full page keeps it on. If
                                // PAGE_MAX were 10, 7 items would turn load-more off and 10 would
                                // keep it on.
                                if (s.getData().size() < AppConfig.PAGE_MAX){
                                    mView.isLoadMore(false);
                                }else {
                                    mView.isLoadMore(true);
                                }

                                mView.showSarchData(s.getData());
                            }
                        }else {
                            if (isFrist){
                                mView.SarrchNoData("没有搜索到关键字"+keyWords+"的相关信息");
                            }else {
                                mView.isNeedMoreData();
                                mView.showErrorToast("已经没有数据了!");
                            }
                        }
                    }

                    // Reached after every onNext branch, so the refresh indicator stops whatever
                    // the body held; onError stops it on its own.
                    mView.StopResh();
                }
            });

            // Hands the subscription to the inherited addSubscribe so it is held with the
            // presenter's other subscriptions.
            addSubscribe(subscribe);
        }
    }
}
