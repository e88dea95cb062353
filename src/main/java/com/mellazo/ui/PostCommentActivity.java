/*
 * Lets the user rate a course and write a comment, submits both through PostCommentPresenter, and
 * hands the created comment back to the caller. initView finds the views and starts the submit
 * button disabled. setListener then attaches the click, text and rating listeners, so it depends
 * on initView having filled those fields first. The text watcher allows submission only while the
 * box holds text, the rating listener keeps currentPf up to date, and the click builds the request
 * map. The presenter reports back through the loading, error and success callbacks, and success
 * ends the activity with RESULT_OK.
 */
package com.mellazo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.mellazo.R;
import com.mellazo.bean.CommentBean;
import com.mellazo.mvp.contract.PostCommentContranct;
import com.mellazo.mvp.presenter.PostCommentPresenter;
import com.mellazo.view.MyRatingBar;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 评论课程
 */
public class PostCommentActivity extends MvpActivity<PostCommentPresenter> implements PostCommentContranct.PostCommentView, TextWatcher {

    private MyRatingBar myRatingBar;
    private String courseId;
    private Dialog mDiaLog;
    private TopBarView mTopView;
    private TextView post_comment_tv;
    private EditText comment_context_ed;
    /**
     * Score sent with the comment; it stays 5 unless the rating bar reports a change, so an
     * untouched bar submits a full score.
     */
    private int currentPf = 5;
    @Override
    protected PostCommentPresenter onCreatePresenter() {
        return new PostCommentPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_post_comment);
        myRatingBar  = getViewById(R.id.mRatingBar);
        //课程id
        courseId = getIntent().getStringExtra("course_id");
        post_comment_tv = getViewById(R.id.post_comment_tv);
        comment_context_ed = getViewById(R.id.comment_context_ed);
        mTopView = getViewById(R.id.comment_tb);
        mTopView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },"我的评价");

        // Selected and enabled both start false so an empty comment can't be submitted;
        // afterTextChanged flips them together once text appears.
        post_comment_tv.setSelected(false);
        post_comment_tv.setEnabled(false);
    }

    @Override
    protected void setListener() {
        post_comment_tv.setOnClickListener(this);
        comment_context_ed.addTextChangedListener(this);
        myRatingBar.setOnRatingChangeListener(new MyRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The cast truncates, so a rating of 3.5 is stored as 3.
                currentPf = (int) ratingCount;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.post_comment_tv:
                // 课程id ，评分，内容
                Map<String,String> map = new HashMap<>();
                map.put("courseid",courseId);
                // The score goes out as text, e.g. "5" for the default.
                map.put("point",""+currentPf);
                map.put("content",comment_context_ed.getText().toString());
                // 评论课程数据
                mPresenter.postCommentData(map);
                break;
        }
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Rechecks the whole box after every edit, so deleting the last character disables the
        // button again.
        boolean  is = !comment_context_ed.getText().toString().isEmpty();
        Log.e("is",""+is);
        post_comment_tv.setSelected(is);
        post_comment_tv.setEnabled(is);
    }

    /**
     * 显示dialog
     * @param msg
     */
    @Override
    public void showLoadDiaLog(String msg) {
        mDiaLog = StyledDialog.buildLoading(msg).show();
    }

    /**
     * 隐藏dialog
     */
    @Override
    public void hidLoadDiaLog() {
        // Guarded because hiding can be requested before any loading dialog was shown.
        if(mDiaLog != null){
            mDiaLog.dismiss();
        }
    }

    /**
     * 显示错误信息
     * @param msg
     */
    @Override
    public void showErrorMsg(String msg) {
        showToast(msg);
    }

    @Override
    public void showMdDiaLog(String msg) {
        // Only the second button has a label and both callbacks do nothing, so the dialog just
        // shows the message until it is dismissed.
        showMdDiaLog("", msg, new MyDialogListener() {
            @Override
            public void onFirst() {

            }

            @Override
            public void onSecond() {

            }
        },new String[]{"","确定"});
    }

    /**
     * 评论成功，返回评论数据并关闭页面
     * @param commentBean
     */
    @Override
    public void PostSuccessComment(CommentBean commentBean) {
        Intent intent = new Intent();
        intent.putExtra("comment",commentBean);
        // The caller receives the new CommentBean under "comment" in the result intent.
        setResult(RESULT_OK,intent);
        finish();
    }
}
