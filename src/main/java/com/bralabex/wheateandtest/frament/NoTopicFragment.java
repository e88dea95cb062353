/*
 * Shows one question page during practice. newInstance packs the question, total count and page
 * index into the arguments. onCreateViewLazy reads them back, lists the options through
 * ProBlemDoAdapter and shows the "current/total" counter. Each option choice comes back through
 * the adapter callback and is passed on after a delay to the host activity. onAttach makes the
 * host act as the ProblemSelectOptionCall.
 */
package com.bralabex.wheateandtest.frament;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ProBlemDoAdapter;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.call.ProblemSelectOptionCall;
import com.bralabex.wheateandtest.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 练习页面 题目Fragment
 */
public class NoTopicFragment extends LazyFragment {
    private ProBlemDoAdapter mAdapter;
    private ListView mListview;
    private ProblemBean.ProblemData data;
    /**
     * Kept as strings because newInstance stores them that way; they are only joined for the
     * counter text.
     */
    private String ItemCount, currentPage;
    private TextView problem_name, problem_count;//标题 答题下标
    private ProblemSelectOptionCall mCall;/*试题选择回调事件*/
    private List<Integer> selectOption;/*用户选择的那几项*/

    /**
     * The ints become strings, so size 20 and page 3 later show as "3/20".
     */
    public static NoTopicFragment newInstance(ProblemBean.ProblemData data, int size, int currentPage) {
        Bundle args = new Bundle();
        args.putSerializable("problemData", data);
        args.putString("problemSize", "" + size);
        args.putString("currentPage", "" + currentPage);
        NoTopicFragment fragment = new NoTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.problem_no_topic_view);
        Bundle b = getArguments();
        if (b != null) {
            data = (ProblemBean.ProblemData) b.getSerializable("problemData");
            ItemCount = b.getString("problemSize");
            currentPage = b.getString("currentPage");
        }
        mListview = (ListView) getViewById(R.id.problem_lv);
        mAdapter = new ProBlemDoAdapter(data, getActivity());
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        problem_name = (TextView) getViewById(R.id.problem_name);
        problem_count = (TextView) getViewById(R.id.problem_count);

        // Only question model "0" sets a title here. Other models keep whatever title the layout
        // gives.
        if (data.getQues_model().equals("0")) {

            problem_name.setText("单选");
        }
        problem_count.setText(currentPage + "/" + ItemCount);
        selectOption = new ArrayList<>();
        setListener();
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void setListener() {
        // For a multi-choice question the adapter first marks the options that StrUtils.getAToZ
        // parses from the option string and redraws. In both cases the host is told 200 ms later,
        // on a Handler bound to the current thread's looper.
        mAdapter.setmCall(new ProblemSelectOptionCall() {
            @Override
            public void getSelectOption(final String option, final boolean isMoreOption) {/*多选时刷新选中项，再延迟通知宿主*/
                if (isMoreOption) {
                    mAdapter.setSelectOption(StrUtils.getAToZ(option));
                    mAdapter.notifyDataSetChanged();
                }
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        mCall.getSelectOption(option, isMoreOption);
                    }
                }, 200);
            }
        });
    }

    /**
     * 设置回调，获取Activity
     *
     * @param activity
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // The host must implement ProblemSelectOptionCall, or this cast throws ClassCastException
        // when the fragment attaches.
        mCall = (ProblemSelectOptionCall) activity;
    }
}
