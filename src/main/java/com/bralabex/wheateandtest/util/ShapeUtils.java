/*
 * Fetches share content from the server and lets the user send it to a social platform. showShape
 * opens a loading dialog and requests the title, text and link for the given type and id. When the
 * response code is 2000 it opens a bottom sheet of platforms, and the chosen item is shared
 * through JShare. Share results go through mPlatActionListener to a Handler that shows them as
 * toasts. The single instance keeps the loading dialog in a field, so the network callbacks can
 * close the dialog that showShape opened.
 */
package com.bralabex.wheateandtest.util;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.bottomsheet.BottomSheetBean;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.api.ApiEngine;
import com.bralabex.wheateandtest.bean.ShapeBean;
import com.bralabex.wheateandtest.https.Data;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.rx.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;

public class ShapeUtils {

    /**
     * Lazily created single instance, shared by every screen that shares content.
     */
    private static ShapeUtils mShapeUtils;
    /**
     * Holds the dialog from the latest showShape call; each call replaces it.
     */
    private Dialog mDialog;

    /**
     * The no-argument Handler below binds to the looper of the thread that constructs the
     * instance, so the first call must come from a thread with a looper, such as the main thread.
     */
    public static ShapeUtils getInstance() {
        if (mShapeUtils == null) {
            mShapeUtils = new ShapeUtils();
        }
        return mShapeUtils;
    }


    public void showShape(int type, String id, String courseName) {
        mDialog = StyledDialog.buildLoading("加载中...").show();
        // The int type is turned into its decimal string for the request.
        getSharpeData(type+"", id);
    }

    private void getSharpeData(String type, String sid) {
        // If there is no connection, it closes the dialog, shows a toast and stops without sending
        // a request.
        if (!NetUtil.isConnected(mApp.getmContext())) {
            if (mDialog != null) {
                mDialog.dismiss();
            }
            Toast.makeText(mApp.getmContext(), "当前无网络！", Toast.LENGTH_LONG).show();
            return;
        }
        // The request body carries the share id and type, serialized through HttpUtils.
        Data data = new Data();
        data.setShare_id(sid);
        data.setShare_type(type);
        ApiEngine.getInstance().getApiService().getShapeInfo(HttpUtils.getIntance().getJsonData(data, true))
                .compose(RxSchedulers.<ShapeBean>switchThread())
                .subscribe(new Subscriber<ShapeBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is closed on failure as well as on success, so the loading
                        // indicator always ends once the request settles.
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        Toast.makeText(mApp.getmContext(), "服务器繁忙，请稍候尝试！", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNext(ShapeBean shapeBean) {
                        if (mDialog != null) {
                            mDialog.dismiss();
                        }
                        if (shapeBean == null) {
                            Toast.makeText(mApp.getmContext(), "服务器繁忙，请稍候尝试！", Toast.LENGTH_LONG).show();
                            return;
                        } else if (shapeBean.getCode() == 2000) {
                            openShape(shapeBean.getData().getShare_title(),shapeBean.getData().getShare_content(),shapeBean.getData().getShare_url());
                        } else {
                            Toast.makeText(mApp.getmContext(), shapeBean.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }

    private void openShape(String Til,String msg,String url){
        // The order of these items defines the positions handled in onItemClick: 0 WeChat friend,
        // 1 QQ, 2 WeChat Moments, 3 QZone.
        List<BottomSheetBean> datas2 = new ArrayList<>();
        datas2.add(new BottomSheetBean(R.drawable.yb_sdk_find_wechat_friend, "微信"));
        datas2.add(new BottomSheetBean(R.drawable.yb_sdk_find_qq_friend, "QQ"));
        datas2.add(new BottomSheetBean(R.drawable.yb_sdk_find_wechat, "朋友圈"));
        datas2.add(new BottomSheetBean(R.drawable.ic_qzone_round, "QQ空间"));
        StyledDialog.buildBottomSheetGv("", datas2, "", 3, new MyItemDialogListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                // Til, msg and url are captured by this anonymous class, so they must stay
                // effectively final.
                ShareParams mShareParams = new ShareParams();
                mShareParams.setTitle(Til);
                mShareParams.setText(msg);
                mShareParams.setShareType(3);
                mShareParams.setUrl(url);
                Log.e("分享的地址", url + "------");
                // Each position maps to a platform name, and every share reports back through the
                // same listener.
                switch (position) {
                    case 0:
                        JShareInterface.share(Wechat.Name, mShareParams, mPlatActionListener);
                        break;
                    case 1:
                        JShareInterface.share(QQ.Name, mShareParams, mPlatActionListener);
                        break;
                    case 2:
                        JShareInterface.share(WechatMoments.Name, mShareParams, mPlatActionListener);
                        break;
                    case 3:
                        JShareInterface.share(QZone.Name, mShareParams, mPlatActionListener);
                        break;
                    case 4:
                        JShareInterface.share(SinaWeibo.Name, mShareParams, mPlatActionListener);
                        break;
                }
            }
        }).show();
    }


    /**
     * One listener serves every share. Instead of showing toasts itself, it posts a message to
     * handler, so each toast is shown on the handler's thread.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享成功";
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                // The failure text joins the error message, the action and the error code into one
                // string.
                msg.obj = "分享失败:" + error.getMessage() + action + "---" + errorCode;
                handler.sendMessage(msg);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message msg = handler.obtainMessage();
                msg.obj = "分享取消";
                handler.sendMessage(msg);
            }
        }
    };


    /**
     * Bound to the looper of the thread that created the instance.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only mPlatActionListener sends to this handler, and it always sets obj to a String,
            // so the cast holds.
            String toastMsg = (String) msg.obj;
            Toast.makeText(mApp.getmContext(), toastMsg, Toast.LENGTH_SHORT).show();
        }
    };
}
