/*
 * Declares the contract for refreshing the knowledge-point library. The presenter calls the
 * model's ReshTestLib Observable and delivers the TestLibBean2 through ReshTestLibData, or a
 * message through showErrorMsg, then signals ReshStop.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.TestLibBean2;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface TestLibContranct {

    interface TestLibView extends MvpView {
        //显示错误信息
        void showErrorMsg(String result);

        //获取数据
        void ReshTestLibData(TestLibBean2 data);

        //停止刷新
        void ReshStop();

    }

    /**
     * The boolean argument is not passed on, because the model's ReshTestLib takes none.
     */
    abstract class TestLibPresenter extends BasePreaenter<TestLibView,TestLibModel> {
        //刷新知识考点
        public abstract void ReshTestLib(boolean isTrue);
    }

    interface TestLibModel extends BaseModel {

        Observable<TestLibBean2> ReshTestLib();
    }
}
