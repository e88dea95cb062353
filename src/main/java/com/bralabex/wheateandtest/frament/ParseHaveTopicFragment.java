/*
 * Shows the worked answer for a question that comes with a shared passage. The passage in
 * parseData is drawn as rich text, and tapping an image opens a photo viewer at that image.
 * setUpView then opens a SweetSheet over the rl layout that holds a header with the question type
 * and "current/total" position, and fills the explanation list through ParseDoAdapter. All data
 * comes from the arguments packed by newInstance.
 */
package com.bralabex.wheateandtest.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.droidlover.xrichtext.XRichText;

import com.mingle.sweetpick.CustomDelegate;
import com.mingle.sweetpick.SweetSheet;
import com.wb.photoLib.LookPhotoActivity;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ParseDoAdapter;
import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.util.List;

/**
 * 练习页面 解析Fragment
 */
public class ParseHaveTopicFragment extends LazyFragment {
    private ParseBean.ParseData parseData;
    private String ItemCount, currentPage;
    private SweetSheet mSweetSheet3;
    private XRichText abstractX;
    private RelativeLayout rl;
    private ListView parseLv;

    public static ParseHaveTopicFragment newInstance(ParseBean.ParseData data, int size, int currentPage) {
        Bundle args = new Bundle();
        args.putSerializable("parseData", data);
        args.putString("parseSize", "" + size);
        args.putString("currentPage", "" + currentPage);
        ParseHaveTopicFragment fragment = new ParseHaveTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_parse_have_topic);
        Bundle b = getArguments();
        if (b != null) {
            parseData = (ParseBean.ParseData) b.getSerializable("parseData");
            ItemCount = b.getString("parseSize");
            currentPage = b.getString("currentPage");
        }

        rl =  (RelativeLayout) getViewById(R.id.rl);
        abstractX = (XRichText) getViewById(R.id.abstractX);
        // Tapping an image passes the full URL list and the tapped index to LookPhotoActivity, so
        // the viewer opens at that image. Links return false from this callback. onFix sets each
        // image to left alignment.
        abstractX.callback(new XRichText.Callback() {
            @Override
            public void onImageClick(List<String> urlList, int position) {
                ToActivityUtil.toNextActivity(getActivity(), LookPhotoActivity.class, new String[]{"IMAGE_TAG", "PAGE_NO"},
                        new Object[]{urlList, position});
            }

            @Override
            public boolean onLinkClick(String url) {
                return false;
            }

            @Override
            public void onFix(XRichText.ImageHolder holder) {
                holder.setStyle(XRichText.Style.LEFT);//图片左对齐
            }
        }).text(parseData.getAbstractX());
        // Has to run after parseData, rl and the abstract view are set above, since setUpView
        // reads both parseData and rl.
        setUpView();
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    /**
     * Builds the sheet inside rl with a custom view. The title is the single-choice text when
     * ques_model is "0" and the multi-choice text otherwise. The counter reads "current/total",
     * e.g. "2/10". toggle() is called once here, so the sheet changes state when the view is
     * created.
     */
    private void setUpView() {
        mSweetSheet3 = new SweetSheet(rl);
        //设置自定义的View
        CustomDelegate customDelegate = new CustomDelegate(true,
                CustomDelegate.AnimationType.DuangAnimation);
        View v = LayoutInflater.from(getActivity()).inflate(R.layout.layout_custom_view, null);
        customDelegate.setCustomView(v);
        mSweetSheet3.setDelegate(customDelegate);
        if (parseData.getQues_model().equals("0")) {
            customDelegate.setProblem_name("模块刷题（单选）");
        } else {
            customDelegate.setProblem_name("模块刷题（多选）");
        }
        customDelegate.setProblem_count(currentPage + "/" + ItemCount);
        mSweetSheet3.toggle();
        // The explanation list is looked up in the fragment's own layout, not in the sheet's
        // custom view.
        parseLv = (ListView) getViewById(R.id.problem_lv);

        parseLv.setAdapter(new ParseDoAdapter(getActivity(), parseData));

    }
}
