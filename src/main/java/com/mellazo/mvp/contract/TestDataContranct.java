/*
 * Declares a paged test data contract. The model fetches a TestDataBean by category and page as an
 * Observable. The view receives results typed only as Object, errors, a refresh stop and load-more
 * state. The presenter adds a load-more flag that the model does not take.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.TestDataBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface TestDataContranct {
    interface TestDataView extends MvpView {
        void StopResh();
        void isLoadMoreData(boolean isLoadMore);
        void showSuccessData(Object obj);
        void showErrorToast(String error);
    }
    interface TestDataModel extends BaseModel {
        Observable<TestDataBean> getTestData(String category, int page);
    }

    abstract class TestDataPresenter extends BasePreaenter<TestDataView, TestDataModel> {
        public abstract void getTestData(boolean isloadmore,String category,int page);
    }
}
