/*
 * Shows one essay question taken from the arguments. The material goes in a scrolling rich-text
 * view, and the stem and a hidden reference answer go in a sheet built on the layout. newInstance
 * stores the data under "essayknortdata", and onCreateViewLazy reads it back and renders the
 * material. setupCustomView then builds the sheet, toggles it and wires the reveal button through
 * setListener. Tapping that button hides it and renders the analysis; tapping the stem dismisses
 * the sheet.
 */
package com.bralabex.wheateandtest.frament;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xrichtext.XRichText;

import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.SweetSheet;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.KnortDoAdapter;
import com.bralabex.wheateandtest.bean.EssayKnortBean;

import java.util.List;

public class EssayKnortHaveTopicFragment extends LazyFragment {


    /**
     * Container that the sheet is created on. It must be found before setupCustomView runs.
     */
    private RelativeLayout rl;
    private TextView look_parse;
    private XRichText text_ticp;
    private XRichText tm_text_ticp;
    private XRichText look_text_ticp;
    private SweetSheet mSweetSheet3;
    /**
     * Every render call dereferences this, so the fragment relies on being created through
     * newInstance with non-null data.
     */
    private EssayKnortBean.EssayKnortData data;
    private KnortDoAdapter mAdapter;

    public static EssayKnortHaveTopicFragment newInstance(EssayKnortBean.EssayKnortData data) {
        Bundle bundle = new Bundle();
        // putSerializable needs EssayKnortData to be Serializable, and the same key is read back
        // in onCreateViewLazy.
        bundle.putSerializable("essayknortdata", data);
        EssayKnortHaveTopicFragment contentFragment = new EssayKnortHaveTopicFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.problem_have_topic_view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Key must match the one written in newInstance.
            data = (EssayKnortBean.EssayKnortData) bundle.getSerializable("essayknortdata");
        }
        rl = (RelativeLayout) findViewById(R.id.rl);
        text_ticp = getViewById(R.id.text_ticp);
        // Images are left-aligned, image taps do nothing, and onLinkClick returns false. The
        // material follows a colored label.
        text_ticp.callback(new XRichText.Callback() {
            @Override
            public void onImageClick(List<String> urlList, int position) {

            }

            @Override
            public boolean onLinkClick(String url) {
                return false;
            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                holder.setStyle(XRichText.Style.LEFT);
            }
        }).text("<font color=#00967a>【分析材料】</font>" + data.getMaterial());
        // Lets long material scroll inside the text view.
        text_ticp.setMovementMethod(ScrollingMovementMethod.getInstance());
        // Called after rl is found, because the sheet is built on it.
        setupCustomView();

        // Returning false leaves the touch unconsumed, so the view's own scrolling still gets the
        // events.
        text_ticp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });

    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    private void setupCustomView() {
        // The sheet uses a delegate whose content is the view inflated from essayknort_tm.
        mSweetSheet3 = new SweetSheet(rl);
        CustomDelegate customDelegate = new CustomDelegate(true,
                CustomDelegate.AnimationType.DuangLayoutAnimation);
        // Inflated with no parent and not attached, then handed to the delegate.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.essayknort_tm, null, false);
        customDelegate.setCustomView(view);
        mSweetSheet3.setDelegate(customDelegate);
        // Toggled as soon as it is built, when the fragment's view is created.
        mSweetSheet3.toggle();
        mSweetSheet3.setBackgroundClickEnable(true);
        // These views are looked up in the inflated sheet view, not in the fragment layout.
        tm_text_ticp = (XRichText) view.findViewById(R.id.tm_text_ticp);
        look_text_ticp = (XRichText) view.findViewById(R.id.look_text_ticp);
        look_parse = (TextView) view.findViewById(R.id.look_parse);
        tm_text_ticp.callback(new XRichText.Callback() {
            @Override
            public void onImageClick(List<String> urlList, int position) {

            }

            @Override
            public boolean onLinkClick(String url) {
                return false;
            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                holder.setStyle(XRichText.Style.LEFT);
            }
        }).text("<font color=#00967a>【论述题】</font>" + data.getQues_stem());
        // Must follow the lookups, because setListener uses look_parse.
        setListener();
        // Tapping the stem closes the sheet.
        view.findViewById(R.id.tm_text_ticp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSweetSheet3.dismiss();
            }
        });
    }

    @Override
    protected void setListener() {
        look_parse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lookParseTv();
            }
        });
    }

    private void lookParseTv() {
        // The button is hidden after one tap, so the answer is rendered once per view creation.
        look_parse.setVisibility(View.GONE);
        look_text_ticp.setVisibility(View.VISIBLE);
        look_text_ticp.callback(new XRichText.Callback() {
            @Override
            public void onImageClick(List<String> urlList, int position) {

            }

            @Override
            public boolean onLinkClick(String url) {
                return false;
            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                holder.setStyle(XRichText.Style.LEFT);
            }
        }).text("<font color=#00967a>【参考答案】</font>" + data.getAnalysis());
    }
}
