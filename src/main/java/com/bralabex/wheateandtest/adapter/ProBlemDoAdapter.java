/*
 * Lists one question for answering: position 0 shows the question stem and each later position
 * shows one option, so a question with four options gives five rows. Both row kinds reuse the same
 * item layout and its AnswerOptionView. The host sets the highlighted option through
 * setSelectOption. It must register a ProblemSelectOptionCall with setmCall before the user
 * clicks, because each click that changes a row reports that option's answer value to it. Clicks
 * change the view's selected state directly, while the selectOption field is read only during
 * binding.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ParseBean.ParseData.OptionBean;
import com.bralabex.wheateandtest.bean.ProblemBean;
import com.bralabex.wheateandtest.call.ProblemSelectOptionCall;
import com.bralabex.wheateandtest.view.AnswerOptionView;

public class ProBlemDoAdapter extends BaseAdapter {

    /**
     * View type values returned by getItemViewType; the list asks for ITEM_COUNT types, so 1 and 2
     * both fall inside the allowed range 0 to 2.
     */
    private int ITEM_QUES=1;
    private int ITEM_ANSWER=2;
    private int ITEM_COUNT=3;
    private Context mContext;
    private ProblemBean.ProblemData problemData;
    private ProblemSelectOptionCall mCall;

    /**
     * Zero-based index into the option list of the option to show as selected; -1 matches no row,
     * since option rows start at position 1.
     */
    private int selectOption=-1;
    public ProBlemDoAdapter(ProblemBean.ProblemData problemData,Context mContext) {
        this.problemData=problemData;
        this.mContext=mContext;
    }

    public void setmCall(ProblemSelectOptionCall mCall) {
        this.mCall = mCall;
    }

    public void setSelectOption(int selectOption) {
        this.selectOption = selectOption;
    }

    @Override
    public int getCount() {

        // One extra row for the stem at position 0, ahead of the options.
        return problemData.getOption().size()+1;
    }

    @Override
    public Object getItem(int i) {

        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }
    @Override
    public int getViewTypeCount() {
        return ITEM_COUNT;
    }
    @Override
    public int getItemViewType(int position) {
        // getView switches on the literal values 1 and 2, so these constants must keep those
        // values.
        return position==0?ITEM_QUES:ITEM_ANSWER;
    }
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int itemType=getItemViewType(i);
        View mView;
        switch (itemType) {
            case 1:
                mView=setQuesView(view,i);
                break;
            case 2:
                mView=setAnswerView(view,i);
                break;
            default:
                mView=null;
                break;
        }
        return mView;
    }


    private View  setQuesView(View view,int i) {
        View mView;
        ProBlemQuesHolder hoder;
        if(view==null){

            hoder=new ProBlemQuesHolder();
            mView= LayoutInflater.from(mContext).inflate(R.layout.problem_notop_item,null);
            hoder.optionView= (AnswerOptionView) mView.findViewById(R.id.user_option);
            mView.setTag(hoder);
        }else{

            mView=view;
            hoder= (ProBlemQuesHolder) mView.getTag();
        }
        hoder.optionView.setHtmlTxtAndOptionTxt(problemData.getQues_stem(),
                0,0);
        return mView;
    }

    private View setAnswerView(View view,int i){

        View mView;
        ProBlemAnswerHolder hoder;
        if(view==null){

            hoder=new ProBlemAnswerHolder();
            mView=LayoutInflater.from(mContext).inflate(R.layout.problem_notop_item,null);
            hoder.optionView= (AnswerOptionView) mView.findViewById(R.id.user_option);
            mView.setTag(hoder);
        }else{

            mView=view;
            hoder= (ProBlemAnswerHolder) mView.getTag();
        }

        // Row i shows option i-1, so selectOption 2 highlights row 3; the else branch resets the
        // flag because a recycled view may still carry an earlier row's selection.
        if( (selectOption+1)==i){
            hoder.optionView.setSelect(true);

        }else{
            hoder.optionView.setSelect(false);
        }
        hoder.optionView.setHtmlTxtAndOptionTxt(problemData.getOption().get(i-1).getContent(),
                problemData.getOption().get(i-1).getAnswer());
        // A fresh listener is attached on every bind so that a recycled view reports the option it
        // now shows rather than the one it was first built for.
        hoder.optionView.setOnclick(new Oncl(hoder.optionView,problemData.getOption().get(i-1)));
        return mView;
    }

    class Oncl implements View.OnClickListener{
        private OptionBean optionBean;
        private AnswerOptionView  optionView;
        public Oncl(AnswerOptionView optionView,OptionBean optionBean){
            this.optionView=optionView;
            this.optionBean=optionBean;
        }
        @Override
        public void onClick(View view) {
            // Any ques_model other than "0" makes isTo true: a click then only selects an
            // unselected option, and a second click on it does nothing. For "0" each click toggles
            // the option. Whenever the state changes, the callback gets the option's answer
            // together with the flag.
            boolean isTo=problemData.getQues_model().equals("0")?false:true;
            if(isTo){
                if(!optionView.Select()){
                    optionView.setSelect(true);
                    mCall.getSelectOption(optionBean.getAnswer(),isTo);
                }
            }else{
                if(optionView.Select()){
                    optionView.setSelect(false);
                    mCall.getSelectOption(optionBean.getAnswer(),isTo);
                }else{
                    optionView.setSelect(true);
                    mCall.getSelectOption(optionBean.getAnswer(),isTo);
                }
            }
        }
    }

    class ProBlemQuesHolder{
        AnswerOptionView optionView;
    }

    class ProBlemAnswerHolder{
        AnswerOptionView optionView;
    }
}
