/*
 * Backs an answer-sheet grid whose cells show only the 1-based question number for each entry; the
 * entries' contents are never read. setModuleQuestions has to be called before the adapter is
 * attached, because getCount reads the list directly.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.EssayKnortBean;

import java.util.List;

public class EssayKnortSheetAdapter extends BaseAdapter{
    private Context mContext;
    private List<EssayKnortBean.EssayKnortData> moduleQuestions;

    public EssayKnortSheetAdapter(Context context) {
        this.mContext=context;
    }

    public void setModuleQuestions(List<EssayKnortBean.EssayKnortData> moduleQuestions) {

        this.moduleQuestions = moduleQuestions;
    }

    @Override
    public int getCount() {
        return moduleQuestions.size();
    }

    @Override
    public Object getItem(int i) {
        return moduleQuestions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProblemAnswerSheetHoder hoder;
        // A recycled view already carries its holder as tag, so inflation and findViewById run
        // only when no view is passed in.
        if (view==null){
            hoder=new ProblemAnswerSheetHoder();
            view= LayoutInflater.from(mContext).inflate(R.layout.problem_answersheet_item,null);
            hoder.option= (TextView) view.findViewById(R.id.problemsheet_option_tv);
            view.setTag(hoder);
        }else {
            hoder= (ProblemAnswerSheetHoder) view.getTag();
        }
        // The number is turned into a String because TextView.setText(int) would treat a bare int
        // as a string resource id; position 0 shows "1", position 9 shows "10".
        hoder.option.setText((i+1)+"");
        return view;
    }

    class ProblemAnswerSheetHoder{
        TextView option;
    }
}
