/*
 * Declares the mock-exam contract: the model loads a MockInfoBean with no arguments, and for an
 * enrolment id calls signMock or isMock, each emitting a MockIsBean. The presenter repeats all
 * three calls with the same arguments, and the view has a matching callback for each plus loading
 * and error feedback.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.MockInfoBean;
import com.bralabex.wheateandtest.bean.MockIsBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface MockContract {

    interface MockView extends MvpView {
        //显示错误的信息
        void showErrorToast(String msg);

        void getMockInfo(MockInfoBean mockInfoBean);
        //签报价的方法
        void signMock(MockIsBean mockIsBean);

        void isMock(MockIsBean mockIsBean);
        //调用显示加载动画
        void showLoadView(String msg);
        //隐藏加载动画
        void closeLoadView();

    }

    interface MockModel extends BaseModel {
        //当进入这个界面的如果的更新相关的方法
        Observable<MockInfoBean> getMockInfo();
        //签报价的方法
        Observable<MockIsBean> signMock(String enrolId);
        //判断是否报名了
        Observable<MockIsBean> isMock(String enrolId);
    }

    abstract class MockPresenter extends BasePreaenter<MockView, MockModel> {
        //获取模荟正相关的信息
        public abstract void getMockInfo();
        //签报价的方法
        public abstract void signMock(String enrolId);

        public abstract void isMock(String enrolId);

    }
}
