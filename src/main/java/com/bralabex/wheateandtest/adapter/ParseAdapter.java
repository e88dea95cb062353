/*
 * Supplies the pages of a ViewPager that shows question analyses, one fragment per ParseData
 * entry. When a non-empty description string is passed in, an extra description page comes first
 * and every question page shifts back by one index. getCount and getItem apply the same non-empty
 * check, so the page count and the page content stay in step. Each question page uses one of two
 * fragment types, chosen by whether that item's abstract text is empty.
 */
package com.bralabex.wheateandtest.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.frament.LazyFragment;
import com.bralabex.wheateandtest.frament.ModelDepictFragment;
import com.bralabex.wheateandtest.frament.ParseHaveTopicFragment;
import com.bralabex.wheateandtest.frament.ParseNoTopicFragment;

import java.util.List;

/**
 * 描述：试题解析页面的ViewPager的适配器
 */
public class ParseAdapter extends FragmentPagerAdapter {
    
    /**
     * Held by reference from the caller; pages are built by index straight from this list.
     */
    private List<ParseBean.ParseData> parseDatas;
    /**
     * Non-empty value turns on the leading description page; null or "" means question pages only.
     */
    private String mBewrite;
    private String mModule_part;
    private String mModule_name;
    
    public ParseAdapter(FragmentManager fm, List<ParseBean.ParseData> parseDatas) {
        super(fm);
        this.parseDatas = parseDatas;
    }
    /**
     * The description and the two module strings are handed only to the description fragment on
     * page 0.
     */
    public ParseAdapter(FragmentManager fm, List<ParseBean.ParseData> parseDatas, String bewrite, String m1, String m2) {
        super(fm);
        this.parseDatas = parseDatas;
        this.mBewrite = bewrite;
        mModule_part = m1;
        mModule_name = m2;
        
    }
    
    /**
     * Pages map to list indexes with an offset when a description exists: with 3 questions and a
     * description, position 0 is the description and position 2 reads parseDatas.get(1); without
     * one, position 2 reads parseDatas.get(2). In both cases the fragment also gets the list size
     * and position + 1.
     */
    @Override
    public Fragment getItem(int position) {
        
        LazyFragment fragment;
        if(mBewrite != null && !mBewrite.equals("")){
            if(position == 0){
                fragment = new ModelDepictFragment();
                fragment = ModelDepictFragment.newInstance(mBewrite, mModule_part, mModule_name);
    
            }else {
    
    
                // A non-empty abstract picks the fragment that shows a shared topic text; null or
                // "" picks the plain one.
                if (parseDatas.get(position-1).getAbstractX() != null && !parseDatas.get(position-1).getAbstractX().equals("")) {
         
                    fragment = ParseHaveTopicFragment.newInstance(parseDatas.get(position - 1), parseDatas.size(), position + 1);
    
                } else {
        
                    fragment = ParseNoTopicFragment.newInstance(parseDatas.get(position - 1), parseDatas.size(), position + 1);
    
                  }
            }

        }else {

            if (parseDatas.get(position).getAbstractX() != null && !parseDatas.get(position).getAbstractX().equals("")) {
            
                fragment = ParseHaveTopicFragment.newInstance(parseDatas.get(position), parseDatas.size(), position + 1);
            
            } else {
            
                fragment = ParseNoTopicFragment.newInstance(parseDatas.get(position), parseDatas.size(), position + 1);
            
            }
        }
        
        return fragment;
    }
    
    /**
     * Must agree with getItem's offset: 3 questions give 4 pages with a description and 3 without,
     * so every position maps to a valid list index.
     */
    @Override
    public int getCount() {
        if(mBewrite != null && !mBewrite.equals("")){
            Log.e("几个",parseDatas.size()+"");
            return parseDatas.size()+1;
        }
        Log.e("几个",parseDatas.size()+"");
        return parseDatas.size();
    }
    
}
