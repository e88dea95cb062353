/*
 * Full-screen popup for uploading one image for a course, reporting the result back through
 * PurchasingCall. Construction makes the activity window translucent, asks HiPermission for
 * storage and camera permissions and dismisses itself if the user closes that request. The photo
 * button starts PhotoPicker on the activity, so the pick result arrives at the activity, which
 * passes the paths back through setUserPurchasingPhotos; submitting then posts the file and a JSON
 * body with xUtils' HttpUtils. The context must be an Activity that implements PurchasingCall.
 */
package com.mellazo.popuwindow;

import com.example.desin.httplib.appconfig.BaseAppConfig;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.image.ImageLoader;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.mellazo.R;
import com.mellazo.https.XmData;
import com.bralabex.wheateandtest.bean.BaseBean;
import com.bralabex.wheateandtest.https.HttpUtils;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.NetUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.weyye.hipermission.HiPermission;
import me.weyye.hipermission.PermissionCallback;
import me.weyye.hipermission.PermissonItem;

/**
 * 上传图片弹窗
 */
public class UserPurchasingPopuWindow extends PopupWindow implements PopupWindow.OnDismissListener {
    private View mView;
    private Context mContext;
    private PurchasingCall mCall;
    private TextView post_img;
    private ImageView top_upload,showImage,close;
    /**
     * userImage stays null until setUserPurchasingPhotos runs, and the submit handler refuses to
     * upload while it is null or empty; courseId is sent with every upload.
     */
    private String userImage,courseId;

    public UserPurchasingPopuWindow(Context context,String mCourseId){
        this.mContext = context;
        // The cast throws ClassCastException unless the context implements PurchasingCall.
        this.mCall = (PurchasingCall)context;
        this.courseId = mCourseId;
        mView = LayoutInflater.from(context).inflate(R.layout.userpurchasing_view, null);

        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        this.setContentView(mView);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        initView();
        setBackgroupDrawable(0.8f);
        setOnDismissListener(this);
        // The permission request starts last, once the views and dismiss listener are in place;
        // closing it calls dismiss, which also runs onDismiss and restores the window alpha.
        checkPermission();
    }

    private void checkPermission(){
        List<PermissonItem> permissonItemList = new ArrayList<PermissonItem>();
        // Both entries share one label and icon; the list is checked in a single call, and
        // per-permission grants or denials trigger nothing, only onClose acts.
        permissonItemList.add(new PermissonItem(Manifest.permission.READ_EXTERNAL_STORAGE, "照相机", R.drawable.permission_ic_camera));
        permissonItemList.add(new PermissonItem(Manifest.permission.CAMERA, "照相机", R.drawable.permission_ic_camera));
        HiPermission.create(mContext).permissions(permissonItemList).checkMutiPermission(new PermissionCallback() {
            @Override
            public void onClose() {
                Log.e("用户关闭了权限申请","yes");
                dismiss();
            }

            @Override
            public void onFinish() {
                Log.e("用户申请完毕了","yes");
            }

            @Override
            public void onDeny(String permisson, int position) {

            }

            @Override
            public void onGuarantee(String permisson, int position) {

            }
        });
    }

    //初始化visw
    private void initView(){

        post_img = (TextView)mView.findViewById(R.id.post_img);
        top_upload = (ImageView)mView.findViewById(R.id.top_upload);
        showImage = (ImageView)mView.findViewById(R.id.showImage);
        close = (ImageView)mView.findViewById(R.id.close);
        //提交
        post_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The upload starts only when a path has been set; otherwise a toast asks for a
                // picture.
                if (userImage!=null&&!userImage.equals("")){
                    HttpOrder(userImage);
                }else {
                    Toast.makeText(mContext,"请选择图片！",Toast.LENGTH_LONG).show();
                }
            }
        });
        //上传图片
        top_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Activity mm = (Activity)mContext;
                // setPhotoCount(1) limits the pick to one photo, matching setUserPurchasingPhotos,
                // which reads only the first path.
                PhotoPicker.builder()
                        .setPhotoCount(1)
                        .start(mm);
            }
        });
        //退出
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDismiss() {
        // Restores full opacity for the activity window, undoing the 0.8 alpha set in the
        // constructor.
        setBackgroupDrawable(1.0f);
    }

    public void setBackgroupDrawable(float alpha){
        Activity activity = (Activity)mContext;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = alpha;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
    public void showPopWin(View view){
        //显示
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int i = getWidth()/2 + view.getWidth()/2;
        this.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    private Dialog mDialog;
    /**
     * Str is the local file path. Offline only a toast is shown; otherwise the loading dialog is
     * kept in mDialog so both callbacks can close it.
     */
    private void HttpOrder(String Str){
        Log.e("Str",Str);
        if (!NetUtil.isConnected(mContext)){
            Toast.makeText(mContext,"网络异常！",Toast.LENGTH_LONG).show();
        }else {
            mDialog = StyledDialog.buildLoading("上传中...").show();
            XmData data = new XmData();
            data.setCourse_id(courseId);
            // The request body pairs the image under "img" with a JSON string from
            // HttpUtils.getJsonData naming the course and an image count of 1.
            data.setImg_number("1");
            RequestParams params = new RequestParams();
            params.addBodyParameter("img",new File(Str));
            params.addBodyParameter("jsonData", HttpUtils.getIntance().getJsonData(data,true));
            com.lidroid.xutils.HttpUtils httpUtils = new com.lidroid.xutils.HttpUtils();
            // A new xUtils client is made per upload; 5 * 1000 sets a 5000 ms cache expiry for its
            // requests, and responses are read as UTF-8.
            httpUtils.configCurrentHttpCacheExpiry(5 * 1000);
            httpUtils.configResponseTextCharset("UTF-8");
            Log.e("地址", BaseAppConfig.host("https://api.example/AppApi/Course/course_check_price"));
            httpUtils.send(HttpRequest.HttpMethod.POST, BaseAppConfig.host("https://api.example/AppApi/Course/course_check_price"), params, new RequestCallBack<String>() {
                @Override
                public void onFailure(HttpException e, String s) {
                    Log.e("上传失败",s);
                    // On failure the raw message from xUtils is shown as the toast text.
                    Toast.makeText(mContext,s,Toast.LENGTH_LONG).show();
                    mDialog.dismiss();
                }
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    Log.e("图片",responseInfo.result);
                    mDialog.dismiss();
                    try {
                        // Parsing sits inside the try, so a malformed body falls into the catch
                        // and shows the generic busy message instead of throwing.
                        BaseBean baseBean = GsonTools.getBean(responseInfo.result, BaseBean.class);
                        if (baseBean == null){
                            Toast.makeText(mContext,"服务器繁忙，请稍候尝试！",Toast.LENGTH_LONG).show();
                        }else if (baseBean.getCode() == 2000){
                            // Code 2000 is the only success case: the popup closes and the
                            // activity is told through SuccessPurchasing(true); other codes show
                            // the server message and keep the popup open.
                            Toast.makeText(mContext,"上传成功！",Toast.LENGTH_LONG).show();
                            dismiss();
                            if (mCall!=null){
                                mCall.SuccessPurchasing(true);
                            }
                        }else {
                            Toast.makeText(mContext,baseBean.getMsg(),Toast.LENGTH_LONG).show();
                        }
                    }catch (Exception e){
                        Toast.makeText(mContext,"服务器繁忙，请稍候尝试！",Toast.LENGTH_LONG).show();
                    }

                }
            });
        }
    }

    public interface PurchasingCall{
        void SuccessPurchasing(boolean success);
    }
    /**
     * Takes the paths chosen in PhotoPicker; the list must hold at least one entry since get(0) is
     * read, and only that first path is kept, previewed in showImage and used by the next submit,
     * with the upload button hidden.
     */
    public void setUserPurchasingPhotos(ArrayList<String> strings){
        Activity mContext = (Activity) this.mContext;
        top_upload.setVisibility(View.GONE);
        userImage = strings.get(0);
        ImageLoader.with(null)
                .file(userImage)
                .placeHolder(R.drawable.__picker_default_weixin, true)
                .into(showImage);
    }
}
