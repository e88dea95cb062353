/*
 * Declares a course list contract. The model pages courses by an int id, page size, category and
 * token, and orders or cancels an order for a course by id, pid and token. Ordering and cancelling
 * both emit OrderPublishCurseData. The view gets the OpenCourseListBean list, errors, refresh and
 * load-more state, and a message string for each order outcome.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.OrderPublishCurseData;
import com.mellazo.bean.PublishCurseData;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface PublishCurseContrant {

    interface PublishCurseModel extends BaseModel {
        Observable<PublishCurseData> getPublishCurseData(int id, int pagesize, String category,String token);
        Observable<OrderPublishCurseData> orderPublishCourse(String id,String pid,String token);
        Observable<OrderPublishCurseData> cancelOrderPublishCourse(String id,String pid,String token);
    }

    interface PublishCurseListView extends MvpView {
        void getSuceessData(List<PublishCurseData.OpenCourseListBean> data);
        void showErrorMsg(String error);
        void StopResh();
        void IsLoadMore(boolean isloadmore);
        void orderSuccess(String msg);
        void cancelOrderSuccess(String msg);
    }

    abstract class PublishCursePresenter extends BasePreaenter<PublishCurseListView, PublishCurseModel> {
        /**
         * Only this call adds an isRefresh flag. The two order calls take exactly the model's
         * three strings.
         */
        public abstract void getPublishCurseData(int id, int pagesize, boolean isRefresh, String category,String token);
        public abstract void orderPublishCourse(String id,String pid,String token);
        public abstract void cancelOrderPublishCourse(String id,String pid,String token);
    }
};
