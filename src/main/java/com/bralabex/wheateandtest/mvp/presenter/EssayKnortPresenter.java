/*
 * Fetches EssayKnortBean data for one test_id and hands a non-empty data list to
 * getEssayKnortData. The constructor creates the EssayKnortModel, which getEssayKnort casts to the
 * contract's model type before subscribing. The subscription is registered with addSubscribe. A
 * stream error prints its trace and calls ErrorData.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.EssayKnortBean;
import com.bralabex.wheateandtest.mvp.contranct.EssayKnortContranct;
import com.bralabex.wheateandtest.mvp.model.EssayKnortModel;

import rx.Subscriber;
import rx.Subscription;

public class EssayKnortPresenter extends EssayKnortContranct.EssayKnortPresenter {

    public EssayKnortPresenter(EssayKnortContranct.EssayKnortView iView) {
        this.mView = iView;
        this.mModel = new EssayKnortModel();
    }

    @Override
    public void getEssayKnort(String test_id) {
        Subscription subscription = ((EssayKnortContranct.EssayKnortModel) mModel)
                .getEssayKnort(test_id)
                .subscribe(new Subscriber<EssayKnortBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mView.ErrorData();
                    }

                    @Override
                    public void onNext(EssayKnortBean essayKnortBean) {
                        // A null bean and a bean with null or empty data are both reported as
                        // NoData, so this method never passes an empty list to the view.
                        if (essayKnortBean == null) {
                            mView.NoData();
                        } else {
                            if (essayKnortBean.getData() == null || essayKnortBean.getData().size() == 0) {
                                mView.NoData();
                            } else {
                                mView.getEssayKnortData(essayKnortBean.getData());
                            }
                        }
                    }
                });
        addSubscribe(subscription);
    }
}
