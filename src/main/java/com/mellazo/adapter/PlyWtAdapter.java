/*
 * Shows exercise options as radio buttons and tracks which one is checked in a map from position
 * string to flag. getView checks a row only when its stored flag is true, and a position never
 * seen is recorded as false on first bind. clearStates makes a single position the checked one, so
 * a redraw after it shows exactly one checked row.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.mellazo.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 习题
 */
public class PlyWtAdapter extends BaseAdapter{
    /**
     * Keys are positions as strings, for example "3"; a key never stored reads back as null from
     * getStates.
     */
    private HashMap<String, Boolean> states=new HashMap<String, Boolean>();

    private List<String>strings;
    private Context mContext;

    public PlyWtAdapter(Context mContext,List<String> strings) {
       this.mContext=mContext;
        this.strings=strings;
    }

    @Override
    public int getCount() {
        return strings.size();
    }

    @Override
    public Object getItem(int i) {
        return strings.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        PlyWtHolder holder;
        if (view==null){
            holder=new PlyWtHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.play_wt_item,null);
            holder.radioButton= (RadioButton) view.findViewById(R.id.wt_option);
            view.setTag(holder);
        }else {
            holder= (PlyWtHolder) view.getTag();
        }
        holder.radioButton.setText(strings.get(i));
        boolean res = false;
        // A null or false flag leaves the button unchecked and stores false, so a recycled button
        // never keeps the check of the row it showed before.
        if (getStates(i) == null || getStates(i) == false) {
            res = false;
            setStates(i, false);
        } else
            res = true;
        holder.radioButton.setChecked(res);

        return view;
    }
    class PlyWtHolder{
        RadioButton radioButton;
    }
    /**
     * Leaves the map with one entry, the given position mapped to true; clearStates(2) results in
     * {"2": true}. The loop sets that entry to false and the final put restores it.
     */
    public void clearStates(int position) {
        this.states.clear();//要清除以前的保存的状态，否则就会造成多选
        states.put("" + position, true);
        Iterator<String> it = states.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            states.put(key, false);
        }
        Log.e("position", "" + position);
        states.put(String.valueOf(position), true);
    }
    public Boolean getStates(int position) {
        Boolean res = true;
        try {
            res = states.get(String.valueOf(position));
        } catch (Exception e) {
            res = false;
        }
        return res;
    }
    /**
     * Stores false for the position; isChecked is not read.
     */
    public void setStates(int position, boolean isChecked) {
            states.put(String.valueOf(position), false);

    }
}
