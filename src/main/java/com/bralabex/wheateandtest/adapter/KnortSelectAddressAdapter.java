/*
 * Lists exam sites by name and marks the selected ones through the TextView's selected state. A
 * row is selected when its index equals selectOptin, which the caller sets, or when its exam id
 * equals the current user's exam id held by mApp. Both rules apply together, so two rows can show
 * selected at once.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.KnortSelectAddressBean;
import com.bralabex.wheateandtest.mApp;

import java.util.List;

/**
 * 考点选择适配器
 */
public class KnortSelectAddressAdapter extends BaseAdapter {
    private List<KnortSelectAddressBean.KnortSelectAddressData> lists;
    private Context mContext;
    /**
     * The value -1 matches no row, so until setSelectOptin is called only the user's own exam can
     * appear selected.
     */
    private int selectOptin = -1;

    public void setSelectOptin(int selectOptin) {
        this.selectOptin = selectOptin;
    }

    public KnortSelectAddressAdapter(List<KnortSelectAddressBean.KnortSelectAddressData> lists, Context mContext) {
        this.lists = lists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        KnortSelectAddressHolder knortSelectAddressHolder;
        KnortSelectAddressBean.KnortSelectAddressData data = (KnortSelectAddressBean.KnortSelectAddressData) getItem(i);
        if (view == null) {
            knortSelectAddressHolder = new KnortSelectAddressHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.knort_selectaddress_item, null);
            knortSelectAddressHolder.addressName = (TextView) view.findViewById(R.id.addressName_tv);
            view.setTag(knortSelectAddressHolder);
        } else {
            knortSelectAddressHolder = (KnortSelectAddressHolder) view.getTag();
        }
        knortSelectAddressHolder.addressName.setText(data.getExam_name());

        // Setting selected to false here clears the state left on a recycled view before the exam
        // id check runs.
        if (selectOptin == i) {
            knortSelectAddressHolder.addressName.setSelected(true);
        } else {
            knortSelectAddressHolder.addressName.setSelected(false);
        }

        // This check can only add selection, never clear it: with selectOptin 2 and the user's
        // exam on row 5, both rows render selected.
        if (data.getExam_id().equals(mApp.getIntances().getUerInfo().getUser_exam_id())){
            knortSelectAddressHolder.addressName.setSelected(true);
        }

        return view;
    }

    class KnortSelectAddressHolder {
        TextView addressName;
    }
}
