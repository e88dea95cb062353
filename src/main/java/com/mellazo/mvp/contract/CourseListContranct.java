/*
 * Declares the course list contract. The model loads a page of courses by page number, page size,
 * category and token as an Observable of CourseListData. The view receives the nested
 * CourseListBean list, errors, a refresh stop and load-more state.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.CourseListData;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface CourseListContranct {
    interface CourseListModel extends BaseModel{
        Observable<CourseListData> getCourseListData(int page, int pagesize, String category,String token);
    }
    interface CourseListView extends MvpView{
        void getSuceessData(List<CourseListData.CourseListBean> data);
        void showErrorMsg(String error);
        void StopResh();
        void IsLoadMore(boolean isloadmore);
    }
    abstract  class  CourseListPresenter extends BasePreaenter<CourseListView,CourseListModel>{
        /**
         * Adds an isRefresh flag that the model does not take. Telling a refresh from a next page
         * therefore rests with the presenter and the view's StopResh and IsLoadMore callbacks.
         */
        public abstract void getCourseListData(int page, int pagesize, boolean isRefresh, String category ,String token);
    }

}
