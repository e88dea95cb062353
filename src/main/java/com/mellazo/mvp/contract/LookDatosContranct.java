/*
 * Declares a contract where the model fetches a LookDatosBean by course id and token as an
 * Observable. The view receives only the nested LookDadosData object through its one success
 * callback, and no error callback is declared.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.LookDatosBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface LookDatosContranct {
    interface LookDatosModel extends BaseModel {
        Observable<LookDatosBean> getLookDatosInfo(String courseId, String token);
    }

    interface LookDatosView extends MvpView {
        void SuccessData(LookDatosBean.LookDadosData data);
    }

    abstract class LookDatosPresenter extends BasePreaenter<LookDatosView, LookDatosModel> {

        public abstract void getLookDatosInfo(String courseId, String token);
    }
}
