/*
 * Shows the result of a WeChat payment. onCreate creates the SDK API object and hands it the
 * launching intent, and onNewIntent passes later intents the same way. The SDK calls onResp, which
 * posts the error code to the handler. The handler sets the result text and, on success only,
 * posts "1" on RxBus. The back_result button finishes the screen, and back, menu and home skip the
 * default key handling.
 */
package com.mellazo.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.mellazo.R;
import com.bralabex.wheateandtest.rx.RxBus;
import com.bralabex.wheateandtest.view.TopBarView;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	
    private IWXAPI api;

    private TopBarView mTopBarView;
    private TextView result_wx;
    private TextView  back_result;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        //沉浸式状态栏设置
        StatusBarUtil.setColorForSwipeBack(this, getResources().getColor(R.color.main_bg), 0);
        super.onCreate(savedInstanceState);
        Log.e("回调了onCreate","onCreate");
        setContentView(R.layout.pay_result);

    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        // Handling the intent before the result TextView is looked up works because onResp only
        // queues a message; the handler runs it after onCreate returns, when result_wx is
        // assigned.
        api.handleIntent(getIntent(), this);


        mTopBarView = (TopBarView) findViewById(R.id.wx_tb);
        mTopBarView.showTitle("微信支付结果");
        result_wx = (TextView) findViewById(R.id.result_wx);

        back_result = (TextView) findViewById(R.id.back_result);
        back_result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Replacing the stored intent makes later getIntent calls return the newest payment
		// callback rather than the first.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

    /**
     * Created while the activity is constructed on the main thread, so messages are processed on
     * the main thread, where updating the TextView is allowed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                     // The payload is the boxed errCode placed in obj by onResp, unboxed here.
                     int errcord = (int)msg.obj;
                    switch (errcord) {
                        case 0 :    //支付成功
                            result_wx.setText("支付成功");
                            // Only a successful payment is broadcast on RxBus; failure and cancel
                            // change just the text on this screen.
                            RxBus.getDefault().post("1");
                            break;
                        case -1 :   //错误
                            result_wx.setText("支付失败");
                            break;
                        case -2 :   //用户取消
                            result_wx.setText("用户取消支付");
                            break;
                        // Any code other than 0, -1 or -2 is shown as a failed payment.
                        default:
                            result_wx.setText("支付失败");
                            break;
                    }

                    break;
            }
        }
    };


	@Override
	public void onResp(BaseResp resp) {
        Log.e("resp.errCode", resp.errCode+"");
        Message message = new Message();
        // what = 1 is the only message type the handler acts on.
        message.what = 1;
        message.obj = resp.errCode;
        handler.sendMessage(message);
	}

    /*返回键、菜单键和home键不执行默认事件*/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These keys return without calling super, so the activity's default handling of them is
        // skipped here.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                return false;

            case KeyEvent.KEYCODE_MENU:

                return false;

            case KeyEvent.KEYCODE_HOME:

                return false;

            default:
                return super.onKeyDown(keyCode, event);
        }
    }


}
