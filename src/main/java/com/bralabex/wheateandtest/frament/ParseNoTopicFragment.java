/*
 * Shows the worked answer for a question that has no shared passage. newInstance packs the answer
 * data, total and index into the arguments, and onCreateViewLazy reads them back and passes the
 * data to ParseDoAdapter for the list.
 */
package com.bralabex.wheateandtest.frament;

import android.os.Bundle;
import android.widget.ListView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ParseDoAdapter;
import com.bralabex.wheateandtest.bean.ParseBean;

/**
 * 练习页面 解析Fragment
 */
public class ParseNoTopicFragment extends LazyFragment {
    private ParseBean.ParseData parseData;
    private String ItemCount, currentPage;
    private ListView parseLv;

    public static ParseNoTopicFragment newInstance(ParseBean.ParseData data, int size, int currentPage) {
        Bundle args = new Bundle();
        args.putSerializable("parseData", data);
        args.putString("parseSize", "" + size);
        args.putString("currentPage", "" + currentPage);
        ParseNoTopicFragment fragment = new ParseNoTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_parse_no_topic);
        // Without arguments parseData stays null, and the adapter receives null.
        Bundle b = getArguments();
        if (b != null) {
            parseData = (ParseBean.ParseData) b.getSerializable("parseData");
            ItemCount = b.getString("parseSize");
            currentPage = b.getString("currentPage");
        }
        parseLv = (ListView) getViewById(R.id.parse_lv);
        parseLv.setAdapter(new ParseDoAdapter(getActivity(), parseData));
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }
}
