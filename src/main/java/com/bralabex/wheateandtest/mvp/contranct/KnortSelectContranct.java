/*
 * Declares the paged selection contract: the presenter's getKnortSelectData takes the same module
 * id and page number as the model's, which emits a KnortSelectBean. The view either shows the
 * KnortSelectData list or is told of an error or an empty result.
 */
package com.bralabex.wheateandtest.mvp.contranct;

import com.bralabex.wheateandtest.bean.KnortSelectBean;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.MvpView;

import java.util.List;

import rx.Observable;

public interface KnortSelectContranct {

    interface KnortSelectView extends MvpView{
        void showReshSuccess(List<KnortSelectBean.KnortSelectData> knortSelectData);
        void LoadErrorData();
        void LoadNoData();
    }

    interface KnortSelectModel extends BaseModel{
        Observable<KnortSelectBean> getKnortSelectData(String moduleId, int pager);
    }

    abstract class KnortSelectPresenter extends BasePreaenter<KnortSelectView,KnortSelectModel>{

        public abstract void getKnortSelectData(String moduleId, int pager);

    }

}
