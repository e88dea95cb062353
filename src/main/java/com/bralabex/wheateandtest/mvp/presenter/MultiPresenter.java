/*
 * Loads a screen's data in a single request and maps the result to view states. isFrist chooses
 * between whole-screen states on the first load and toasts on later ones, and every outcome,
 * offline included, calls StopResh.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.MultiBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.MultiContranct;
import com.bralabex.wheateandtest.mvp.model.MultiModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;

public class MultiPresenter extends MultiContranct.MultiPresent {

    public MultiPresenter(MultiContranct.MultiView iView) {
        this.mView = iView;
        mModel = new MultiModel();
    }

    @Override
    public void getMultiData(final boolean isFrist) {
        if (!NetUtil.isConnected(mApp.getmContext())) {
            if (isFrist) {
                mView.NoNetWork();
            } else {
                mView.showErrorToast(mApp.getmContext().getResources().getString(R.string.net_work_fail));
            }
            mView.StopResh();
        } else {
            ((MultiContranct.MultiModel) mModel).getMultiData().subscribe(new Subscriber<MultiBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // The error is printed, then shown as ErrorData on a first load or as a
                    // request-failure toast on a later one.
                    e.printStackTrace();
                    if (isFrist) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorToast(mApp.getmContext().getResources().getString(R.string.request_fail));
                    }
                    mView.StopResh();
                }

                @Override
                public void onNext(MultiBean multiBean) {
                    // A null bean gives NoData whatever isFrist is, while a non-2000 code follows
                    // the isFrist split the same way onError does.
                    mView.StopResh();
                    if (multiBean == null) {
                        mView.NoData();
                    } else {
                        // Only code 2000 passes getData to showMultiData, and any list, empty
                        // included, goes straight to the view.
                        if (multiBean.getCode() == 2000) {
                            mView.showMultiData(multiBean.getData());
                        } else {
                            if (isFrist) {
                                mView.ErrorData();
                            } else {
                                mView.showErrorToast(mApp.getmContext().getResources().getString(R.string.request_fail));
                            }
                        }
                    }
                }
            });
        }
    }
}
