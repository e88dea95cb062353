/*
 * Answer sheet for a test in progress: it shows the question list passed in the intent as a grid,
 * and either returns a chosen position to the caller or submits the test. Submitting runs in three
 * steps through the presenter: getUserSelectOption builds the answer payload, which comes back
 * through getPostAnswerData, which posts it with timing data, and PostSuccessTestData then opens
 * the assessment screen. The report id, start time and answered count all come from the starting
 * intent.
 */
package com.bralabex.wheateandtest.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ProblemAnswerSheetAdapter;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.AnswerSheetContranct;
import com.bralabex.wheateandtest.mvp.presenter.AnswerSheetPresneter;
import com.bralabex.wheateandtest.util.TimeUtils;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.List;

/**
 * 答题卡
 *
 */
public class AnswerSheetActivity extends MvpActivity<AnswerSheetPresneter> implements AnswerSheetContranct.AnswerSheetView {

	private GridView mGriview;
	private ProblemAnswerSheetAdapter mAdapter;
	private List<ProblemBean.ProblemData> dataLists;
	private TopBarView mTopBatView;
	private TextView post_test;
	private int havedoCount;//已做个数


	private int testType;
	private String report_time;
	private String report_id;

	@Override
	protected void initView(Bundle savedInstanceState) {
		setContentView(R.layout.activity_answer_sheet);
		report_time = getIntent().getStringExtra("report_time");
		report_id = getIntent().getStringExtra("report_id");
		havedoCount = getIntent().getIntExtra("have_count",0);
		// Test library type, defaulting to 1; it is only forwarded to the assessment screen.
		testType = getIntent().getIntExtra("TestLib",1);
		mGriview = getViewById(R.id.problem_gv);
		mTopBatView = getViewById(R.id.problem_tb);
		mTopBatView.showLBackATitle(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		},"答题卡");
		// The question list is read from the intent and later passed to the presenter as the
		// answers to submit.
		dataLists = (List<ProblemBean.ProblemData>) getIntent().getSerializableExtra("dataLists");
		mAdapter = new ProblemAnswerSheetAdapter(this);
		mGriview.setAdapter(mAdapter);
		post_test = getViewById(R.id.post_test);
	}

	@Override
	protected void setListener() {
		mGriview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				// Returns the tapped position as ToPage so the caller can jump to that question;
				// the sheet closes right away.
				intent.putExtra("ToPage",position);
				setResult(RESULT_OK,intent);
				finish();
			}
		});

		post_test.setOnClickListener(this);
	}

	@Override
	protected void processLogic(Bundle savedInstanceState) {

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.post_test) {
			// Unanswered count is the list size minus the answered count, e.g. 20 questions with
			// 15 done asks about 5 left; with none left it submits without asking.
			if (dataLists.size() - havedoCount > 0) {
				StyledDialog.buildIosAlert("温馨提示", "您还有" + (dataLists.size() - havedoCount) + "道题未做完，确定交卷吗？", new MyDialogListener() {
					@Override
					public void onFirst() {
						//交卷
						ShowLoadView();
						mPresenter.getUserSelectOption(dataLists);
					}

					@Override
					public void onSecond() {

					}
				}).setCancelable(false, false).setTitleColor(R.color.main_bg).setMsgColor(R.color.main_bg).setBtnText("确定", "取消").show();
			} else {
				//交卷
				ShowLoadView();
				mPresenter.getUserSelectOption(dataLists);
			}
		}
	}

	@Override
	protected AnswerSheetPresneter onCreatePresenter() {
		return new AnswerSheetPresneter(this);
	}

	@Override
	public void ShowLoadView() {

	}

	@Override
	public void NoNetWork() {
		showDiaLog("温馨提示", "当前无网络", "知道了", new MyDialogListener() {
			@Override

			public void onFirst() {

			}

			@Override
			public void onSecond() {

			}
		});
	}

	@Override
	public void NoData() {
		// An empty response is treated like a failed submission and shows the same dialog.
		ErrorData();
	}

	@Override
	public void ErrorData() {
		showDiaLog("温馨提示", "提交失败，请稍候尝试", "知道了", new MyDialogListener() {
			@Override
			public void onFirst() {

			}

			@Override
			public void onSecond() {

			}
		});
	}

	@Override
	public void getPostAnswerData(String answer_data) {
		// An empty payload stops here, so nothing is posted.
		if (answer_data == null || answer_data.equals("")) {
			return;
		}
		String final_time = TimeUtils.getNewTime();
		// Elapsed time is the difference between the report start time and now, both in yyyy-MM-dd
		// HH:mm:ss form, sent as a string.
		mPresenter.postTestData(report_id, report_time, final_time, TimeUtils.getTimeDiff(report_time, final_time, "yyyy-MM-dd HH:mm:ss") + "", answer_data);
	}

	@Override
	public void PostSuccessTestData(ComPetentBean comPetentBean) {
		Intent intent = new Intent();
		intent.setClass(this,ComPetentActivity.class);
		intent.putExtra("comPetentBean",comPetentBean);
		intent.putExtra("TestLib",testType);
		intent.putExtra("report_id",report_id);
		startActivity(intent);
	}
}
