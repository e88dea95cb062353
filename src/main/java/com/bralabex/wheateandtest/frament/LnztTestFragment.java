/*
 * Shows one question's options through KnortDoAdapter, built from a ModuleQuestion and a page
 * index passed as arguments. isLazyFragment returns true, unlike the other list fragments here. A
 * pick goes to the host activity, which must implement LnztCall, 200 ms later together with
 * currentPage, and multi-choice picks redraw the adapter's selection first.
 */
package com.bralabex.wheateandtest.frament;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.KnortDoAdapter;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.call.LnztCall;
import com.bralabex.wheateandtest.call.ProblemSelectOptionCall;
import com.bralabex.wheateandtest.util.StrUtils;

public class LnztTestFragment extends LazyFragment{

    private ListView mListview;
    private ModuleQuestion data;
    private LnztCall mCall;
    /**
     * Zero-based index of this question, stored as an int; it stays 0 when the arguments are
     * absent and is sent with every pick.
     */
    private int currentPage;
    private KnortDoAdapter mAdapter;

    public static LnztTestFragment newInstance(ModuleQuestion data,int currentPage){
        Bundle bundle = new Bundle();
        bundle.putSerializable("problemData",data);
        bundle.putInt("currentPage",currentPage);
        LnztTestFragment contentFragment = new LnztTestFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.problem_no_topic_view);
        Bundle bundle = getArguments();
        if (bundle!=null){
            data = (ModuleQuestion) bundle.getSerializable("problemData");
            currentPage = bundle.getInt("currentPage");
        }
        mListview = (ListView) getViewById(R.id.problem_lv);

        mAdapter = new KnortDoAdapter(data,getActivity());
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        setListener();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void setListener() {
        mAdapter.setmCall(new ProblemSelectOptionCall() {
            @Override
            public void getSelectOption(final String str, final boolean isMoreOption) {
                // A multi-choice pick updates the adapter's selection at once, while a single pick
                // only reaches the host.
                if (isMoreOption){
                    mAdapter.setSelectOption(StrUtils.getAToZ(str));
                    mAdapter.notifyDataSetChanged();
                }
                // 延时执行
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mCall.getSelectOption(str,isMoreOption,currentPage);
                    }
                }, 200);

            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement LnztCall or this cast throws.
        mCall = (LnztCall) context;
    }
}
