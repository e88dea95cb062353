/*
 * Shows search results as single text rows, each the question stem prefixed by a label chosen from
 * ques_model: "0" picks the single-choice label and anything else the multiple-choice label. The
 * prefix is always coloured with R.color.main_bg. When setKeyWord has given a non-empty word,
 * StrUtils first builds the spanned text from the whole string, the keyword and R.color.orgel, and
 * the prefix colour is added afterwards.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.SearchBean;
import com.bralabex.wheateandtest.util.StrUtils;

import java.util.List;

public class SearchAdapter extends BaseAdapter {
    private List<SearchBean.SearchData> essayKnortDatas;
    private Context mContext;
    private String keyWord;
    public SearchAdapter(List<SearchBean.SearchData> mList,Context mContext){
        this.essayKnortDatas=mList;
        this.mContext=mContext;
    }
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
    @Override
    public int getCount() {
        return essayKnortDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return essayKnortDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View mView;
        SearchBean.SearchData data= (SearchBean.SearchData) getItem(i);
        SearchHolder hoder;
        if(view==null){

            hoder=new SearchHolder();
            mView= LayoutInflater.from(mContext).inflate(R.layout.search_item,null);
            hoder.search_tv= (TextView) mView.findViewById(R.id.search_tv);
            mView.setTag(hoder);
        }else{

            mView=view;
            hoder= (SearchHolder) mView.getTag();
        }

        String wenben=data.getQues_model().equals("0")?"（单选题）":"（多选题）";
        // A null keyword and an empty one both take the plain path, with only the prefix coloured.
        if(keyWord==null||keyWord.equals("")){
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(wenben+data.getQues_stem_text());
            // The span covers exactly the prefix: both labels are five characters long, so it runs
            // from 0 to 5 and the stem after it keeps the default colour.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_bg)), 0, wenben.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hoder.search_tv.setText(spannableStringBuilder);
        }else{
           StrUtils strUtils= new StrUtils(mContext,wenben+data.getQues_stem_text(), keyWord, R.color.orgel).fillColor();
            SpannableStringBuilder sub= strUtils.getResult();
            // Added after fillColor, so the prefix colour goes onto the result StrUtils returns;
            // the range again depends only on the label length.
            sub.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.main_bg)), 0, wenben.length(),
                  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            hoder.search_tv.setText(sub);
        }
        return mView;
    }
    class SearchHolder{
        TextView search_tv;
    }
}
