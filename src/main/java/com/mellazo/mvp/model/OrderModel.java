/*
 * Places orders. userPlaceOrder sends the whole order form (buyer, address, remarks, payment type,
 * booking answers) as "body.data" of the usual signed-in jsonData envelope to placeOrder; OrderBean is
 * not a request Data, so the envelope is made for an empty one and its data is swapped for the order.
 * WeChatOrder needs a WeChat prepay order made by the server, and the server offers no such call, so
 * it fails and the payment is not started.
 */
package com.mellazo.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mellazo.api.XmApiEngine;
import com.mellazo.bean.OrderBean;
import com.mellazo.bean.OrderData;
import com.mellazo.https.XmData;
import com.mellazo.mvp.contract.OrderContranct;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.rx.RxSchedulers;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.Observable;

public class OrderModel implements OrderContranct.OrderModel {
    @Override
    public Observable<OrderData> userPlaceOrder(OrderBean order) {
        JsonObject json = new JsonParser().parse(HttpUtils.getIntance().getJsonData(new XmData(), true)).getAsJsonObject();
        json.getAsJsonObject("body").add("data", new Gson().toJsonTree(order));
        return XmApiEngine.getInstance().getApiService().placeOrder(json.toString())
                .compose(RxSchedulers.<OrderData>switchThread());
    }

    @Override
    public Observable<PayReq> WeChatOrder(String price, String orderId, String orderName) {
        return Observable.<PayReq>error(new UnsupportedOperationException("微信支付下单接口不可用"))
                .compose(RxSchedulers.<PayReq>switchThread());
    }
}
