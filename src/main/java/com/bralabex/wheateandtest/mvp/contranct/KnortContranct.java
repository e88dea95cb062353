/*
 * Declares the question-screen contract: several model sources each emit a ProblemBean,
 * getKnortData emits a KnortBean for a test id, and conversion calls turn a ProblemBean, a
 * KnortBean or an Intent into a list of ModuleQuestion for the view's ShowSucces. It also declares
 * error reporting and saving or unsaving a test, whose outcomes reach the view as messages or
 * dialogs. The presenter drives getKnortData, the two conversions it exposes, error reporting and
 * the save calls.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import android.content.Intent;

import com.bralabex.wheateandtest.bean.ErrorRecoveryBean;
import com.bralabex.wheateandtest.bean.KnortBean;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bean.UserSaveBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

/**
 * description:知能升挑
 */

public interface KnortContranct {

    interface KnortView extends MvpView {
        /**
         * 初次请求数据成功返回
         *
         * @param knortBean
         */
        void getData(KnortBean knortBean);
        //转换的数据显示出来
        void ShowSucces(List<ModuleQuestion> mData);
        //显示错误的信息
        void showErrorMsg(String msg);

        void ProblemSaveSuccess();
        //显示Diaload的弹出框的
        void ShowDiaload(String msg);
        //保存操作成功
        void UserSaveMsg(String msg);
    }

    interface KnortModel extends BaseModel {

        /**
         * Of the ProblemBean sources only getErrorData, getMrylData and getKdzlData take a user
         * id.
         */
        Observable<ProblemBean> getProblemData();

        Observable<ProblemBean> getErrorData(String userId);

        Observable<ProblemBean> getGpctData();

        Observable<ProblemBean> getMrylData(String userId);

        Observable<ProblemBean> getKdzlData(String userId);

        //请求知能升挑的数据
        Observable<KnortBean> getKnortData(String testId);

        //将请求的数据转换成想要的结果
        Observable<List<ModuleQuestion>> ProblemdataToMo(ProblemBean problemBean);

        //根据intent请求的不同做不同的转换
        Observable<List<ModuleQuestion>> getIntentData(Intent intent);

        Observable<List<ModuleQuestion>> getModuleQuestion(KnortBean knortBean);
        /**
         * Takes errorNo as one String plus user id, shijian and timer, while the presenter's
         * ErrorRecovery takes only a String array, so the presenter has to supply the other
         * arguments itself.
         */
        Observable<ErrorRecoveryBean> ErrorRecovery(String userId, String errorNo, String shijian, String timer);

        Observable<UserSaveBean> UserSaveTest(String userId, String tstId);

        Observable<UserSaveBean> UserCancelSaveTest(String userId, String tstId);
    }

    abstract class KnortPresenter extends BasePreaenter<KnortView, KnortModel> {

        /**
         * @param userId
         *            用户id
         */
        public abstract void getKnortData(String userId);

        /**
         *
         * @param data
         *            请求的解析数据
         */
        public abstract void getModuleQuestion(KnortBean data);

        /**
         *
         * @param intent               请求的解析数据
         */
        public abstract void getIntentData(Intent intent);
        public abstract void ErrorRecovery(String[] errorNo);

        public abstract void UserSaveTest(String userId, String tstId);

        public abstract void UserCancelSaveTest(String userId, String tstId);
    }
}
