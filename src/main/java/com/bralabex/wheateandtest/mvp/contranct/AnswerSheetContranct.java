/*
 * Declares the answer-sheet MVP contract, where each abstract presenter method mirrors a model
 * method that returns an Observable. Submitting a test emits a ComPetentBean, the same type the
 * view's PostSuccessTestData accepts. getUserSelectOption takes the ProblemData list and emits a
 * list of UserAnswerBean.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bean.UserAnswerBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface AnswerSheetContranct {

    interface AnswerSheetView extends MvpView{
        void PostSuccessTestData(ComPetentBean compentTetBean);
        void getPostAnswerData(String id);

    }

    interface AnswerSheetModel extends BaseModel{

        /**
         * The presenter's postTestData takes the same five String arguments in the same order, so
         * both signatures must change together.
         */
        Observable<ComPetentBean> postTestData(String testId, String answer, String sumTime, String address, String phone);
        Observable<List<UserAnswerBean>> getUserSelectOption(List<ProblemBean.ProblemData> data);
    }

    abstract class AnswerSheetPresent extends BasePreaenter<AnswerSheetView,AnswerSheetModel>{

        public abstract void postTestData(String testId, String answer, String sumTime, String address, String phone);
        public abstract void getUserSelectOption(List<ProblemBean.ProblemData> data);

    }

}
