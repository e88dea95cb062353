/*
 * Extends the question-screen contract: the model and view inherit every KnortModel and KnortView
 * method. They add calls that fetch LnztData for a test id and single flag and regroup its items
 * into LnztTopBean lists for showSuccessData.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.LnztData;
import com.bralabex.wheateandtest.bean.LnztTopBean;
import com.bralabex.wheateandtest.bease.BasePreaenter;

import java.util.List;

import rx.Observable;

public interface LnztTestContranct {

    interface LnztTestModel extends KnortContranct.KnortModel{

        //获取到练能专题的数据
        Observable<LnztData> getLnztData(String testId, boolean single);

        //将获取到的数据如样篮球去做key值得嵌套
        Observable<List<LnztTopBean>> getModeleQuestion(List<LnztData.LnztBean> lnztBeans);

        //根据知能升挑的样式进行操作
        Observable<List<LnztTopBean>> getFtaf(String testId, boolean single);
    }

    interface LnztTestView extends KnortContranct.KnortView{
        //显示请求成功的数据
        void showSuccessData(List<LnztTopBean> LnztTopBeanItems);
    }

    /**
     * Extends BasePreaenter rather than KnortPresenter, so of that presenter's methods only the
     * three repeated below are required here.
     */
    abstract class LnztTestPresenter extends BasePreaenter<LnztTestView,LnztTestModel>{
        //请求练能专题的数据
        public abstract void getLnztData(String testId, boolean single);

        public abstract void ErrorRecovery(String[] errorNo);

        public abstract void UserSaveTest(String userId, String tstId);

        public abstract void UserCancelSaveTest(String userId, String tstId);
    }

}
