/*
 * Shows a question with a shared passage: the passage is drawn as rich text, and the answer
 * options sit in a SweetSheet panel over it. onCreateViewLazy reads the ModuleQuestion, page index
 * and question count from the arguments and renders getmAbstract through XRichText.
 * setupCustomView then inflates the panel, fills its header and builds the KnortDoAdapter list
 * before setListener hooks up picks. Tapping an image opens LookPhotoActivity at that image, and
 * picks reach the host LnztCall 200 ms later with the page index.
 */
package com.bralabex.wheateandtest.frament;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.droidlover.xrichtext.XRichText;

import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.SweetSheet;
import com.wb.photoLib.LookPhotoActivity;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.KnortDoAdapter;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.call.LnztCall;
import com.bralabex.wheateandtest.call.ProblemSelectOptionCall;
import com.bralabex.wheateandtest.util.StrUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.util.List;

public class LnztTestHaveTopicFragment extends LazyFragment{
    private ListView mListview;
    private ModuleQuestion data;
    private LnztCall mCall;
    /**
     * Total question count as a string, used as the denominator in the panel header.
     */
    private String ItemCount;
    private int currentPage;
    private SweetSheet mSweetSheet3;
    private RelativeLayout rl;
    private XRichText text_ticp;
    private KnortDoAdapter mAdapter;

    public static LnztTestHaveTopicFragment newInstance(ModuleQuestion data,int currentPage,int size){
        Bundle bundle = new Bundle();
        bundle.putSerializable("problemData",data);
        bundle.putInt("currentPage",currentPage);
        bundle.putString("problemSize",""+size);
        LnztTestHaveTopicFragment contentFragment = new LnztTestHaveTopicFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.problem_have_topic_view);
        Bundle bundle = getArguments();
        if (bundle!=null){
            data = (ModuleQuestion) bundle.getSerializable("problemData");
            currentPage = bundle.getInt("currentPage");
            ItemCount = bundle.getString("problemSize");
        }
        // rl is the container that setupCustomView attaches the SweetSheet panel to.
        rl = (RelativeLayout) findViewById(R.id.rl);
        text_ticp = (XRichText) getViewById(R.id.text_ticp);
        // data must be non-null here, since the abstract is read for logging and for rendering
        // below.
        Log.e("data.getmAbstract()", data.getmAbstract());
        text_ticp.callback(new XRichText.Callback() {
            @Override
            public void onImageClick(List<String> urlList, int position) {
                // Passes the full image list and the tapped index under "IMAGE_TAG" and "PAGE_NO".
                ToActivityUtil.toNextActivity(getActivity(), LookPhotoActivity.class,new String[]{"IMAGE_TAG","PAGE_NO"},new Object[]{urlList,position});
            }

            @Override
            public boolean onLinkClick(String url) {
                return false;
            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                // Images in the passage are laid out left-aligned.
                holder.setStyle(XRichText.Style.LEFT);
            }
        }).text(data.getmAbstract());
        setupCustomView();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    private void setupCustomView() {
        mSweetSheet3 = new SweetSheet(rl);
        CustomDelegate customDelegate = new CustomDelegate(true, CustomDelegate.AnimationType.DuangLayoutAnimation);
        // Inflated without a parent into the sheet's own view, so the option list lives inside the
        // panel and is looked up in this view, not the fragment layout.
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_view, null, false);
        customDelegate.setCustomView(view);
        mSweetSheet3.setDelegate(customDelegate);
        customDelegate.setBewrite(data.getBewrite());
        // currentPage is zero-based, so page 0 of 12 shows "1/12".
        customDelegate.setProblem_count((currentPage+1)+"/"+ItemCount);
        customDelegate.setProblem_name(data.getModule_name());
        // toggle() is called on the new sheet as soon as its delegate and header are set.
        mSweetSheet3.toggle();
        mListview = (ListView) view.findViewById(R.id.problem_lv);
        mAdapter = new KnortDoAdapter(data,getActivity());
        mListview.setAdapter(mAdapter);
        mListview.setDivider(null);
        // setListener needs mAdapter, so it runs here once the adapter exists rather than in
        // onCreateViewLazy.
        setListener();
    }



    @Override
    protected void setListener() {
        mAdapter.setmCall(new ProblemSelectOptionCall() {
            @Override
            public void getSelectOption(final String str, final boolean isMoreOption) {
                if (isMoreOption){
                    mAdapter.setSelectOption(StrUtils.getAToZ(str));
                    mAdapter.notifyDataSetChanged();
                }
                // 延时执行
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The index sent is the raw zero-based currentPage, not the +1 value shown
                        // in the header.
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
