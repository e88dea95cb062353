/*
 * Lets the signed-in user send free-text feedback: the post button passes the stored user's mobile
 * number and the typed text to the presenter, which drives the loading dialog, error toasts and
 * the success callback. On success the message is shown as a toast and the screen closes two
 * seconds later.
 */
package com.bralabex.wheateandtest.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.hss01248.dialog.StyledDialog;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mApp;
import com.bralabex.wheateandtest.mvp.contranct.FeedbackContract;
import com.bralabex.wheateandtest.mvp.presenter.FeedbackPresenter;
import com.bralabex.wheateandtest.view.TopBarView;

public class FeedbackActivity extends MvpActivity<FeedbackPresenter> implements FeedbackContract.FeedbackView {


    private TopBarView topBarView;
    private EditText etContent;
    private Button btPost;
    /**
     * Holds the dialog from showDialog so that hindDialog can dismiss it; it is null until
     * showDialog first runs.
     */
    private Dialog mDialog;

    @Override
    protected FeedbackPresenter onCreatePresenter() {
        return new FeedbackPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Pan mode shifts the window instead of resizing it when the keyboard opens over the text
        // field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_feedback);
        topBarView = (TopBarView) getViewById(R.id.feedback_top);
        etContent = (EditText) getViewById(R.id.feedback_content);
        btPost = (Button) getViewById(R.id.feedback_post);
        topBarView.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        },"意见反馈");

    }

    @Override
    protected void setListener() {
        btPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, with no trimming or empty check here.
                mPresenter.getFeedback(mApp.getIntances().getUerInfo().getMobile(),etContent.getText().toString());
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
    public void showDialog() {
        mDialog=StyledDialog.buildLoading("提交中").show();
    }

    @Override
    public void hindDialog() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void PostSuccess(String msg) {
        showToast(msg);
        // The 2000 ms delay keeps the activity open long enough for the toast to be seen before
        // finish; the Handler posts to the looper of the thread that created it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                finish();
            }
        }, 2000);

    }
}
