/*
 * Builds a fixed five-row list for one question's analysis: stem, option list, correct-versus-user
 * answer row, analysis text, and a bottom row with difficulty stars and knowledge-point tags.
 * getItemViewType maps positions 0 to 4 onto those row types, and getView dispatches on the type.
 * Each row therefore recycles only a convertView of its own kind, along with the holder stored in
 * its tag. The option and answer rows nest ParseLvAdapter and ParseGvAdapter over the same
 * ParseData. Any exception while building a row is caught in getView, and that row comes back
 * null.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.view.AnswerOptionView;
import com.bralabex.wheateandtest.view.MyGrideView;
import com.bralabex.wheateandtest.view.MyListView;

import java.util.Random;

/**
 * 描述：试题解析有题干的Fragment（ListView）适配器
 */
public class ParseDoAdapter extends BaseAdapter {


    private Context context;
    /**
     * The one question shown; the bottom row may write a generated difficulty flag back into it.
     */
    private ParseBean.ParseData data;
    private LayoutInflater inflater;
    //listView的item条数和item类型
    private int PARSE_STEM = 0;
    private int PARSE_OPTION = 1;
    private int PARSE_ANSWER = 2;
    private int PARSE_QUES = 3;
    private int PARSE_BOTTOM = 4;
    private int PARSE_COUNT = 5;

    public ParseDoAdapter(Context context, ParseBean.ParseData data) {
        this.context = context;
        this.data = data;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Always five rows, whatever the question data holds.
        return PARSE_COUNT;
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
    public int getViewTypeCount() {
        // Must cover every value getItemViewType returns (0 to 4), since ListView keeps one
        // recycle pool per type.
        return PARSE_COUNT;
    }
    @Override
    public int getItemViewType(int position) {
        // Positions 0 to 3 map to their own type; anything higher falls into the bottom type.
        int type;
        switch (position){
            case 0:
                type = PARSE_STEM;
                break;
            case 1:
                type = PARSE_OPTION;
                break;
            case 2:
                type = PARSE_ANSWER;
                break;
            case 3:
                type = PARSE_QUES;
                break;
            default:
                type = PARSE_BOTTOM;
                break;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        // A failure in any row builder, such as a missing field or an unparsable size, is printed
        // and the row is returned as null instead of propagating.
        try {
            switch (type){
                case 0:
                    return setStemView(convertView,position);
                case 1:
                    return setOptionView(convertView,position);
                case 2:
                    return setAParseView(convertView,position);
                case 3:
                    return setQParseView(convertView,position);
                case 4:
                    return setBottomView(convertView,position);

                default:
                    return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


    }

    /**
     * 设置题干
     * @param convertView
     * @param position
     * @return
     */
    private View setStemView(View convertView, int position){
        StemHolder stemHolder ;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.problem_notop_item, null);
             stemHolder = new StemHolder();
            stemHolder.stem = (AnswerOptionView) convertView.findViewById(R.id.user_option);
            convertView.setTag(stemHolder);
        }else {
            stemHolder = (StemHolder) convertView.getTag();
        }
        //设置题干
        String stemTitle ;
        // Question model "0" prefixes a single-choice label; any other value prefixes a
        // multiple-choice label, both as colored HTML.
        if(data.getQues_model().equals("0")){
            stemTitle =  "<font color=#188eee>【单选题】</font>";
        }else {
            stemTitle =  "<font color=#188eee>【多选题】</font>";
        }
        // Image size is read from the first "width:" and "height:" up to the next "px". For a stem
        // containing style="width: 120px; height: 80px", the trimmed substrings "120" and "80"
        // become 120 and 80. Without that style the view gets 0, 0.
        if(data.getQues_stem().contains("style=\"width")){
            int wStart = data.getQues_stem().indexOf("width:") +6;
            int hStart = data.getQues_stem().indexOf("height:") +7;
            String width = data.getQues_stem().substring(wStart,data.getQues_stem().indexOf("px",wStart)).trim();
            String high = data.getQues_stem().substring(hStart,data.getQues_stem().indexOf("px",hStart)).trim();
            stemHolder.stem.setHtmlTxtAndOptionTxt(stemTitle + data.getQues_stem(),Integer.parseInt(width),Integer.parseInt(high));

        }else {
            stemHolder.stem.setHtmlTxtAndOptionTxt(stemTitle + data.getQues_stem(), 0, 0);
        }

        return convertView;
    }

    /**
     * 设置显示有选项选择的ListView视图
     * @param convertView
     * @param position
     * @return
     */
    private View setOptionView(View convertView, int position){
        OptionHolder optionHolder ;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.public_listview, null);
             optionHolder = new OptionHolder();
            optionHolder.parseLv = (MyListView) convertView.findViewById(R.id.public_lv);
            convertView.setTag(optionHolder);
        }else {
            optionHolder = (OptionHolder) convertView.getTag();
        }
        // A fresh ParseLvAdapter is set on every bind, so a recycled row always shows the current
        // question's options.
        optionHolder.parseLv.setAdapter(new ParseLvAdapter(context,data));
        optionHolder.parseLv.setDivider(null);
        return convertView;
    }

    /**
     * 设置普通ListView的视图（不需要选择选项）
     * @param convertView
     * @param position
     * @return
     */
    private View setAParseView(View convertView, int position){
        AParseHolder aParseHolder ;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.fragment_parse_gv, null);
             aParseHolder = new AParseHolder();
            aParseHolder.parseGv = (MyListView) convertView.findViewById(R.id.parse_gv);
            aParseHolder.rightAnswer = (TextView) convertView.findViewById(R.id.zqda_tv);
            aParseHolder.userSelected = (TextView) convertView.findViewById(R.id.wdda_tv);
            convertView.setTag(aParseHolder);
        }else {
            aParseHolder = (AParseHolder) convertView.getTag();
        }
        // A fresh ParseGvAdapter is set on every bind; the two labels head the answer columns.
        aParseHolder.parseGv.setAdapter(new ParseGvAdapter(context,data));
        aParseHolder.rightAnswer.setText("正确答案");
        aParseHolder.userSelected.setText("你的答案");
        return convertView;
    }

    /**
     * 设置试题解析视图
     * @param convertView
     * @param position
     * @return
     */
    private View setQParseView(View convertView, int position){
        QParseHolder qParseHolder ;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.problem_notop_item, null);
             qParseHolder = new QParseHolder();
            qParseHolder.analysis = (AnswerOptionView) convertView.findViewById(R.id.user_option);
            convertView.setTag(qParseHolder);
        }else {
            qParseHolder = (QParseHolder) convertView.getTag();
        }

        //设置解析
        if(data.getAnalysis().contains("style=\"width")){
            int wStart = data.getAnalysis().indexOf("width:") +6;
            int hStart = data.getAnalysis().indexOf("height:") +7;
            String width = data.getAnalysis().substring(wStart,data.getAnalysis().indexOf("px",wStart)).trim();
            String high = data.getAnalysis().substring(hStart,data.getAnalysis().indexOf("px",hStart)).trim();
            Log.e("<<>>",high);
            qParseHolder.analysis.setHtmlTxtAndOptionTxt("<font color=#01a161>【解析】<br></font>"+data.getAnalysis(),Integer.parseInt(width),Integer.parseInt(high));
        }else {
            qParseHolder.analysis.setHtmlTxtAndOptionTxt("<font color=#01a161>【解析】<br></font>"+data.getAnalysis(),0,0);

        }
        return convertView;
    }

    /**
     * 设置试题底部dview
     * @param convertView
     * @param position
     * @return
     */
    private View setBottomView(View convertView, int position){
        BottomHolder bottomHolder ;
        if(convertView==null){
            convertView = inflater.inflate(R.layout.fragment_parse_b1, null);
             bottomHolder = new BottomHolder();
            bottomHolder.b1 = (TextView) convertView.findViewById(R.id.b1);
            bottomHolder.b2 = (RatingBar) convertView.findViewById(R.id.b2);
            bottomHolder.mListView = (MyGrideView) convertView.findViewById(R.id.opop);
            convertView.setTag(bottomHolder);
        }else {
            bottomHolder = (BottomHolder) convertView.getTag();
        }
        //设置难度

        if(data.getDeflag() != null){
            setRatingProgress(bottomHolder);
        }else {
            data.setDeflag(String.valueOf(new Random().nextInt(3)));
            setRatingProgress(bottomHolder);
        }

        //设置关键字
        if(data.getKnows_name() != null && data.getKnows_name().size() != 0){
            bottomHolder.mListView.setAdapter(new KnowNameAdapter(data.getKnows_name(),context));
            bottomHolder.b1.setText(data.getKnows_name().get(0));
        }
        return convertView;
    }

    /**
     * 设置难度系数显示
     * @param h
     */
    private void setRatingProgress(BottomHolder h){
        // Seeding with the data object's identity hash gives the same star count on each rebind of
        // that object. "0" gives 1 star, "1" gives 2 or 3, "2" gives 4 or 5; any other flag leaves
        // the rating untouched.
        Random random = new Random(System.identityHashCode(data));
        switch (data.getDeflag()){
            case "0":
                h.b2.setRating(1f);

                break;
            case "1":
                h.b2.setRating(random.nextInt(2)+2f);

                break;
            case "2":
                h.b2.setRating(random.nextInt(2)+4f);

                break;

        }

    }





    /**
     * Each holder caches the views found once in its row's layout; stem and analysis rows share a
     * layout but use separate holder classes because they sit in separate type pools.
     */
    class StemHolder{
        AnswerOptionView stem;
    }

    class OptionHolder{
        MyListView parseLv;
    }

    class AParseHolder{
        TextView rightAnswer;
        TextView userSelected;
        MyListView parseGv;
    }

    class QParseHolder{
        AnswerOptionView analysis;
    }

    class BottomHolder{
         TextView b1;
         RatingBar b2;
         MyGrideView mListView;
    }
}
