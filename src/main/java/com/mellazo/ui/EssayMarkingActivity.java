/*
 * Shows one essay-marking paper (申论批改, course_type "4") named by the "EssayId" extra and lets
 * the user buy it, hand in answer photos and read the marking. The presenter answers through the
 * CourseInfoView callbacks: ShowSuccess fills the screen from the EssayMarkingBean, while
 * NoNetWork, NoData and ErrorData draw a retry state in the empty-view frame. A paper not bought
 * shows 立即购买, which opens the order popup (pay type "4"). A bought paper shows the upload
 * part, whose marking ways come from slzcType, and the results: status, the student's note, the
 * marked images (opened in LookPhotoActivity), the explanation video and the final report. The
 * upload sends the picked photos with the note, the paper id and the chosen marking way through
 * postImagePhoto; UpdataImage then reloads the paper.
 */
package com.mellazo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.thefinestartist.finestwebview.FinestWebView;
import com.mellazo.R;
import com.mellazo.adapter.SlzcTypeAdapter2;
import com.mellazo.bean.EssayMarkingBean;
import com.mellazo.bean.OrderBean;
import com.mellazo.bean.SlzcTypeBean;
import com.mellazo.mvp.contract.CourseInfoContract;
import com.mellazo.mvp.contract.SlzcTypeContract;
import com.mellazo.mvp.presenter.CourseInfoPresenter;
import com.mellazo.mvp.presenter.SlzcTypePresenter;
import com.mellazo.popuwindow.UserCourseOrderPopuWindow;
import com.wb.photoLib.LookPhotoActivity;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.view.MyGrideView;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPickUtils;
import me.iwf.photopicker.PhotoPicker;

public class EssayMarkingActivity extends MvpActivity<CourseInfoPresenter> implements CourseInfoContract.CourseInfoView, SlzcTypeContract.SlzcTypeView {
    private FrameLayout mFrameLayout;
    private ScrollView essay_sc;
    private ImageView essay_img;
    private TextView essay_name, essay_price, essay_sold, essay_teacher, essay_details, essay_buy;
    private LinearLayout essay_upload_ll, essay_result_ll;
    private MyGrideView essay_way_gv;
    private EditText essay_remark_et;
    private TextView essay_pick, essay_photos, essay_upload;
    private TextView essay_status, essay_stu_remark, essay_images, essay_video, essay_report;
    /**
     * Paper id taken from the launching intent's "EssayId" extra.
     */
    private String EssayId;
    /**
     * Assigned only in ShowSuccess, so it stays null until the first successful load.
     */
    private EssayMarkingBean.EssayMarkingData essayData;
    private SlzcTypePresenter mSlzcTypePresenter;
    private List<SlzcTypeBean.DataBean.CorrectWayBean> mWays = new ArrayList<>();
    private SlzcTypeAdapter2 mWayAdapter;
    private ArrayList<String> mPhotos = new ArrayList<>();

    @Override
    protected CourseInfoPresenter onCreatePresenter() {
        return new CourseInfoPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_essay_marking);
        EssayId = getIntent().getStringExtra("EssayId");
        mFrameLayout = getViewById(R.id.fl_empty_view);
        essay_sc = getViewById(R.id.essay_sc);
        essay_img = getViewById(R.id.essay_img);
        essay_name = getViewById(R.id.essay_name);
        essay_price = getViewById(R.id.essay_price);
        essay_sold = getViewById(R.id.essay_sold);
        essay_teacher = getViewById(R.id.essay_teacher);
        essay_details = getViewById(R.id.essay_details);
        essay_buy = getViewById(R.id.essay_buy);
        essay_upload_ll = getViewById(R.id.essay_upload_ll);
        essay_way_gv = getViewById(R.id.essay_way_gv);
        essay_remark_et = getViewById(R.id.essay_remark_et);
        essay_pick = getViewById(R.id.essay_pick);
        essay_photos = getViewById(R.id.essay_photos);
        essay_upload = getViewById(R.id.essay_upload);
        essay_result_ll = getViewById(R.id.essay_result_ll);
        essay_status = getViewById(R.id.essay_status);
        essay_stu_remark = getViewById(R.id.essay_stu_remark);
        essay_images = getViewById(R.id.essay_images);
        essay_video = getViewById(R.id.essay_video);
        essay_report = getViewById(R.id.essay_report);
        mWayAdapter = new SlzcTypeAdapter2(this, mWays);
        essay_way_gv.setAdapter(mWayAdapter);
        mSlzcTypePresenter = new SlzcTypePresenter(this);
        ((TopBarView) getViewById(R.id.essay_tb)).showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }, "申论批改");
        ShowLoadView();
        mPresenter.getEssayMarking(EssayId, "4");
    }

    @Override
    protected void setListener() {
        essay_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderBean orderBean = new OrderBean();
                orderBean.setPayBusstype("4");
                orderBean.setRemarks(essayData.getPaper_name());
                orderBean.setPayID(essayData.getPaper_id());
                orderBean.setPrice(essayData.getPaper_price());
                new UserCourseOrderPopuWindow(EssayMarkingActivity.this, orderBean).showPopWin(view);
            }
        });
        essay_way_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mWayAdapter.selectedPosition = position;
                mWayAdapter.notifyDataSetChanged();
            }
        });
        essay_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoPicker.builder().setPhotoCount(9).start(EssayMarkingActivity.this);
            }
        });
        essay_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPhotos.isEmpty()) {
                    showToast("请先选择答题照片！");
                    return;
                }
                String way = mWays.isEmpty() ? "" : mWays.get(mWayAdapter.selectedPosition).getPt_id();
                mPresenter.postImagePhoto(mPhotos, essay_remark_et.getText().toString().trim(), essayData.getPaper_id(), way);
            }
        });
        essay_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(EssayMarkingActivity.this, LookPhotoActivity.class);
                intent.putStringArrayListExtra(LookPhotoActivity.IMAGES_TAG, essayData.getImage());
                startActivity(intent);
            }
        });
        essay_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FinestWebView.Builder(EssayMarkingActivity.this).show(essayData.getCorrect_video());
            }
        });
        essay_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FinestWebView.Builder(EssayMarkingActivity.this).show(essayData.getCorrect_path());
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PhotoPicker.REQUEST_CODE) {
            return;
        }
        PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
            @Override
            public void onPickSuccess(ArrayList<String> photos, int requestCode) {
                mPhotos = photos;
                essay_photos.setText("已选择 " + photos.size() + " 张照片");
            }

            @Override
            public void onPreviewBack(ArrayList<String> photos, int requestCode) {
            }

            @Override
            public void onPickFail(String error, int requestCode) {
                showToast("选择照片失败！");
            }

            @Override
            public void onPickCancle(int requestCode) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        mSlzcTypePresenter.unSubscribe();
        super.onDestroy();
    }

    @Override
    public void ShowSuccess(Object obj) {
        EssayMarkingBean bean = (EssayMarkingBean) obj;
        if (bean.getCode() != 2000 || bean.getData() == null) {
            NoData();
            return;
        }
        essayData = bean.getData();
        mFrameLayout.setVisibility(View.GONE);
        essay_sc.setVisibility(View.VISIBLE);
        Glide.with(this).load(essayData.getPaper_img()).error(R.drawable.course_error).placeholder(R.drawable.course_error).into(essay_img);
        essay_name.setText(essayData.getPaper_name());
        essay_price.setText("￥" + essayData.getPaper_price());
        essay_sold.setText(essayData.getSold_number() + "人购买");
        essay_teacher.setText("批改老师：" + essayData.getCorrect_teacher());
        essay_details.setText(essayData.getCourse_details() == null ? "" : Html.fromHtml(essayData.getCourse_details()));
        boolean bought = essayData.getIs_buy() == 1;
        essay_buy.setText(bought ? "已购买" : "立即购买");
        essay_buy.setEnabled(!bought);
        essay_upload_ll.setVisibility(bought ? View.VISIBLE : View.GONE);
        essay_result_ll.setVisibility(bought ? View.VISIBLE : View.GONE);
        essay_status.setText("批改状态：" + (TextUtils.isEmpty(essayData.getCorrect_status()) ? "未提交" : essayData.getCorrect_status()));
        essay_stu_remark.setText(TextUtils.isEmpty(essayData.getStu_remark()) ? "" : "我的留言：" + essayData.getStu_remark());
        essay_images.setVisibility(essayData.getImage() == null || essayData.getImage().isEmpty() ? View.GONE : View.VISIBLE);
        essay_video.setVisibility(TextUtils.isEmpty(essayData.getCorrect_video()) ? View.GONE : View.VISIBLE);
        essay_report.setVisibility(TextUtils.isEmpty(essayData.getCorrect_path()) ? View.GONE : View.VISIBLE);
        if (bought && mWays.isEmpty()) {
            mSlzcTypePresenter.slzcType("", "");
        }
    }

    @Override
    public void slzcType(SlzcTypeBean bean) {
        if (bean != null && bean.getData() != null && bean.getData().getCorrect_way() != null) {
            mWays.clear();
            mWays.addAll(bean.getData().getCorrect_way());
            mWayAdapter.selectedPosition = 0;
            mWayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void UpdataImage() {
        showToast("上传成功，请等待老师批改！");
        mPhotos = new ArrayList<>();
        essay_photos.setText("未选择照片");
        essay_remark_et.setText("");
        mPresenter.getEssayMarking(EssayId, "4");
    }

    @Override
    public void ShowErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void SaveTypeSuccess(boolean isSuccess) {

    }

    @Override
    public void ShowLoadView(String msg) {
        showLoadView(msg);
    }

    @Override
    public void closeLoadView() {
        hidLoadView();
    }

    @Override
    public void ShowLoadView() {
        mFrameLayout.setVisibility(View.VISIBLE);
        essay_sc.setVisibility(View.GONE);
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    private View.OnClickListener retry() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                mPresenter.getEssayMarking(EssayId, "4");
            }
        };
    }

    @Override
    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, retry());
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, retry());
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, retry());
    }
}
