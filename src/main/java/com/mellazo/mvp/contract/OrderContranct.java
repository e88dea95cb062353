/*
 * Declares the order contract. The model places an order from an OrderBean and answers with
 * OrderData. It also creates a WeChat payment request from a product id, user id and token,
 * answering with a WeChat Open SDK PayReq. The view gets each result, a loading view to show and
 * close, errors and two kinds of dialog message.
 */
package com.mellazo.mvp.contract;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.mellazo.bean.OrderBean;
import com.mellazo.bean.OrderData;
import com.bralabex.wheateandtest.bease.BaseModel;
import com.bralabex.wheateandtest.bease.BasePreaenter;
import com.bralabex.wheateandtest.bease.BaseView;

import rx.Observable;

public interface OrderContranct {

    interface OrderModel extends BaseModel{
        Observable<OrderData> userPlaceOrder(OrderBean order);
        Observable<PayReq> WeChatOrder(String productId,String user_id,String token);
    }
    interface OrderView extends BaseView{
        void showDialofMsg(String msg);
        void ShowLoadView(String msg);
        void placeOrderSuccess(OrderData order);
        void WechatSuccess(PayReq payreq);
        void closeLoadView();
        void showErrorToast(String error);
        void showMdDiaLog(String msg);
    }
    abstract class OrderPresenter extends BasePreaenter<OrderView,OrderModel>{
      public  abstract void userPlaceOrder(OrderBean order);
      /**
       * The arguments are positional; the model names them productId, user_id and token in that
       * order.
       */
      public  abstract void  WeChatOrder(String oneId,String towId,String threeId);
    }
}
