/*
 * Declares the practice-records contract: a paged list of records, the analysis of one record and
 * an ability assessment. The presenter asks the model for one of three Observables. It then drives
 * the view's loading dialog, refresh stop and has-more flag, and delivers the list, the
 * ComPetentBean or the KnortAssessData. Paging is coordinated through isNeedMoreData and
 * isMoreData on the view.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.KnortAssesBean;
import com.bralabex.wheateandtest.bean.PracticeRecordBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface PracticeRecordsContranct {

    /**
     * isMoreData carries whether another page exists, and StopRel ends a pull-to-refresh. They
     * accompany showPracticeRecordsView when pages load.
     */
    interface PracticeRecordsView  extends MvpView {

        //显示练习记录
        void showPracticeRecordsView(List<PracticeRecordBean.PracticeRecordData> list);

        //显示成功数据
        void SuccessRecords(ComPetentBean recordBean);

        //显示loadview
        void showLoadingView(String msg);

        //关闭loadview
        void closeLoadingView();

        //停止刷新
        void StopRel();

        void showErrorToast(String msg);

        //显示能力回显
        void ToLnztView(KnortAssesBean.KnortAssessData data);

        void showDialog(String msg);

        //上拉加载
        void isNeedMoreData();

        //判断是否有更多数据
        void isMoreData(boolean ismore);
    }

    /**
     * getPracticeRecordsData carries a boolean that the model's one-argument version does not
     * take, so only the presenter uses it. getRecordsData names its argument lnztid, while the
     * model calls the same single string ruleid.
     */
    abstract  class PracticeRecordsPresenter extends BasePreaenter<PracticeRecordsView,PracticeRecordsModel> {
        //获取练习记录
        public abstract void getPracticeRecordsData(int page, boolean istrue);
        //获取练习分析
        public abstract void getRecordsData(String lnztid);
        //获取能力评估
        public abstract void getLnztRecordsData(String ruleId, String lnztId);
    }

    /**
     * The three Observables emit a PracticeRecordBean, a ComPetentBean and a KnortAssesBean. The
     * view receives the PracticeRecordData list nested in the first and the KnortAssessData nested
     * in the third.
     */
    interface PracticeRecordsModel extends BaseModel {

         //获取练习记录
        Observable<PracticeRecordBean> getPracticeRecordsData(int page);
        //获取练习分析
        Observable<ComPetentBean> getRecordsData(String ruleid);
        //获取能力评估
        Observable<KnortAssesBean> getLnztRecordsData(String ruleId, String lnztId);
    }


}
