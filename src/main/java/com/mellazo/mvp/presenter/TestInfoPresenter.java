/*
 * Loads test info for an id and routes the outcome to one view callback: NoNetWork when offline,
 * ErrorData on a failed request, a null bean or a code other than 2000, NoData when the code is
 * 2000 but the payload is null, and TestInfoSuccess otherwise.
 */
package com.mellazo.mvp.presenter;

import com.mellazo.bean.TestInfoBean;
import com.mellazo.mvp.contract.TestInfoContract;
import com.mellazo.mvp.model.TestInfoModel;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;

public class TestInfoPresenter extends TestInfoContract.TestInfoPresenter{
    public TestInfoPresenter(TestInfoContract.TestInfoView view){
        mView = view;
        mModel = new TestInfoModel();
    }
    @Override
    public void getTestInfo(String b_id) {
        // Connectivity is checked before the model is touched, so an offline call never starts a
        // request.
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.NoNetWork();
        }else {
            mModel.getTestInfo(b_id).subscribe(new Subscriber<TestInfoBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    mView.ErrorData();
                }

                @Override
                public void onNext(TestInfoBean testInfoBean) {
                    if (testInfoBean==null){
                        mView.ErrorData();
                    }else {
                        // Code and payload are checked in this order, so a bean with code 2000 and
                        // null data yields NoData rather than ErrorData.
                        if (testInfoBean.getCode()==2000){
                            if (testInfoBean.getData()== null){
                                mView.NoData();
                            }else {
                                mView.TestInfoSuccess(testInfoBean);
                            }
                        }else {
                            mView.ErrorData();
                        }
                    }
                }
            });
        }
    }
}
