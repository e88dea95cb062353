/*
 * Declares the search contract: a keyword search fetched one page at a time. The presenter calls
 * the model's SearchData Observable and routes the result to showSarchData or SarrchNoData. Paging
 * is controlled through isLoadMore, isNeedMoreData and StopResh.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.SearchBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface SearchContranct {

    /**
     * SarrchNoData takes a message for the empty-result case, separate from showErrorToast.
     */
    interface SearchView extends MvpView{

        void showErrorToast(String msg);
        //数据为空
        void SarrchNoData(String msg);
        //加载内容
        void showSarchData(List<SearchBean.SearchData> list);
        //判断是否有更多
        void isLoadMore(boolean is);
        //上拉加载
        void  isNeedMoreData();
        //停止刷新
        void StopResh();
    }


    interface SearchModel extends BaseModel{
        //搜索数据
        Observable<SearchBean> SearchData(String search_key, int page);
    }
    /**
     * The boolean third argument is not passed to the model's two-argument SearchData.
     */
    abstract class SearchPresenter extends BasePreaenter<SearchContranct.SearchView,SearchContranct.SearchModel> {
        //搜索数据
        public abstract void SearchData(String search_key, int page, boolean is);
    }
}
