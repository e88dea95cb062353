/*
 * Lists a question's options, one row each, showing the option content and its answer letter. The
 * background depends on whether the user checked the option and, for unchecked ones, whether it
 * belongs to the correct answer. Question model "0" uses the problem_select_* drawables and any
 * other model uses the checkbox_* drawables. ParseDoAdapter nests this list in its option row.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.view.AnswerOptionView;

/**
 * 描述：试题解析和考试结果视图解析ListView的适配器（显示有选项选择的ListView）
 */
public class ParseLvAdapter extends BaseAdapter {
    private ParseBean.ParseData data;
    private Context context;
    private LayoutInflater inflater;

    public ParseLvAdapter(Context context, ParseBean.ParseData data) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getCount() {
        // One row per option; the option list must be non-null.
        return data.getOption().size();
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

        OptionHolder optionHolder;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.problem_notop_item,null);
            optionHolder = new OptionHolder();
            optionHolder.option = (AnswerOptionView) convertView.findViewById(R.id.user_option);
            convertView.setTag(optionHolder);
        }else {
            optionHolder = (OptionHolder) convertView.getTag();
        }
        optionHolder.option.setHtmlTxtAndOptionTxt(data.getOption().get(position).getContent(),data.getOption().get(position).getAnswer());
        // is_check 0 means the user did not pick this option; is_right 0 means a picked option was
        // wrong.
        final int is_check = data.getOption().get(position).getIs_check();
        final int is_right = data.getOption().get(position).getIs_right();
        if(is_check == 0){
            // Uses a substring test: with right answer "AC", option "C" is shown as correct and
            // selected, while option "B" is shown as not selected.
            if(data.getRight_answer().contains(data.getOption().get(position).getAnswer())) {
                optionHolder.option.setTextBg(data.getQues_model().equals("0")? R.drawable.problem_select_yes:R.drawable.checkbox_yes_bg);
                optionHolder.option.setSelect(true);
            }else {
                optionHolder.option.setTextBg(data.getQues_model().equals("0")? R.drawable.problem_select_no:R.drawable.checkbox_no_bg);
                optionHolder.option.setSelect(false);
            }
            optionHolder.option.SetBgAndTx();
        }else {
            // A picked option is always marked selected, then colored as error when is_right is 0
            // and as right otherwise.
            optionHolder.option.setSelect(true);
            if(is_right ==0){//答错的选择
               optionHolder.option.setTextBg(data.getQues_model().equals("0")? R.drawable.problem_select_error:R.drawable.checkbox_error_bg);
            }else {//答对的选项
               optionHolder.option.setTextBg(data.getQues_model().equals("0")? R.drawable.problem_select_right:R.drawable.checkbox_right_bg);
            }
            optionHolder.option.SetBgAndTx();
            }


        return convertView;
    }
    class OptionHolder{
        AnswerOptionView option;
    }
}
