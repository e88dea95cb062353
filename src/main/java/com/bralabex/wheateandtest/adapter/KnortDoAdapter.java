/*
 * Renders one exam question as a list: row 0 shows the stem with a single- or multiple-choice
 * label, and each later row shows one option. Option rows are bound through AnswerOptionView. Each
 * row gets its own click handler, which updates hashSet. hashSet holds the adapter positions of
 * the picked options and decides which rows render selected when they are bound again. Each
 * accepted pick is reported to the ProblemSelectOptionCall given to setmCall, which must be set
 * before an option that has an answer is clicked. A ques_model of "0" means single choice, and any
 * other value is treated as multiple choice.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ModuleQuestion;
import com.bralabex.wheateandtest.bean.ParseBean.ParseData.OptionBean;
import com.bralabex.wheateandtest.call.ProblemSelectOptionCall;
import com.bralabex.wheateandtest.view.AnswerOptionView;

import java.util.HashSet;

/**
 * 考点题型
 */

public class KnortDoAdapter extends BaseAdapter {
    private ModuleQuestion problemData;
    private Context mContext;
    /**
     * The view type values are 1 and 2, so getViewTypeCount returns 3, because the list requires
     * every type value to be below that count.
     */
    private int ITEM_QUES = 1, ITEM_ANSWER = 2, ITEM_COUNT = 3;
    /**
     * Holds 1-based adapter positions: option k of getOption() is stored as k + 1, the row it is
     * shown on.
     */
    private HashSet<Integer> hashSet;
    /**
     * This is an option index, not a row: a selectOption of 0 matches row 1 in setAnswerView.
     */
    private int selectOption = -1;
    private ProblemSelectOptionCall mCall;

    public KnortDoAdapter(ModuleQuestion mProblemData, Context mContext) {
        this.problemData = mProblemData;
        this.mContext = mContext;
        hashSet = new HashSet<>();
    }

    public void setmCall(ProblemSelectOptionCall mCall) {
        this.mCall = mCall;
    }

    public void setSelectOption(int selectOption) {
        this.selectOption = selectOption;
    }

    @Override
    public int getCount() {
        // One extra row holds the stem, so 4 options give 5 rows.
        return problemData.getOption().size() + 1;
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
        if (position == 0) {
            return ITEM_QUES;
        } else {
            return ITEM_ANSWER;
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        return getItemViewType(i) == ITEM_QUES ? setQuesView(view, i) : setAnswerView(view, i);
    }

    private View setQuesView(View view, int i) {
        ProBlemQuesHolder quesHolder = null;
        if (view == null) {
            quesHolder = new ProBlemQuesHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.problem_notop_item, null);
            quesHolder.optionView = (AnswerOptionView) view.findViewById(R.id.user_option);
            view.setTag(quesHolder);
        } else {
            quesHolder = (ProBlemQuesHolder) view.getTag();
        }

        String q = "";

        if (problemData.getQues_model().equals("0")) {
            q += "<font color=#188eee>【单选题】</font>";

        } else {
            q += "<font color=#188eee>【多选题】</font>";
            quesHolder.optionView.setTextBg(R.drawable.checkbox_bg);
        }

        // The coloured HTML label is put in front of the stem, and the combined string is passed
        // on as HTML text.
        quesHolder.optionView.setHtmlTxtAndOptionTxt(q + problemData.getQues_stem(), 0, 0);
        return view;
    }

    private View setAnswerView(View view, int i) {
        ProBlemAnswerHolder answerHolder = null;
        if (view == null) {
            answerHolder = new ProBlemAnswerHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.problem_notop_item, null);
            answerHolder.optionView = (AnswerOptionView) view.findViewById(R.id.user_option);
            view.setTag(answerHolder);
        } else {
            answerHolder = (ProBlemAnswerHolder) view.getTag();
        }

        if (selectOption + 1 == i) {
            answerHolder.optionView.setSelect(true);
        } else {
            answerHolder.optionView.setSelect(false);
        }

        // Membership in hashSet sets the selected state the row finally shows, so a recycled view
        // shows the state of its new position rather than the row it last displayed.
        if (hashSet.contains(i)) {
            answerHolder.optionView.setSelect(true);
        } else {
            answerHolder.optionView.setSelect(false);
        }
        // The option background follows the question mode on every bind, because a recycled view
        // may come from a question of the other mode.
        answerHolder.optionView.setTextBg(problemData.getQues_model().equals("0") ? R.drawable.problem_select_option : R.drawable.checkbox_bg);
        answerHolder.optionView.SetBgAndTx();

        // Row i shows option i - 1 because row 0 is the stem.
        answerHolder.optionView.setHtmlTxtAndOptionTxt(problemData.getOption().get(i - 1).getContent(), problemData.getOption().get(i - 1).getAnswer());
        // A new listener is attached on every bind and captures this row's view, option and
        // position.
        answerHolder.optionView.setOnclick(new Oncl(answerHolder.optionView, problemData.getOption().get(i - 1), i));
        return view;
    }

    class ProBlemQuesHolder {
        AnswerOptionView optionView;
    }

    class ProBlemAnswerHolder {
        AnswerOptionView optionView;
    }

    class Oncl implements View.OnClickListener {
        private AnswerOptionView optionView;
        private OptionBean optionBean;
        private int postion;

        public Oncl(AnswerOptionView mOptionView, OptionBean mOptionBean, int mPostion) {
            this.optionView = mOptionView;
            this.optionBean = mOptionBean;
            this.postion = mPostion;
        }

        @Override
        public void onClick(View view) {
            Log.e("点击了", "----");
            // An option with a null or empty answer cannot be reported, so the click only shows a
            // toast and leaves the selection and the callback untouched.
            if (optionBean.getAnswer() == null || optionBean.getAnswer().equals("")) {
                Toast.makeText(mContext, "该题目错误，请上报", Toast.LENGTH_LONG).show();
                return;
            }
            boolean isTo = problemData.getQues_model().equals("0") ? true : false;

            // Single choice: clicking an option that is already selected does nothing, and
            // clicking another one replaces the whole set with this position.
            if (isTo) {
                if (optionView.Select()) {
                    return;
                } else {
                    optionView.setSelect(true);
                    hashSet.clear();
                    hashSet.add(postion);
                    mCall.getSelectOption(optionBean.getAnswer(), isTo);
                }
            } else {
                // Multiple choice toggles the option, and the callback gets the same answer and
                // false whether the option was added or removed.
                if (optionView.Select()) {
                    if (hashSet.contains(postion)) {
                        hashSet.remove(postion);
                    }
                    optionView.setSelect(false);
                    mCall.getSelectOption(optionBean.getAnswer(), isTo);
                } else {
                    optionView.setSelect(true);
                    hashSet.add(postion);
                    mCall.getSelectOption(optionBean.getAnswer(), isTo);
                }

            }
            // Redraws the background and text to match the new selected state.
            optionView.SetBgAndTx();
        }

    }
}
