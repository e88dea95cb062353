/*
 * Answer-sheet grid with one numbered cell per question, in list order. Each cell's background
 * shows the outcome by comparing the user's answer string with the correct answer. The unanswered
 * marker "未作答" and any failed comparison share the problem_select_yes background. The other
 * outcomes use problem_select_right for a match and problem_select_error for a mismatch.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ParseBean;

import java.util.List;

/**
 * 描述：试题解析和考试结果视图解析答题卡的适配器
 */
public class ParseSheetAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<ParseBean.ParseData> parseDatas;
    public ParseSheetAdapter(Context context, List<ParseBean.ParseData> parseDatas) {
        this.context = context;
        this.parseDatas = parseDatas;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // One cell per question in the list; getItem returns the list entry itself.
        return parseDatas.size();
    }
    @Override
    public Object getItem(int position) {
        return parseDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParseAnswerSheetHolder parseAnswerSheetHolder;

        if(convertView == null){
            convertView = inflater.inflate(R.layout.problem_answersheet_item,null);
            parseAnswerSheetHolder = new ParseAnswerSheetHolder();
            parseAnswerSheetHolder.option = (TextView) convertView.findViewById(R.id.problemsheet_option_tv);
            convertView.setTag(parseAnswerSheetHolder);
        }else {
            parseAnswerSheetHolder = (ParseAnswerSheetHolder) convertView.getTag();
        }

            // Cells are numbered from 1: position 0 shows "1", position 9 shows "10".
            parseAnswerSheetHolder.option.setText(position + 1 + "");
            String right_answer = parseDatas.get(position).getRight_answer();
            String user_select = parseDatas.get(position).getUser_selected();
            try{
                // The unanswered marker is tested before the match, so it decides the background
                // even if the right answer equals it too. A null user answer throws and falls into
                // the catch.
                if (user_select.equals("未作答")){
                    parseAnswerSheetHolder.option.setBackgroundResource(R.drawable.problem_select_yes);
                }else if(user_select.equals(right_answer)){
                    parseAnswerSheetHolder.option.setBackgroundResource(R.drawable.problem_select_right);
                }else {
                    parseAnswerSheetHolder.option.setBackgroundResource(R.drawable.problem_select_error);
                }
            }catch (Exception e){
                parseAnswerSheetHolder.option.setBackgroundResource(R.drawable.problem_select_yes);
            }
            // Every cell is marked selected regardless of outcome, so the state drawables render
            // in their selected form.
            parseAnswerSheetHolder.option.setSelected(true);

        return convertView;
    }

    class ParseAnswerSheetHolder{
        TextView option;
    }
}
