/*
 * Declares a contract where the model fetches one TestInfoBean by test id as an Observable. The
 * view receives that same bean through TestInfoSuccess, and no error or loading callback is
 * declared.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.TestInfoBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface TestInfoContract {


    interface TestInfoModel extends BaseModel {
        Observable<TestInfoBean> getTestInfo(String testId);
    }

    interface TestInfoView extends MvpView {
        void TestInfoSuccess(TestInfoBean data);
    }

    abstract class TestInfoPresenter extends BasePreaenter<TestInfoView, TestInfoModel> {

        public abstract void getTestInfo(String testId);
    }


}
