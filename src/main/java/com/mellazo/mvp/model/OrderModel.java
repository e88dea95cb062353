/*
 * Places orders. userPlaceOrder sends the whole order form (buyer, address, remarks, payment type,
 * booking answers) as "body.data" of the usual signed-in jsonData envelope to placeOrder; OrderBean is
 * not a request Data, so the envelope is made for an empty one and its data is swapped for the order.
 * WeChatOrder asks the server for the WeChat prepay of the order just placed (productId, user_id, token)
 * and makes the PayReq from its answer; a refused answer gives null.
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
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.rx.RxSchedulers;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.Observable;
import rx.functions.Func1;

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
        JsonObject json = new JsonParser().parse(HttpUtils.getIntance().getJsonData(new XmData(), true)).getAsJsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("productId", orderId);
        data.addProperty("user_id", mApp.getIntances().getUid());
        data.addProperty("token", mApp.getIntances().getUerInfo().getApitoken());
        json.getAsJsonObject("body").add("data", data);
        return XmApiEngine.getInstance().getApiService().weChatOrder(json.toString())
                .map(new Func1<JsonObject, PayReq>() {
                    @Override
                    public PayReq call(JsonObject answer) {
                        if (answer.get("code").getAsInt() != 2000) return null;
                        JsonObject prepay = answer.getAsJsonObject("data");
                        PayReq req = new PayReq();
                        req.appId = prepay.get("appid").getAsString();
                        req.partnerId = prepay.get("partnerid").getAsString();
                        req.prepayId = prepay.get("prepayid").getAsString();
                        req.nonceStr = prepay.get("noncestr").getAsString();
                        req.timeStamp = prepay.get("timestamp").getAsString();
                        req.packageValue = prepay.get("package").getAsString();
                        req.sign = prepay.get("sign").getAsString();
                        return req;
                    }
                })
                .compose(RxSchedulers.<PayReq>switchThread());
    }
}
