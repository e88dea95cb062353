/*
 * Declares the search contract for two kinds of result. searchDocu yields this app's SearchBean,
 * and searchExam yields the wheateandtest SearchBean of the same simple name, so that one has to
 * be written fully qualified. Page is a String in both calls. The view also has callbacks for an
 * empty search, errors, a refresh stop, load-more state and a request for more data.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.SearchBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface SearchContract {

    interface SearchModel extends BaseModel{
        Observable<SearchBean> searchDocu(String keyword, String page);
        Observable<com.bralabex.wheateandtest.bean.SearchBean> searchExam(String keyword, String page);
    }
    interface SearchView extends MvpView{
        void SearchExam(com.bralabex.wheateandtest.bean.SearchBean bean);
        void SearchDocu(SearchBean bean);
        void SearchNull(String searchEdit);
        void ShowErrorMsg(String error);
        void stopRefresh();
        void isLoadMore(boolean isMore);
        void isNeedMoreData();
    }
    abstract class SearchPresenter extends BasePreaenter<SearchView,SearchModel>{

        /**
         * Adds an isLoadMore flag that the model's searchExam does not take; searchDocu below
         * follows the same shape.
         */
        public abstract  void searchExam(String keyword, String page,boolean isLoadMore);
        public abstract  void searchDocu(String keyword, String page,boolean isLoadMore);
    }

}
