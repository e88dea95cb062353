/*
 * Declares the contract for the wrong-question list: a paged fetch plus recovery, save and unsave
 * of a single question. The presenter forwards each call to the model's Observable and reports
 * back to the view through ShowSucces, ShowDiaload, UserSaveMsg and ProblemSaveSuccess.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface ProblemContanct {
    /**
     * ShowSucces takes ProblemBean.ProblemData items, the nested type of the ProblemBean that
     * getProblemData emits.
     */
    interface ProblemView extends MvpView{

        void ShowSucces(List<ProblemBean.ProblemData> list);

        //显示拨出
        void ShowDiaload(String msg);

        //操作回显
        void UserSaveMsg(String errorMsg);

        //保存或者去除成功
        void ProblemSaveSuccess();

    }

    /**
     * Save and unsave take only questionId, unlike the parse contracts, which also pass a user id.
     * getProblemData takes the page number and the blno string.
     */
    interface ProblemModel extends BaseModel{

        Observable<ProblemBean>  getProblemData(int page, String blno);
        //错题恢复
        Observable<ErrorRecoveryBean> ErrorRecovery(String questionId,String userId,String question_type,String sort);
        //保存试题
        Observable<UserSaveBean>  UserSaveTest( String questionId);
        //取消保存试题
        Observable<UserSaveBean>  UserCancelSaveTest( String questionId);
    }

    /**
     * Every presenter method has the same name and parameter list as a model method, so each one
     * can forward its arguments unchanged.
     */
    abstract class ProblemPresenter extends BasePreaenter<ProblemView,ProblemModel> {
        //获取错题
        public abstract void getProblemData(int page, String blno);
        //错题恢复
        public abstract void ErrorRecovery(String questionId,String userId,String question_type,String sort);
        //保存试题
        public abstract void UserSaveTest( String questionId);
        //取消保存试题
        public abstract void UserCancelSaveTest( String questionId);

    }


}
