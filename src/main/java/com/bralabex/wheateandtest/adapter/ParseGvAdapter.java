/*
 * Shows one row comparing a question's correct answer with the user's answer. The correct answer
 * is drawn in main_bg. The user's answer is colored main_bg when it equals the correct one,
 * man_hui when it is the "未作答" marker, and problem_error otherwise. A null answer string ends up
 * in the man_hui color through the exception handler.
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

/**
 * 描述：试题解析和考试结果视图解析ListView的适配器（显示有正确答案和用户答案的ListView）
 */
public class ParseGvAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private ParseBean.ParseData data;
    public ParseGvAdapter(Context context, ParseBean.ParseData data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // Always exactly one row, showing only the single question passed in.
        return 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AParseHolder aParseHolder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.parse_item,null);
            aParseHolder = new AParseHolder();
            aParseHolder.rightAnswer = (TextView) convertView.findViewById(R.id.zqda_tv);
            aParseHolder.userSelected = (TextView) convertView.findViewById(R.id.wdda_tv);
            convertView.setTag(aParseHolder);
        }else {
            aParseHolder= (AParseHolder) convertView.getTag();
        }
        aParseHolder.rightAnswer.setText(data.getRight_answer());
        aParseHolder.rightAnswer.setTextColor(context.getResources().getColor(R.color.main_bg));
        aParseHolder.userSelected.setText(data.getUser_selected());

        //判断用户是否作答，返回作答颜色
        try{
            // Order matters: a match is tested before the unanswered marker, so an exact match
            // wins. A null right answer throws here, and a null user answer throws on the second
            // equals; both land in the catch.
            if(data.getRight_answer().equals(data.getUser_selected())){
                aParseHolder.userSelected.setTextColor(context.getResources().getColor(R.color.main_bg));
            }else if(data.getUser_selected().equals("未作答")){
                aParseHolder.userSelected.setTextColor(context.getResources().getColor(R.color.man_hui));
            }else {
                aParseHolder.userSelected.setTextColor(context.getResources().getColor(R.color.problem_error));
            }
        }catch (Exception e){
            // Any failure while comparing falls back to the same color as an unanswered question.
            aParseHolder.userSelected.setTextColor(context.getResources().getColor(R.color.man_hui));
        }


        return convertView;
    }
    class AParseHolder{
        TextView rightAnswer;
        TextView userSelected;
    }
}
