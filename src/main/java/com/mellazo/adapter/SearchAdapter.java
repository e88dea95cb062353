/*
 * Builds rows for one of two search result lists, and the current searchType string picks which.
 * Only "搜索资料" (material results) or "搜索习题" (exercise results) are recognized. Both lists are kept,
 * but only the one matching searchType drives getCount, getItem and getItemViewType. getView then
 * hands off to a builder that inflates or reuses a row, highlights the keyword in the title text
 * through StrUtils, and fills a second line.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.SearchBean;
import com.bralabex.wheateandtest.util.StrUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter{
    private Context context;
    private String keyword;
    /**
     * Read only when searchType is "搜索资料"; the exercise list below is read only for "搜索习题".
     */
    private List<SearchBean.DataBean> docuDatas;
    private List<com.bralabex.wheateandtest.bean.SearchBean.SearchData> examDatas;
    private String searchType;
    private LayoutInflater inflater;

    /**
     * Both lists start empty, so getCount returns 0 until a setter supplies data. searchType must
     * not be null, because switching on a null String throws NullPointerException.
     */
    public SearchAdapter(Context context, String searchType) {
        this.context = context;
        docuDatas = new ArrayList<>();
        examDatas = new ArrayList<>();
        this.searchType = searchType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list by reference and does not refresh the list view itself.
     */
    public void setDocuDatas(List<SearchBean.DataBean> docuDatas) {
        this.docuDatas = docuDatas;
    }

    public void setExamDatas(List<com.bralabex.wheateandtest.bean.SearchBean.SearchData> examDatas) {
        this.examDatas = examDatas;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    @Override
    public int getCount() {
        int result = 0;
        // Any searchType other than the two handled strings leaves the count at 0, so the list
        // shows nothing.
        switch (searchType){
            case "搜索资料":
                result = docuDatas.size();
                break;
            case "搜索习题":
                result = examDatas.size();
                break;
        }
        return result;
    }

    @Override
    public Object getItem(int position) {
        // Stays null for an unrecognized searchType.
        Object object = null;
        switch (searchType){
            case "搜索资料":
                object = docuDatas.get(position);
                break;
            case "搜索习题":
                object = examDatas.get(position);
                break;
        }
        return object;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The inherited value is 0. It is kept only when searchType matches neither string, and in
        // that case getCount is also 0.
        int type = super.getItemViewType(position);
        switch (searchType){
            case "搜索资料":
                type = 1;
                break;
            case "搜索习题":
                type = 2;
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // View types must lie in 0..count-1. A count of 3 covers the default 0 and the two types 1
        // and 2.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        int type = getItemViewType(position);
        switch (type){
            case 1:
                result = setDocuView(position, convertView);
                break;
            case 2:
                result = setExamView(position, convertView);
                break;
        }
        return result;
    }

    /**
     * ListView passes back only a convertView of the same view type, so a recycled row here always
     * carries the material layout's holder.
     */
    private View setDocuView(int position, View convertView){
        ViewHolder vh;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.search_docu_item, null);
            vh = new ViewHolder();
            vh.content = (TextView) convertView.findViewById(R.id.search_docu_content);
            vh.other = (TextView) convertView.findViewById(R.id.search_docu_date);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        // Marks occurrences of keyword inside the title in orange, and the styled result replaces
        // the plain title.
        StrUtils str = new StrUtils(context, docuDatas.get(position).getPost_title(), keyword, R.color.orange)
                .fillColor();
        vh.content.setText(str.getResult());
        vh.other.setText(docuDatas.get(position).getPost_date());
        return convertView;
    }

    private View setExamView(int position, View convertView){
        ViewHolder vh;
        if (convertView == null){
            convertView = inflater.inflate(R.layout.search_exam_item, null);
            vh = new ViewHolder();
            vh.content = (TextView) convertView.findViewById(R.id.search_exam_content);
            vh.other = (TextView) convertView.findViewById(R.id.search_exam_num);
            convertView.setTag(vh);
        }else{
            vh = (ViewHolder) convertView.getTag();
        }
        StrUtils str = new StrUtils(context, examDatas.get(position).getQues_stem_text(), keyword, R.color.orange)
                .fillColor();
        vh.content.setText(str.getResult());
        // Appending "" turns the number into text. Calling setText with a bare int would treat it
        // as a string resource id.
        vh.other.setText(examDatas.get(position).getNumber() + "");
        return convertView;
    }

    /**
     * Caches the two TextViews so a recycled row skips findViewById. "other" holds the date for
     * materials and the number for exercises.
     */
    class ViewHolder{
        TextView content;
        TextView other;
    }
}
