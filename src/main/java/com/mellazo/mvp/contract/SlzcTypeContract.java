/*
 * Declares a contract where the model fetches a SlzcTypeBean for a num string and a token as an
 * Observable. The BaseView-based view receives that bean through a method with the same name,
 * slzcType.
 */
package com.mellazo.mvp.contract;

import com.mellazo.bean.SlzcTypeBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface SlzcTypeContract {


    interface SlzcTypeModel extends BaseModel{
        Observable<SlzcTypeBean> slzcType(String num,String token);
    }

    interface SlzcTypeView extends BaseView{
        void slzcType(SlzcTypeBean bean);
    }

    abstract class SlzcTypePresenter extends BasePreaenter<SlzcTypeView,SlzcTypeModel>{

        public abstract void slzcType(String num,String token);
    }


}
