/*
 * Builds a three-row summary of a finished competition from a ComPetentBean. The top row shows the
 * submit time and the time taken, the middle row shows the right and total answer counts, and the
 * bottom row holds a grid of per-question results. getItemViewType gives each position its own
 * type, so the list reuses a row only for a row with the same layout. getView then dispatches on
 * that type to one setter per row, and each setter inflates on first use, keeps its views in a
 * holder tag and rebinds from the bean on every call.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ComPetentBean;
import com.bralabex.wheateandtest.view.MyGrideView;

public class ComPetentAdapter extends BaseAdapter {

    //竞赛完成的基类适配器
    private ComPetentBean mComPetentBean;
    private Context mContext;
    /**
     * The type values are 1 to 3. Because getViewTypeCount returns 4, values 0 to 3 are valid, and
     * these three rows never use slot 0.
     */
    private int ITEM_TYPE_TOP = 1;//头部
    private int ITEM_TYPE_CONTENT = 2;//内容部分
   private int ITEM_TYPE_BOTTOM = 3;//底部信息
    private int ITEM_TYPE_COUNT = 4; //ListView item 类型个数（类型值需小于此数）

    public ComPetentAdapter(Context context, ComPetentBean lists) {
        mContext = context;
        mComPetentBean = lists;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Positions 0, 1 and 2 map to the top, content and bottom types. Any other position would take
     * the base type 0, but getCount limits positions to 0 through 2.
     */
    @Override
    public int getItemViewType(int position) { //指出item 类型
        switch (position) {
            case 0:
                return ITEM_TYPE_TOP;
            case 1:
                return ITEM_TYPE_CONTENT;
            case 2:
                return ITEM_TYPE_BOTTOM;

        }
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() { //实际类型个数
        return this.ITEM_TYPE_COUNT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View mView=null;
        // The cases match the literal values 1, 2 and 3 rather than the type fields, so changing
        // those fields without changing these cases would stop rows from being built.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                mView=setTopView(position,convertView);
                break;
            case 2:
                mView=setContent(position,convertView);
                break;
            case 3:
                mView=setBottomView(position,convertView);
                break;
        }
        return mView;
    }

    private View setContent(int postion,View mView) {
        CompetentTopHodel hodel;
        if (mView == null) {
            hodel = new CompetentTopHodel();
            mView = LayoutInflater.from(mContext).inflate(R.layout.competent_content, null);
            hodel.count_tv= (TextView) mView.findViewById(R.id.count_tv);
            hodel.right_tv= (TextView) mView.findViewById(R.id.right_tv);
            mView.setTag(hodel);
        } else {
            hodel = (CompetentTopHodel) mView.getTag();
        }
        // The empty-string prefix turns the count into text. Passing a bare int to setText would
        // instead be treated as a string resource id.
        hodel.right_tv.setText(""+mComPetentBean.getData().getRight_count());
        hodel.count_tv.setText(" 道/"+mComPetentBean.getData().getAnswer_count()+"道");
        return mView;
    }
    class CompetentTopHodel{
        TextView right_tv;
        TextView count_tv;
    }
    private View setTopView(int postion,View mView) {
        CompetentContentHodel hodel;
        if (mView == null) {
            hodel = new CompetentContentHodel();
            mView = LayoutInflater.from(mContext).inflate(R.layout.competent_top, null);
            hodel.competent_type= (TextView) mView.findViewById(R.id.competent_type);
            hodel.competent_postTest_time= (TextView) mView.findViewById(R.id.competent_postTest_time);
            hodel.competent_postTest_timecount= (TextView) mView.findViewById(R.id.competent_postTest_timecount);
            mView.setTag(hodel);
        } else {
            hodel = (CompetentContentHodel) mView.getTag();
        }
        // Both lines read getData() from the bean, so the bean and its data must be non-null
        // before the list first draws.
        hodel.competent_postTest_time.setText("交卷时间："+mComPetentBean.getData().getReport_sub_time());
        hodel.competent_postTest_timecount.setText("答题用时："+mComPetentBean.getData().getReport_time_long()+"秒");
        return mView;
    }
    private View setBottomView(int postion,View mView) {
        CompetentBottomHolder holder;
        if (mView == null) {
            holder = new CompetentBottomHolder();
            mView = LayoutInflater.from(mContext).inflate(R.layout.competent_bottom, null);
            holder.competent_gv= (MyGrideView) mView.findViewById(R.id.competent_gv);
            mView.setTag(holder);
        } else {
            holder = (CompetentBottomHolder) mView.getTag();
        }
        // A new CompetentBottomAdapter is built on every call, so the grid shows the bean's
        // current answer-report list even in a recycled row.
        holder.competent_gv.setAdapter(new CompetentBottomAdapter(mComPetentBean.getData().getUser_answer_report(),mContext));
        return mView;
    }
    class CompetentContentHodel{
        TextView competent_postTest_time;
        TextView competent_postTest_timecount;
        TextView competent_type;
    }
    class CompetentBottomHolder{
        MyGrideView competent_gv;
    }
}
