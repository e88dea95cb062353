/*
 * Starts an Alipay payment for an order made by the server. aliPay checks that APPID and a private
 * key are set, then builds and signs the order parameters through OrderInfoUtil2_0. It runs
 * PayTask.payV2 on a new thread and sends the result map to the AlipayCall through a Handler made
 * in the same call. getInstance hands out one lazily created instance, and context is cast to
 * Activity for both the warning dialog and PayTask.
 */
package com.mellazo.alipay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.mellazo.bean.OrderData;
import com.mellazo.call.AlipayCall;

import java.util.Map;

/**
 * 支付宝支付
 */
public class AlipayUtil {

    private static final String APPID = "YOUR_ALIPAY_APP_ID";
    private static final String RSA2_PRIVATE = "";
    private static final String RSA_PRIVATE = "YOUR_RSA_PRIVATE_KEY";

    private static AlipayUtil instance;

    private AlipayUtil() {
    }

    public static AlipayUtil getInstance() {
        if (instance == null) {
            synchronized (AlipayUtil.class) {
                if (instance == null) {
                    instance = new AlipayUtil();
                }
            }
        }
        return instance;
    }

    public void aliPay(final Context context, AlipayCall call, OrderData orderBean) {
        // 判断
        if (TextUtils.isEmpty(APPID) || (TextUtils.isEmpty(RSA_PRIVATE) && TextUtils.isEmpty(""))) {
            // With no configuration the method stops here, before any Handler or thread exists,
            // and pressing the button finishes the calling Activity.
            new AlertDialog.Builder(context)
                    .setTitle("警告")
                    .setMessage("需要配置APPID | RSA_PRIVATE")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            ((Activity) context).finish();
                        }
                    }).show();
            return;
        }
        // 构建Handler消息
        final Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                Log.e("msg", msg.what + "");
                switch (msg.what) {

                    case 1: {
                        PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                        // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                        String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                        String resultStatus = payResult.getResultStatus();
                        // 判断resultStatus 为9000则代表支付成功
                        Log.e("resultInfo", resultInfo);
                        Log.e("resultStatus", resultStatus);
                        // Only the status string 9000 reaches onSuccess; every other status goes
                        // to onFailed.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                            call.onSuccess();

                        } else {
                            //支付失败
                            call.onFailed();
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        };
        //支付宝支付
        // RSA2_PRIVATE 非空时使用 RSA2 签名，否则使用 RSA
        boolean rsa2 = (RSA2_PRIVATE.length()) > 0;
        // 订单信息，orderBean为后台返回的订单数据
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(orderBean, APPID, rsa2);
        Log.e("oooo", params.toString());
        // The query string and the signature below are both made from the same params map, and
        // orderInfo is the query string with the signature appended after an &.
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        Log.e("orderParam", orderParam);
        // 加签
        String sign = OrderInfoUtil2_0.getSign(params, rsa2 ? RSA2_PRIVATE : RSA_PRIVATE, rsa2);
        // 订单参数
        final String orderInfo = orderParam + "&" + sign;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask((Activity) context);
                // payV2 blocks until the Alipay flow ends, which is why it runs on payThread
                // rather than on the caller's thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.e("支付宝result", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


}
