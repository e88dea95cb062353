/*
 * Requests a LookDatosBean for a name and code through LookDatosModel and sorts the reply into the
 * view's ErrorData, NoData or SuccessData states. Offline, NoNetWork is shown and no request is
 * made. Only a null reply or a request error counts as an error; a code other than 2000, a missing
 * data object or an empty log list all show NoData.
 */
package com.mellazo.mvp.presenter;

import android.util.Log;

import com.mellazo.bean.LookDatosBean;
import com.mellazo.mvp.contract.LookDatosContranct;
import com.mellazo.mvp.model.LookDatosModel;
import com.mellazo.xApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class LookDatosPresenter extends LookDatosContranct.LookDatosPresenter {

    public LookDatosPresenter(LookDatosContranct.LookDatosView iView) {
        this.mView=iView;
        mModel=new LookDatosModel();
    }


    @Override
    public void getLookDatosInfo(String name, String code) {
        if (!NetUtil.isConnected(xApp.getmContext())){
            mView.NoNetWork();
        }else {
            Subscription subscription=    ((LookDatosContranct.LookDatosModel)mModel).getLookDatosInfo(name,code)
                        .subscribe(new Subscriber<LookDatosBean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.ErrorData();
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(LookDatosBean lookDatosBean) {
                                if (lookDatosBean!=null){
                                    Log.e("获取的",lookDatosBean.getMsg());
                                }

                                // Order of checks on a reply: null gives ErrorData; a code other
                                // than 2000 gives NoData; code 2000 with null data, or with a null
                                // or empty log_data list, gives NoData. Only a non-empty log_data
                                // reaches SuccessData, which receives the whole data object rather
                                // than the list.
                                if (lookDatosBean==null){
                                    mView.ErrorData();
                                }else {
                                    if (lookDatosBean.getCode()==2000){
                                        if (lookDatosBean.getData()==null){
                                            mView.NoData();
                                        }else {
                                            if (lookDatosBean.getData().getLog_data()==null||lookDatosBean.getData().getLog_data().size()==0){
                                                mView.NoData();
                                            }else {
                                                mView.SuccessData(lookDatosBean.getData());
                                            }
                                        }
                                    }else {
                                        mView.NoData();
                                    }
                                }
                            }
                            });
            addSubscribe(subscription);

        }
    }
}
