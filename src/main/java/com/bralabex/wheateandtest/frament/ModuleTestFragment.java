/*
 * Pages through a list of parsed question data. newInstance packs the list and three module
 * strings into the arguments, and onCreateViewLazy reads them back, hides the zsq_rel bar and
 * hands them to a ParseAdapter on a ViewPager built with the child fragment manager. setNum and
 * getViewpageNum let the host move to or read the current page.
 */
package com.bralabex.wheateandtest.frament;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.ParseAdapter;
import com.bralabex.wheateandtest.bean.ParseBean;

import java.io.Serializable;
import java.util.List;

public class ModuleTestFragment extends LazyFragment {

    private ViewPager mViewPager;

    private List<ParseBean.ParseData> data;
    private ParseAdapter mAdapter;
    private RelativeLayout zsq_rel;

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    public static ModuleTestFragment newInstance(List< ParseBean.ParseData> problemData,String bewrite,String module_part,String module_name){
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException unless the list object itself is Serializable, as an
        // ArrayList is.
        bundle.putSerializable("problemData", (Serializable)problemData);
        bundle.putString("bewrite",bewrite);
        bundle.putString("module_part",module_part);
        bundle.putString("module_name",module_name);

        ModuleTestFragment contentFragment = new ModuleTestFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {

        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.lnzt_viewpage);

        Bundle bundle = getArguments();
        if (bundle != null) {
            data = (List<ParseBean.ParseData>) bundle.getSerializable("problemData");
        }

        zsq_rel = (RelativeLayout) getViewById( R.id.zsq_rel);
        zsq_rel.setVisibility(View.GONE);
        mViewPager = (ViewPager) getViewById(R.id.lnzt_vp);
        // The child fragment manager keeps the page fragments owned by this fragment rather than
        // by the activity.
        mViewPager.setAdapter(new ParseAdapter(getChildFragmentManager(), data,bundle.getString("bewrite"),bundle.getString("module_part"),bundle.getString("module_name")));

       setListener();
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void setListener() {


    }



    /**
     * Valid only after onCreateViewLazy has set mViewPager; before that, this call and
     * getViewpageNum throw NullPointerException.
     */
    public void setNum(int num) {
        mViewPager.setCurrentItem(num);


    }

    public int getViewpageNum() {
        return mViewPager.getCurrentItem();
    }
}
