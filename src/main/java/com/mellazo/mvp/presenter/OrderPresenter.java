/*
 * Places an order and fetches WeChat Pay request parameters. Each request sits behind a
 * connectivity check and a loading view. userPlaceOrder sends the OrderBean and passes a
 * successful OrderData to placeOrderSuccess. WeChatOrder sends price, order number and remark, and
 * passes the returned PayReq to WechatSuccess. Both close the loading view before any result
 * callback, and both register their subscription with addSubscribe.
 */
package com.mellazo.mvp.presenter;

import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.mellazo.bean.OrderBean;
import com.mellazo.bean.OrderData;
import com.mellazo.mvp.contract.OrderContranct;
import com.mellazo.mvp.model.OrderModel;
import com.mellazo.xApp;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.util.NetUtil;

import rx.Subscriber;
import rx.Subscription;

public class OrderPresenter extends OrderContranct.OrderPresenter {
    public OrderPresenter(OrderContranct.OrderView view){
        this.mView=view;
        mModel=new OrderModel();
    }
    @Override
    public void userPlaceOrder(OrderBean orderBean) {
        // With no network only a toast is shown, and no loading view is opened, so there is
        // nothing to close.
        if(!NetUtil.isConnected(xApp.getmContext())){
            mView.showErrorToast("当前没有网络！");
            return;
        }
        mView.ShowLoadView("下单中....");
        Subscription subscription=((OrderContranct.OrderModel)mModel).userPlaceOrder(orderBean).subscribe(new Subscriber<OrderData>() {
            @Override
            public void onCompleted() {

            }

            // The raw error message is logged and shown in a dialog, rather than replaced by the
            // generic busy text.
            @Override
            public void onError(Throwable e) {
                Log.e("获取的",""+e.getMessage());
                mView.closeLoadView();
                mView.showMdDiaLog(e.getMessage());

            }

            @Override
            public void onNext(OrderData orderBean) {
                mView.closeLoadView();
                if (orderBean==null){
                   mView.showErrorToast("服务器繁忙，请稍候尝试！");
                }else {
                    // Only code 2000 reaches placeOrderSuccess; any other code shows the server's
                    // own msg.
                    if (orderBean.getCode()==2000){
                        mView.placeOrderSuccess(orderBean);
                    }else {
                        mView.showErrorToast(orderBean.getMsg());
                    }
                }
            }
        });
        addSubscribe(subscription);

    }

    @Override
    public void WeChatOrder(String price, String oriderNum, String remark) {
        // The connectivity check uses mApp's context, where userPlaceOrder uses xApp's.
        if (!NetUtil.isConnected(mApp.getmContext())){
            mView.showErrorToast("当前没有网络！");
            return;
        }
        mView.ShowLoadView("请稍等...");
       Subscription subscription=((OrderContranct.OrderModel)mModel).WeChatOrder(price,oriderNum,remark).subscribe(new Subscriber<PayReq>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                mView.closeLoadView();
                mView.showErrorToast("服务器繁忙，请稍候尝试！");
            }

            @Override
            public void onNext(PayReq payReq) {
                mView.closeLoadView();
                // A null PayReq is treated as a server failure; only a non-null one reaches
                // WechatSuccess.
                if (payReq==null){
                    mView.showErrorToast("服务器繁忙，请稍候尝试！");
                }else {
                    mView.WechatSuccess(payReq);
                }
            }
        });
        addSubscribe(subscription);

    }
}
