/*
 * Runs keyword searches for two kinds of results, documents and exams, and drives the search
 * screen from the outcome. Both methods share one shape: a NetUtil connectivity check, then a
 * subscription to the model's Observable. Its callbacks stop the view's refresh and then choose
 * between a result list, a not-found notice that quotes the keywords, or an error. Pages arrive as
 * strings and are parsed with Integer.parseInt to detect the first page. The exam search also
 * rejects blank keywords before contacting the model.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.bean.SearchBean;
import com.mellazo.mvp.contract.SearchContract;
import com.mellazo.mvp.model.SearchModel;
import com.bralabex.wheateandtest.appconfig.AppConfig;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

//搜索
public class SearchPresenter extends SearchContract.SearchPresenter {
    /**
     * The model created here is cast to SearchContract.SearchModel in both search methods.
     */
    public SearchPresenter(SearchContract.SearchView view){
        mView = view;
        mModel = new SearchModel();
    }
    @Override
    public void searchDocu(String page, final String keywords, final boolean isFirst) {


        // When offline, isFirst picks the full no-network state. Otherwise isNeedMoreData is
        // called on the view before the short message is shown.
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.stopRefresh();
            if (isFirst){
                mView.NoNetWork();
            }else {
                mView.isNeedMoreData();
                mView.ShowErrorMsg("没有网络");
            }
            mView.stopRefresh();
        }else {
            // page and keywords go straight to the model. keywords is final because the callbacks
            // embed it in the not-found text.
            Subscription subscription= ((SearchContract.SearchModel)mModel).searchDocu(page,keywords).subscribe(new Subscriber<SearchBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {//返回失败
                    mView.stopRefresh();//结束刷新转圈
                    // An error on the first search shows the full error state. On a later page it
                    // calls isNeedMoreData and shows a short busy message.
                    if (isFirst){
                        mView.ErrorData();
                    }else {
                        mView.isNeedMoreData();
                        mView.ShowErrorMsg("服务器繁忙");
                    }


                }

                @Override
                public void onNext(SearchBean searchBean) {//返回成功回调
                    mView.stopRefresh();//结束刷新转圈
                    // A null response counts as an empty page, not an error. Page "0" yields the
                    // not-found notice naming the keywords; any other page ends with a message.
                    if (searchBean == null){//返回的数据为空
                        // page must hold a decimal integer string here, since parseInt throws
                        // NumberFormatException otherwise.
                        if(Integer.parseInt(page)==0){//第一页返回的数据为空

                            mView.SearchNull("没有搜索到“"+keywords+"”相关信息");
                        }else {
                            mView.isNeedMoreData();
                            mView.ShowErrorMsg("已经没有数据了");
                        }
                    }else {
                        // Only code 2000 reaches the result handling. Other codes give the
                        // not-found notice or a message depending on isFirst rather than on page.
                        if (searchBean.getCode()==2000){//返回的结果是成功的
                            if (searchBean.getData()==null||   searchBean.getData().size()==0){//返回的数据为空

                                if(Integer.parseInt(page)==0){//第一页返回的数据为空
                                    mView.SearchNull("没有搜索到“"+keywords+"”相关信息");
                                }else {
                                    // An empty later page here calls isLoadMore(false), whereas
                                    // the null-response branch above calls isNeedMoreData.
                                    mView.isLoadMore(false);
                                    mView.ShowErrorMsg("已经没有数据了");
                                }
                            }else {//返回的数据不为空
                                // Fewer items than AppConfig.PAGE_MAX mark the last page. With a
                                // PAGE_MAX of 10, 4 results would disable load-more and 10 would
                                // leave it enabled.
                                if (searchBean.getData().size()<AppConfig.PAGE_MAX){//返回的数据不达标
                                    mView.isLoadMore(false);
                                }else {//返回的数据达标
                                    mView.isLoadMore(true);
                                }
                                // The whole SearchBean, not just its list, goes to the view.
                                mView.SearchDocu(searchBean);
                            }
                        }else {//返回的结果是失败的
                            if (isFirst){
                                mView.SearchNull("没有搜索到“"+keywords+"”相关信息");
                            }else {
                                mView.ShowErrorMsg("已经没有数据了");
                            }


                        }
                    }
                }

            });
            addSubscribe(subscription);
        }


    }

    /**
     * Follows the same flow as searchDocu but uses the SearchBean class from
     * com.bralabex.wheateandtest.bean. That class is written with its full name because the simple
     * name SearchBean already refers to the imported com.mellazo.bean class.
     */
    @Override
    public void searchExam(String page, final String keywords, final boolean isFirst) {
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.stopRefresh();
            if (isFirst){
                mView.NoNetWork();
            }else {
                mView.isNeedMoreData();
                mView.ShowErrorMsg("没有网络");
            }
            mView.stopRefresh();
        }else if(keywords.trim().isEmpty()){
            mView.stopRefresh();
            mView.ShowErrorMsg("没有输入关键字");
        }else {
            // Reaches the model only when there is a network and the keywords are not blank.
            Subscription subscription= ((SearchContract.SearchModel)mModel).searchExam(page,keywords).subscribe(new Subscriber<com.bralabex.wheateandtest.bean.SearchBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {//返回失败
                    mView.stopRefresh();//结束刷新转圈
                    if (isFirst){
                        mView.ErrorData();
                    }else {
                        mView.isNeedMoreData();
                        mView.ShowErrorMsg("服务器繁忙");
                    }


                }

                @Override
                public void onNext(com.bralabex.wheateandtest.bean.SearchBean searchBean) {//返回成功回调
                    mView.stopRefresh();//结束刷新转圈
                    if (searchBean == null){//返回的数据为空
                        if(Integer.parseInt(page)==0){//第一页返回的数据为空
                            mView.SearchNull("没有搜索到“"+keywords+"”相关信息");
                        }else {
                            mView.isNeedMoreData();
                            mView.ShowErrorMsg("已经没有数据了");
                        }
                    }else {
                        if (searchBean.getCode()==2000){//返回的结果是成功的
                            if (searchBean.getData()==null||   searchBean.getData().size()==0){//返回的数据为空

                                if(Integer.parseInt(page)==0){//第一页返回的数据为空
                                    mView.SearchNull("没有搜索到“"+keywords+"”相关信息");
                                }else {
                                    mView.isLoadMore(false);
                                    mView.ShowErrorMsg("已经没有数据了");
                                }
                            }else {//返回的数据不为空
                                if (searchBean.getData().size()<AppConfig.PAGE_MAX){//返回的数据不达标
                                    mView.isLoadMore(false);
                                }else {//返回的数据达标
                                    mView.isLoadMore(true);
                                }
                                // Delivers the whole bean through SearchExam after the load-more
                                // flag has been set.
                                mView.SearchExam(searchBean);
                            }
                        }else {//返回的结果是失败的
                            if (isFirst){
                                mView.SearchNull("没有搜索到“"+keywords+"”相关信息");
                            }else {
                                mView.ShowErrorMsg("已经没有数据了");
                            }


                        }
                    }
                }

            });
            // Registered with the base presenter in the same way as the document search.
            addSubscribe(subscription);
        }

    }
}
