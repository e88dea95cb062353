/*
 * Declares the contract for one MultiData view: the model fetches a MultiBean with no arguments,
 * and the presenter's getMultiData adds an isRel flag the model never sees. The view receives the
 * inner MultiData rather than the whole bean, plus error and stop-refresh calls.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.MultiBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface MultiContranct {

    interface MultiView extends MvpView{
        void showMultiData(MultiBean.MultiData multiData);
        void showErrorToast(String msg);
        void StopResh();

    }

    interface MultiModel extends BaseModel{
        Observable<MultiBean> getMultiData();
    }

    abstract class MultiPresent extends BasePreaenter<MultiView,MultiModel>{
        public abstract void getMultiData(boolean isRel);
    }

}
