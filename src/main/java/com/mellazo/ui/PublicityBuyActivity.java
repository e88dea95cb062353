/*
 * Lets the user pick photos and uploads them as one multipart POST, then reports the server's
 * answer in a dialog. The send button reads the photos held by MultiPickResultView and passes them
 * to upLoadImage only when at least one exists. onActivityResult forwards every result to that
 * view. upLoadImage opens the loading dialog kept in mDialog, and both request callbacks dismiss
 * it before reporting anything, so the dialog never outlives the request.
 */
package com.mellazo.ui;

import com.example.desin.httplib.appconfig.BaseAppConfig;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mellazo.R;
import com.mellazo.https.XmData;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.bease.BaseActivity;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.NetUtil;

import java.io.File;
import java.util.List;

import me.iwf.photopicker.widget.MultiPickResultView;

public class PublicityBuyActivity extends BaseActivity{


    private MultiPickResultView recyclerView;
    private TextView send_photo;
    private Dialog mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate calls initView directly, so the layout and the send listener exist as soon as
        // the activity is created.
        initView(savedInstanceState);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_publicity_buy);
        recyclerView = getViewById(R.id.recycler_view);
        recyclerView.init(this, 1, null);
        send_photo = getViewById(R.id.send_photo);
        send_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<String> currentPhoto = recyclerView.getPhotos();
                // A null or empty list never reaches the upload; the user is asked for a picture
                // instead.
                if(currentPhoto != null && currentPhoto.size() > 0){
                    upLoadImage(currentPhoto);
                }else{
                    showToast("请上传图片！");
                }
            }
        });

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the picker view as well, so it can handle the results
        // of the photo picking it started.
        recyclerView.onActivityResult(requestCode, resultCode, data);

    }

    private void upLoadImage(List<String> files){
        // Stops before the loading dialog is shown, so no dialog is left open when there is no
        // network.
        if(!NetUtil.isConnected(this)){
            showToast("当前无网络！");
            return;
        }
        mDialog = StyledDialog.buildLoading("上传中...").show();
        XmData xmData = new XmData();
        xmData.setCourse_id("2");
        // The image count travels in the JSON part; for three photos it is "3", matching the
        // number of file parts added below.
        xmData.setImg_number("" + files.size() );
        //定义文件对象
        RequestParams params = new RequestParams();
        for (int i = 0; i <files.size() ; i++) {
            File file = new File(files.get(i));
            // Each file gets its own indexed part name: three photos become uploadimg0, uploadimg1
            // and uploadimg2.
            params.addBodyParameter("uploadimg"+i, file);
        }
        // 设置json数据属性
        params.addBodyParameter("jsonData", HttpUtils.getIntance().getJsonData(xmData,true));
        //网络请求
        com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils();
        // Sets this xUtils instance's cache expiry to 5000 milliseconds.
        httpUtils.configCurrentHttpCacheExpiry(5000L);
        httpUtils.configResponseTextCharset("UTF-8");
        String URL = BaseAppConfig.host("http://www.upload.example/" + "/AppApi/Course/plupload");
        Log.e("地址",URL);
        httpUtils.send(HttpRequest.HttpMethod.POST,URL , params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                Log.e("上传失败",s);
                mDialog.dismiss();
                showToast(s);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("图片",responseInfo.result);
                mDialog.dismiss();
                try{
                    BaseBean bb = GsonTools.getBean(responseInfo.result,BaseBean.class);
                    // A null parse result and any exception while reading the response both end in
                    // the same busy message.
                    if(bb == null){
                        showToast("服务器繁忙，请稍候尝试！");
                        //上传成功，等待审核
                    }else if(bb.getCode() == 5000){
                        showMdDiaLog("温馨提示", "上传成功，等待后台审核，审核完毕后，将以短信方式通知您！", new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {
                                finish();
                            }
                        },new String[]{"","确定"});


                    }else{
                        // Any other code shows the server's own message and leaves the activity
                        // open so the user can try again.
                        showMdDiaLog("温馨提示", bb.getMsg(), new MyDialogListener() {
                            @Override
                            public void onFirst() {

                            }

                            @Override
                            public void onSecond() {

                            }
                        },new String[]{"","确定"});
                    }
                }catch (Exception e){
                    showToast("服务器繁忙，请稍候尝试！");
                }

            }
        });
    }
    }
