/*
 * Declares a paged course contract. The model fetches a MyCourseLiveBean page from a token, a page
 * number, a category and a second token as an Observable. The view receives the nested
 * MyCourseLiveData list, errors, a refresh stop and load-more state.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.MyCourseLiveBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface MyCourseContranct {

    interface MyCourseModel extends BaseModel {
        Observable<MyCourseLiveBean> getMyLiveData(String token, int page, String category, String token2);
    }

    interface MyCourseView extends MvpView {
        void SuccessData(List<MyCourseLiveBean.MyCourseLiveData> data);
        void showErrorMsg(String error);
        void StopResh();
        void IsLoadMore(boolean isLoad);
    }

    abstract class MyCoursePresenter extends BasePreaenter<MyCourseView, MyCourseModel> {

        /**
         * Adds an isRefresh flag to the model's inputs, for five arguments against the model's
         * four. The model's third value is named category, while here the flag is followed by
         * token2 and token3.
         */
        public abstract void getMyLiveData(String token, int page, boolean isRefresh, String token2, String token3);
    }
}
