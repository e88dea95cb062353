/*
 * Declares the contract for a second parse screen as a view, an abstract presenter and a model
 * returning RxJava 1 Observables. The model can load a LnztParseBean from two sources, practice
 * and wrong questions. It can also produce a list of ModuleParseBean, either by fetching it or,
 * through getLnztParseSyn, by deriving it from a LnztParseBean already in hand. The view receives
 * either the whole bean through parseSuccess or the list through showSuccess. Save, unsave and
 * error recovery follow the same shape as in ParseContranct.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.LnztParseBean;
import com.bralabex.wheateandtest.bean.ModuleParseBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface ParseLnztContract {

    /**
     * getIntentData takes no argument here, and ParseLnztPresenter has no Intent-taking method,
     * unlike ParsePresenter.
     */
    interface ParseLnztView extends MvpView {

        //获取intent
        void getIntentData();

        //解析成功
        void parseSuccess(LnztParseBean lnztParseBean);

        void showErrorMsg(String result);

        //显示拨出
        void ShowDiaload(String msg);
        //显示数据
        void showSuccess(List<ModuleParseBean> moduleParseBeans);

        //操作回显
        void UserSaveMsg(String errorMsg);

        //保存或者去除成功
        void ProblemSaveSuccess();


    }

    /**
     * getLnztParse passes testyope, tag and questionId in the same order as the model method of
     * the same name. ErrorRecovery again takes an array that must be spread into the model's four
     * strings.
     */
    abstract class ParseLnztPresenter extends BasePreaenter<ParseLnztView, ParseLnztModel> {
        //错题恢复
        public abstract void ErrorRecovery(String[] args);
        //保存试题
        public abstract void UserSaveTest(String questionId, String UserId);
        //取消保存试题
        public abstract void UserCancelSaveTest(String questionId, String userId);
        //显示解析
        public abstract void getLnztParse(String testyope,  String tag, String questionId);

    }

    /**
     * getParseData takes (questionId, testyope) while getWorrParseData takes (testyope,
     * questionId). Both are plain Strings, so swapping them compiles but sends the wrong values.
     */
    interface ParseLnztModel extends BaseModel {
        //获取练习
        Observable<LnztParseBean> getParseData(String questionId, String testyope);
        //获取错题
        Observable<LnztParseBean> getWorrParseData(String testyope, String questionId);
        //错题恢复
        Observable<ErrorRecoveryBean> ErrorRecovery(String questionId, String userId, String question_type, String sort);
        //保存试题
        Observable<UserSaveBean> UserSaveTest(String questionId, String UserId);
        //取消保存试题
        Observable<UserSaveBean> UserCancelSaveTest(String questionId, String userId);
        //显示解析
        Observable<List<ModuleParseBean>> getLnztParse(String testyope,  String tag, String questionId);
        //同步显示解析
        Observable<List<ModuleParseBean>> getLnztParseSyn(LnztParseBean lnztParseBean);
    }


}
