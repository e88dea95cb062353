/*
 * Declares the daily-test list contract: the model fetches a DeilyTestListBean for a time string.
 * The view receives DeilyTestListData lists through showSuccess or showSuccessLoad, plus error,
 * load-flag and stop-refresh calls.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.DeilyTestListBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface DeilyTestListContranct {

    interface DeilyTestView extends MvpView{
        void showSuccess(List<DeilyTestListBean.DeilyTestListData> moudList);
        void showSuccessLoad(List<DeilyTestListBean.DeilyTestListData> moudList);
        void showToastError(String error);
        void isLoadList(boolean isLoad);
        void StopRel();

    }

    interface DeilyTestListModel extends BaseModel{
        Observable<DeilyTestListBean> getDeilyTestData(String time);
    }

    abstract class DeilyTestListPresenter extends BasePreaenter<DeilyTestView,DeilyTestListModel>{
        /**
         * The isRel flag stays with the presenter; the model receives only the time.
         */
        public abstract void getDeilyTestData(String time, boolean isRel);
    }

}
