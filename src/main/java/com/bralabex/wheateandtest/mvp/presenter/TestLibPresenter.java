/*
 * Loads the test library data and maps each outcome to the view. ReshTestLib checks connectivity
 * first. When offline, a first load shows the no-network state and a later refresh shows a message
 * instead. When online, it subscribes to the model, and a null body, a 2000 code and any other
 * code each reach a different view call. Every path, errors included, ends the refresh with
 * ReshStop.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import com.bralabex.wheateandtest.bean.TestLibBean2;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.TestLibContranct;
import com.bralabex.wheateandtest.mvp.model.TestLibModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class TestLibPresenter extends TestLibContranct.TestLibPresenter {

    public TestLibPresenter(TestLibContranct.TestLibView iView){
        this.mView=iView;
        this.mModel=new TestLibModel();
    }
    @Override
    public void ReshTestLib(final boolean isFrist) {


        if (!NetUtil.isConnected(mApp.getmContext())){

            if (isFrist){
                mView.NoNetWork();
            }else {
                mView.showErrorMsg("网络断开，请检查！");
            }

            mView.ReshStop();
        }else {

            Subscription subscribe = ((TestLibContranct.TestLibModel) mModel).ReshTestLib().subscribe(new Subscriber<TestLibBean2>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                    // isFrist chooses a full error screen for the first load and only a message
                    // for a refresh.
                    if (isFrist){
                        mView.ErrorData();
                    }else {
                        mView.showErrorMsg("服务器繁忙，请稍候尝试！");
                    }
                    mView.ReshStop();
                }

                @Override
                public void onNext(TestLibBean2 testLibBean) {

                    // Stopped before the body is examined, so the indicator has already ended even
                    // if a later view call throws.
                    mView.ReshStop();
                    if (testLibBean==null){
                        mView.NoData();
                    }else {

                        if (testLibBean.getCode()==2000){
                            mView.ReshTestLibData(testLibBean);
                        }else {
                            // A non-2000 code shows the server-supplied msg text as it is.
                            mView.showErrorMsg(testLibBean.getMsg());
                        }
                    }
                }
            });

            addSubscribe(subscribe);
        }

    }
}
