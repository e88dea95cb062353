/*
 * Declares the MKTest listing contract: the model fetches an MKTestBean for a module id, and the
 * view receives MKTestData lists with a size, more-data flags, errors, and clear and stop-refresh
 * signals.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.MKTestBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface MKTestContranct {
    interface MKTestView extends MvpView {
        void showPaperData(List<MKTestBean.MKTestData> mData, int Size);

        void isMoreData(boolean isMore);

        void isNeedMoreData();

        void showToastError(String msg);

        void StopRel();

        void clearData();
    }

    interface MKTestModel extends BaseModel {
        Observable<MKTestBean> getMKTestData(String moduleId);
    }

    abstract class MKTestPresenter extends BasePreaenter<MKTestView, MKTestModel> {
        /**
         * The add flag stays with the presenter; the model sees only the module id.
         */
        public abstract void getMKTestData(String moduleId, boolean add);
    }
}
