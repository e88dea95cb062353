/*
 * Declares the contract that fetches an EssayKnortBean for a user id through the model; the
 * presenter takes the same user id, and the view receives the list of EssayKnortData rather than
 * the whole bean.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.EssayKnortBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface EssayKnortContranct {
    interface  EssayKnortView extends MvpView{
        void getEssayKnortData(List<EssayKnortBean.EssayKnortData> mData);
    }

    interface EssayKnortModel extends BaseModel{
        Observable<EssayKnortBean> getEssayKnort(String userId);

    }

    abstract class EssayKnortPresenter extends BasePreaenter<EssayKnortView,EssayKnortModel>{
        public abstract void getEssayKnort(String userId);

    }
}
