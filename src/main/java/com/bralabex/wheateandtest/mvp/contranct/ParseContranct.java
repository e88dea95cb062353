/*
 * Declares the parse screen's contract as three nested types: a view, an abstract presenter bound
 * to that view and model through BasePreaenter's type parameters, and a model whose methods return
 * RxJava 1 Observables. The presenter takes user actions (reading the launching Intent, recovering
 * a wrong question, saving or unsaving a question) and asks the model for the matching Observable.
 * It then hands the bean, an error text or a save result back to the view. The contract holds no
 * state; implementations choose threading and subscription.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import android.content.Intent;

import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import rx.Observable;

public interface ParseContranct {

    interface ParseView extends MvpView{

        //获取intent
        void getIntentData();

        //解析成功
        void parseSuccess(ParseBean parseBean);

        void showErrorMsg(String result);

        //显示拨出
        void ShowDiaload(String msg);
        //dis拨出
        void DisMissDialog();
        //操作回显
        void UserSaveMsg(String errorMsg);
        //保存或者去除成功
        void ProblemSaveSuccess();
    }

    /**
     * ErrorRecovery takes a String array here, but the model's version takes four named strings
     * (questionId, userId, question_type, sort). An implementation therefore has to map array
     * elements onto those four arguments, and this contract does not fix their order.
     */
    abstract class ParsePresenter extends BasePreaenter<ParseView,ParseModel> {
        // 获取intent
        public abstract void getIntentData(Intent intent);
        //错题恢复
        public abstract void ErrorRecovery(String[] args);
        //保存试题
        public abstract void UserSaveTest(String questionId, String UserId);
        //取消保存试题
        public abstract void UserCancelSaveTest(String questionId, String userId);

    }

    /**
     * getParseData, with its five string arguments, has no matching abstract method on
     * ParsePresenter, so only a presenter implementation reaches it. getIntentData turns the
     * Intent straight into an Observable of the same ParseBean type.
     */
    interface ParseModel extends BaseModel{

        //获取intent
        Observable<ParseBean> getIntentData(Intent intent);

        //获取解析
        Observable<ParseBean> getParseData(String testId, String testyope, String userId, String type, String tag);
        //错题恢复
        Observable<ErrorRecoveryBean> ErrorRecovery(String questionId, String userId, String question_type, String sort);
        //保存试题
        Observable<UserSaveBean> UserSaveTest(String questionId, String UserId);
        //取消保存试题
        Observable<UserSaveBean> UserCancelSaveTest(String questionId, String userId);

    }



}
