/*
 * Declares the saved-course contract. The model pages through saved courses by token and page and
 * cancels saves in bulk, both as Observables. The view receives the MySaveCourseData list, loading
 * and refresh state, load-more state, errors and a cancel confirmation.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.MySaveCourseBean;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;
import java.util.Set;

import rx.Observable;

public interface MyCourseFavoriteContranct {
    interface MyCourseFavoriteModel extends BaseModel {
        Observable<MySaveCourseBean> getCourseSaveData(String token, int page);

        /**
         * Ids arrive as a Set, so a duplicate id can appear only once in a request. The view's
         * userCancelSuccess carries no data about which items were cancelled.
         */
        Observable<BaseBean> userCancelSave(Set<String> ids,String type,List<String> token);
    }

    interface MyCourseFavoriteView extends MvpView {
        void SuccessData(List<MySaveCourseBean.MySaveCourseData> data);
        void showLoadView(String error);
        void cancelLoadView();
        void isMoreLoad(boolean isLoadMore);
        void StopResh();
        void showErrorToast(String error);
        void userCancelSuccess();

    }

    abstract class MyCourseFavoritePresenter extends BasePreaenter<MyCourseFavoriteView, MyCourseFavoriteModel> {
        /**
         * The isLoadmore flag is not part of the model call, which takes only token and page.
         */
        public abstract void getCourseSaveData(String token,int page,boolean isLoadmore);
        public abstract void userCancelSave(Set<String> ids,String type,List<String> token);
    }
}
