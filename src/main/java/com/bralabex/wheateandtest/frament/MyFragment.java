/*
 * Shows the TestSortChildBean items passed under the "childBeens" argument in a ListView backed by
 * TestSortChildAdapter.
 */
package com.bralabex.wheateandtest.frament;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.TestSortChildAdapter;
import com.bralabex.wheateandtest.bean.TestSortChildBean;

import java.util.ArrayList;
import java.util.List;

public class MyFragment extends Fragment {

    private ListView mListView;
    private List<TestSortChildBean> childBeens;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null root means the layout's own root layout params are not applied.
        View view = inflater.inflate(R.layout.public_listview, null);
        // Assumes arguments were set. A missing key yields null, which is replaced by an empty
        // list so the adapter always gets a non-null list.
        childBeens=(List<TestSortChildBean>) getArguments().getSerializable("childBeens");
        if (childBeens==null){
            childBeens=new ArrayList<>();
        }
        mListView = (ListView) view.findViewById(R.id.public_lv);
        mListView.setAdapter(new TestSortChildAdapter(childBeens,getActivity()));
        return view;
    }

}
