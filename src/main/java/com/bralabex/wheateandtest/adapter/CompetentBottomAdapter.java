/*
 * Fills a grid with one cell per question from a competition answer report. Each cell shows the
 * question number and a background that marks the answer as wrong, right or neither. Cells are
 * inflated once and reused through a holder tag. Text, selected state and background are reset on
 * every bind, so a recycled cell carries nothing over from an earlier position.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ComPetentBean;

import java.util.List;

public class CompetentBottomAdapter extends BaseAdapter {

    private List<ComPetentBean.userAnswerReport> lists;
    private Context mContext;

    public CompetentBottomAdapter(List<ComPetentBean.userAnswerReport> lists, Context mContext) {
        this.lists = lists;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ComPetentBean.userAnswerReport mUserAnswerReport = (ComPetentBean.userAnswerReport) getItem(position);
        CompetentBottomHodel hodel;
        if (convertView == null) {
            hodel = new CompetentBottomHodel();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.problem_answersheet_item, null);
            hodel.tv = (TextView) convertView.findViewById(R.id.problemsheet_option_tv);
            convertView.setTag(hodel);
        } else {
            hodel = (CompetentBottomHodel) convertView.getTag();
        }
        // The number comes from the string getter when that value is neither null nor empty.
        // Otherwise the other getter's value is used, turned into text by the empty-string prefix.
        if(mUserAnswerReport.getQuestion_number()!=null&&!mUserAnswerReport.getQuestion_number().equals("")){
            hodel.tv.setText(mUserAnswerReport.getQuestion_number());
        }else {
            hodel.tv.setText(""+mUserAnswerReport.getQunestion_number());
        }
        // A value of 0 selects the error background and 1 selects the correct background, both
        // with the cell selected. Any other value, for example 2, clears the selected state and
        // uses the third drawable.
        int right_answer = mUserAnswerReport.getIs_right();
        if (right_answer == 0) {
            hodel.tv.setSelected(true);
            hodel.tv.setBackgroundResource(R.drawable.problem_select_error);
        } else if (right_answer == 1) {
            hodel.tv.setSelected(true);
            hodel.tv.setBackgroundResource(R.drawable.problem_select_yes);
        } else {
            hodel.tv.setSelected(false);
            hodel.tv.setBackgroundResource(R.drawable.problem_select_no);
        }
        return convertView;
    }

    class CompetentBottomHodel {
        TextView tv;
    }
}
