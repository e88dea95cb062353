/*
 * Declares the essay test listing contract: the model fetches an EssayTestBean filtered by test
 * type, area, year and Taketh. The view receives PaperBean lists with a size, area and year
 * choices, more-data flags, errors, and clear and stop-refresh signals.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.AreaBean;
import com.bralabex.wheateandtest.bean.EssayTestBean;
import com.bralabex.wheateandtest.bean.PaperBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface EssayTestContranct {

    interface EssayTestView extends MvpView {
        void showPaperData(List<PaperBean> paperBeans,int size);
        void isMoreData(boolean isMore);
        void AddressData(List<AreaBean> addressData);
        void YearData(List<String> yearData);
        void isNeedMoreData();
        void showToastError(String msg);
        void StopRel();
        void clearData();
    }

    interface EssayTestModel extends BaseModel {
        Observable<EssayTestBean> getEssayTestData(String testType, String area, String year, String Taketh);
    }

    abstract class EssayTestPresenter extends BasePreaenter<EssayTestView, EssayTestModel> {
        /**
         * Loading sits between year and Taketh here but is absent from the model call, so the two
         * signatures differ in argument positions.
         */
        public abstract void getEssayTestData(String testType, String area, String year, boolean Loading, String Taketh);
    }

}
