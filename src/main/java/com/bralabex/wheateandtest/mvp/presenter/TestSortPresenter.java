/*
 * Fetches test sort data for the parameters carried in an Intent and shows it, or shows an empty
 * or error state. Connectivity is checked first, and when offline only NoNetWork is called and no
 * request is made. When online, the model builds the request from the Intent and the Observer maps
 * the reply. A null body or an empty list gives NoData, a 2000 code with items gives showData, and
 * a stream error or any other code gives ErrorData.
 */
package com.bralabex.wheateandtest.mvp.presenter;

import android.content.Intent;

import com.bralabex.wheateandtest.bean.TestSortBean;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.TestSortContanct;
import com.bralabex.wheateandtest.mvp.model.TestSortModel;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Observer;
import rx.Subscription;

public class TestSortPresenter extends TestSortContanct.TestSortPresenter {

    public TestSortPresenter(TestSortContanct.TestSortView iView){

        this.mView=iView;
        this.mModel=new TestSortModel();

    }
    @Override
    public void getTestSortData(Intent i) {

        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.NoNetWork();
        }else {

            // Uses a plain Observer rather than a Subscriber, and subscribe still returns a
            // Subscription to pass to addSubscribe.
            Subscription subscribe = ((TestSortContanct.TestSortModel) mModel).getTestSortData(i).subscribe(new Observer<TestSortBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    mView.ErrorData();
                }

                @Override
                public void onNext(TestSortBean testSortBean) {
                    if (testSortBean==null){
                        mView.NoData();
                    }else {
                        // Under code 2000 a null or empty list counts as no data rather than as an
                        // error, so the view shows its empty state.
                        if (testSortBean.getCode()==2000){
                            if (testSortBean.getData()==null||testSortBean.getData().size()==0){
                                mView.NoData();
                            }else {
                                mView.showData(testSortBean.getData());
                            }
                        }else {
                            mView.ErrorData();
                        }
                    }
                }
            });

            addSubscribe(subscribe);
        }
    }
}
