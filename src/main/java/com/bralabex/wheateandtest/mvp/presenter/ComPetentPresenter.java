/*
 * Requests a parse result for one report and forwards it to the view. parse casts the
 * ComPetentModel created in the constructor to the contract's model type and subscribes to its
 * stream for report_id and parseType. Each emitted ParseBean goes to parseSuccess. Stream errors
 * print their stack trace, and the subscription is registered through addSubscribe.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.mvp.contranct.ComPetentContranct;
import com.bralabex.wheateandtest.mvp.model.ComPetentModel;

import rx.Subscriber;
import rx.Subscription;

public class ComPetentPresenter extends ComPetentContranct.CompetentPresenter {

    public ComPetentPresenter(ComPetentContranct.ComPetentView view) {
        this.mView = view;
        this.mModel = new ComPetentModel();
    }

    @Override
    public void parse(String report_id, int parseType) {
        Subscription subscription = ((ComPetentContranct.ComPetentModel) mModel)
                .parse(report_id, parseType)
                .subscribe(new Subscriber<ParseBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ParseBean parseBean) {
                        mView.parseSuccess(parseBean);
                    }
                });
        addSubscribe(subscription);
    }
}
