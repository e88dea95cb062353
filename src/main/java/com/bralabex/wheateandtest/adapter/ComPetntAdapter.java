/*
 * Maps three fixed positions to three row types for a competition result list, holding a
 * ComPetentBean and a Context.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralabex.wheateandtest.bean.ComPetentBean;

public class ComPetntAdapter extends BaseAdapter {
    private ComPetentBean  mCompetentBean;
    private Context mContext;
    /**
     * ITEM_COUNT is three, but getViewTypeCount uses ITEM_BOTTOM+1 instead, which gives 4, so the
     * type values 1 to 3 stay below it.
     */
    private int ITEM_COUNT=3;
    private int ITEM_TOP=1;
    private int ITEM_CONTENT=2;
    private int ITEM_BOTTOM=3;
    public ComPetntAdapter(ComPetentBean lists,Context context){
        mCompetentBean=lists;
        mContext=context;
    }
    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
    @Override
    public int getItemViewType(int position) {
        // The type starts at 0, so a position outside 0 to 2 gets type 0, which is still below the
        // type count of 4.
        int type=0;
        switch (position){
            case 0:
                type=ITEM_TOP;
                break;
            case 1:
                type=ITEM_CONTENT;
                break;
            case 2:
                type=ITEM_BOTTOM;
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_BOTTOM+1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }
}
