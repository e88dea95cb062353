/*
 * Fills an answer-sheet grid with one cell per ModuleQuestion, labelled with its question number
 * and shown selected once the question has a non-empty user answer. setModuleQuestions must run
 * before the grid first asks for a count, since getCount reads the list directly. updateItemB lets
 * a caller flip one cell's selected state in place without rebinding the whole grid.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.view.MyGrideView;

import java.util.List;

public class ProblemAnswerSheetAdapter extends BaseAdapter {

    private Context   mContext;

    private List<ModuleQuestion> moduleQuestions;

    public void setModuleQuestions(List<ModuleQuestion> moduleQuestions) {
        this.moduleQuestions = moduleQuestions;
    }

    public ProblemAnswerSheetAdapter(Context mContext){
        this.mContext=mContext;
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
        View mView;
        ProblemAnswerSheetHoder hoder;
        if(view==null){

           hoder=new ProblemAnswerSheetHoder();
           mView=LayoutInflater.from(mContext).inflate(R.layout.problem_answersheet_item,null);
           hoder.option= (TextView) mView.findViewById(R.id.problemsheet_option_tv);
           mView.setTag(hoder);
        }else{

          mView=view;
          hoder= (ProblemAnswerSheetHoder) mView.getTag();
        }
        hoder.option.setText(""+moduleQuestions.get(i).getQues_num());
        // A null answer and an empty one both count as unanswered.
        if(moduleQuestions.get(i).getUser_answer()!=null&&!moduleQuestions.get(i).getUser_answer().equals(""))
            hoder.option.setSelected(true);
        else
        hoder.option.setSelected(false);

        return mView;
    }

    /**
     * Grid children exist only for visible cells, so the child index is the item index minus the
     * first visible position: with first visible 8, item 10 is child 2. A negative difference
     * means the item lies above the visible area and nothing changes. The change lasts only until
     * the cell is rebound from moduleQuestions.
     */
    public void updateItemB(int index, MyGrideView myGrideView,boolean is){
        int visiblePosition =myGrideView.getFirstVisiblePosition();
        if(index-visiblePosition>=0) {

            View view = myGrideView.getChildAt(index - visiblePosition);
            // items scrolled out of view have no child to update
            if(view!=null) {
                TextView option=(TextView)view.findViewById(R.id.problemsheet_option_tv);
                option.setSelected(is);
            }
        }
    }

    class ProblemAnswerSheetHoder{
            TextView option;
    }
}
