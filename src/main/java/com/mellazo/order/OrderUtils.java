/*
 * Drives ordering and payment for an activity: PlaceOrder records the activity, pay type and
 * order, then asks OrderPresenter to create the order, and the presenter answers through the
 * OrderView callbacks implemented here. On placeOrderSuccess the pay type picks the path: "1" sets
 * up an IWXAPI from WXAPIFactory, which later sends the PayReq given to WechatSuccess, and any
 * other value goes through AlipayUtil. The AlipayUtil path reports its result to the activity
 * through OrderCall.orderPayInfo.
 */
package com.mellazo.order;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mellazo.alipay.AlipayUtil;
import com.mellazo.bean.OrderBean;
import com.mellazo.bean.OrderData;
import com.mellazo.call.AlipayCall;
import com.mellazo.call.OrderCall;
import com.mellazo.mvp.contract.OrderContranct;
import com.mellazo.mvp.presenter.OrderPresenter;
import com.mellazo.xApp;

public class OrderUtils implements OrderContranct.OrderView{
    private static OrderUtils orderUtils;
    private OrderPresenter orderPresenter = new OrderPresenter(this);
    private OrderCall mCall;
    private Activity mActivity;
    private Dialog mDiaLog;
    private String currentPayType;
    private IWXAPI msgApi;
    private OrderBean mOrderBean;

    /**
     * One shared instance is created on first use, so its fields hold the activity and order from
     * the most recent PlaceOrder call.
     */
    public static OrderUtils getInstance(){
        if (orderUtils == null){
            orderUtils = new OrderUtils();
        }
        return orderUtils;
    }
    public void PlaceOrder(OrderBean orderBean, Activity activity){
        // The activity must implement OrderCall, or this cast throws ClassCastException.
        this.mCall = (OrderCall)activity;
        this.mActivity = activity;
        currentPayType = orderBean.getPayType();
        orderPresenter.userPlaceOrder(orderBean);
        mOrderBean = orderBean;
    }
    @Override
    public void showErrorToast(String msg) {
        Toast.makeText(xApp.getmContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showDialofMsg(String msg) {

    }

    @Override
    public void placeOrderSuccess(OrderData data) {
        showErrorToast("下单成功");
        if (currentPayType.equals("1")){
            // msgApi is only created on this branch, and WechatSuccess sends through it, so that
            // callback depends on the pay type having been "1".
            msgApi = WXAPIFactory.createWXAPI(mActivity, "WECHAT_APP_ID");
            msgApi.registerApp("WECHAT_APP_ID");
            orderPresenter.WeChatOrder(data.getData().getOrder_price(),data.getData().getOrder_id(),data.getData().getOrder_name());
        }else {
            // The remarks from the stored OrderBean are copied onto the server's order data before
            // it is handed to AlipayUtil.aliPay.
            data.getData().setRemarks(mOrderBean.getRemarks());
            AlipayUtil.getInstance().aliPay(mActivity, new AlipayCall() {
                @Override
                public void onSuccess() {
                    showErrorToast("付款成功！");
                    mCall.orderPayInfo(true);
                }

                @Override
                public void onFailed() {
                    showErrorToast("支付失败！");
                    mCall.orderPayInfo(false);
                }
            },data);
        }
    }

    @Override
    public void ShowLoadView(String msg) {
        mDiaLog = StyledDialog.buildLoading(msg).show();
    }

    /**
     * Dismisses only when ShowLoadView has set a dialog; each ShowLoadView call replaces the
     * stored reference.
     */
    @Override
    public void closeLoadView() {
        if (mDiaLog!=null){
            mDiaLog.dismiss();
        }
    }

    @Override
    public void showMdDiaLog(String msg) {
        StyledDialog.buildMdAlert("温馨提示", msg, new MyDialogListener() {
            @Override
            public void onFirst() {
            }

            @Override
            public void onSecond() {

            }
        }).setBtnText("","确定").setCancelable(false, false).show();
    }

    @Override
    public void WechatSuccess(PayReq payReq) {
        msgApi.sendReq(payReq);
    }
}
