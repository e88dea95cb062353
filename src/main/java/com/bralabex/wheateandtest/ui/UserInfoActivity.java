/*
 * Shows the signed-in user's avatar, nickname and mobile number, read from the cached user info on
 * mApp, and routes taps to the screens that edit them. Tapping the avatar offers camera or
 * gallery, and the chosen image is handed to the presenter for upload. updAvatar writes the
 * returned avatar address into the cached LoginData and the "user_info" preference, then redraws
 * the avatar. The camera target file is held in img, which is saved and restored across recreation
 * so the capture result can still be found.
 */
package com.bralabex.wheateandtest.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyItemDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.LoginData;
import com.bralabex.wheateandtest.bean.UpdAvatarBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.UserInfoContract;
import com.bralabex.wheateandtest.mvp.presenter.UserInfoPresenter;
import com.bralabex.wheateandtest.util.FileUtils;
import com.bralabex.wheateandtest.util.GsonTools;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.GlideCircleTransform;
import com.bralabex.wheateandtest.view.LineControllerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：个人信息 修改
 */

public class UserInfoActivity extends MvpActivity<UserInfoPresenter> implements UserInfoContract.UserInfoView{
    private LinearLayout left_ll;
    private TextView nick_tv;
    private ImageView avatar_iv;
    private LineControllerView ll_nickname, ll_mobile, ll_password;

    /**
     * File the camera app writes the current capture into. It stays null until the camera option
     * is chosen and is read back in onActivityResult.
     */
    private File img = null;
    /**
     * Request codes that let onActivityResult tell a camera result from a gallery result.
     */
    private static final int CAMERA_REQUEST = 1;
    private static final int GALLERY_REQUEST = 2;
    /**
     * Bundle key under which img's path survives the activity being destroyed while the camera app
     * is in front.
     */
    private static final String KEY_IMG_PATH = "img_path";
    @Override
    protected UserInfoPresenter onCreatePresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_user_info);
        left_ll = (LinearLayout) getViewById(R.id.user_back);
        nick_tv = (TextView) getViewById(R.id.user_nick);
        avatar_iv = (ImageView) getViewById(R.id.user_avatar);
        ll_nickname = (LineControllerView) getViewById(R.id.userinfo_nickname);
        ll_mobile = (LineControllerView) getViewById(R.id.userinfo_mobile);
        ll_password = (LineControllerView) getViewById(R.id.userinfo_password);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing in onResume rather than initView means values changed on the nickname, mobile
        // or password screens appear as soon as the user returns here. The placeholder and error
        // image cover both loading and a failed or missing avatar address.
        Glide.with(this).load(mApp.getIntances().getUerInfo().getAvatar())
                .transform(new GlideCircleTransform(this)).placeholder(R.drawable.user_photo_error)
                .error(R.drawable.user_photo_error).into(avatar_iv);
        nick_tv.setText(mApp.getIntances().getUerInfo().getUser_nicename());
        ll_nickname.setContent(mApp.getIntances().getUerInfo().getUser_nicename());
        ll_mobile.setContent(mApp.getIntances().getUerInfo().getMobile());

    }

    @Override
    protected void setListener() {
        left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        avatar_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<String> items = new ArrayList<>();
                items.add("拍照");
                items.add("本地相册");
                // Item positions map to the switch cases below: 0 is "拍照" (camera) and 1 is "本地相册"
                // (gallery).
                StyledDialog.buildBottomItemDialog(items, "取消", new MyItemDialogListener() {
                    @Override
                    public void onItemClick(CharSequence text, int position) {
                        switch (position) {
                            case 0:
                                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The file is created before launch and kept in img, because with
                                // EXTRA_OUTPUT the picture is read from this file rather than from
                                // the returned Intent.
                                img = FileUtils.createImageFile();
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(img));
                                startActivityForResult(cameraIntent, CAMERA_REQUEST);
                                break;
                            case 1:
                                Intent galleryIntent = new Intent(Intent.ACTION_PICK);
                                // Restricts the picker to image MIME types.
                                galleryIntent.setType("image/*");
                                startActivityForResult(galleryIntent, GALLERY_REQUEST);
                                break;
                        }
                    }
                }).show();

            }
        });

        ll_nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(UserInfoActivity.this, UpdateNicknameActivity.class);
            }
        });
        ll_mobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(UserInfoActivity.this, UpdateMobileActivity.class);
            }
        });
        ll_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToActivityUtil.toNextActivity(UserInfoActivity.this, UpdatePasswordActivity.class);
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showLoadView() {
        showLoadView("图片上传中...");
    }

    @Override
    public void hindLoad() {
        hidLoadView();
    }

    @Override
    public void updAvatar(UpdAvatarBean bean) {
        showToast("更改头像成功");
        // Mutates the shared cached LoginData in place, then stores its whole JSON form under
        // "user_info" so the new avatar address persists across launches. The view is then
        // reloaded from the server-returned address, not from the local file.
        LoginData loginData = mApp.getIntances().getUerInfo();
        loginData.setAvatar(bean.getData().getAvatar());
        SharedPrefsUtil.putValue(this, "user_info", "user_info", GsonTools.GsonToString(loginData));
        Glide.with(this).load(loginData.getAvatar())
                .transform(new GlideCircleTransform(this)).placeholder(R.drawable.user_photo_error)
                .error(R.drawable.user_photo_error).into(avatar_iv);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a pending capture path is saved. If no capture was started, nothing is written and
        // restore leaves img null.
        if (img != null) {
            outState.putString(KEY_IMG_PATH, img.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // getString returns null when the key was never saved, so img is left untouched in that
        // case.
        String path = savedInstanceState.getString(KEY_IMG_PATH);
        if (path != null) {
            img = new File(path);
        }
    }

    @Override
    public boolean isAllImage() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result other than RESULT_OK, such as a cancelled capture or pick, uploads nothing. Any
        // other request code passes through the switch with no effect.
        switch (requestCode) {
            case CAMERA_REQUEST:
                if (resultCode == RESULT_OK) {
                    // Uses the path in img, which onRestoreInstanceState refills if the activity
                    // was recreated during the capture.
                    mPresenter.updAvatar(img.getPath());
                }
                break;
            case GALLERY_REQUEST:
                if (resultCode == RESULT_OK) {
                        // The gallery returns a content Uri in data. FileUtils.getImg turns it and
                        // this context into the value the presenter receives for upload.
                        mPresenter.updAvatar(FileUtils.getImg(this,data.getData()));
                }
                break;
        }
    }

}
