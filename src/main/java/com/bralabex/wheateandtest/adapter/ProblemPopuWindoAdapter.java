/*
 * Builds the rows of a popup menu from ProblemPopuWindowItemBean items, each row an icon, a name
 * and a divider line. Icon handling depends on the row position rather than the bean. Row 0 and
 * row 2 get fixed drawables, and row 1 reflects the bean's isSelectImg flag through the icon's
 * selected state. Later rows keep whatever icon the layout or recycled view already holds.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ProblemPopuWindowItemBean;

import java.util.List;

public class ProblemPopuWindoAdapter  extends BaseAdapter {

    private List<ProblemPopuWindowItemBean> lists;
    private Context mContext;
    public ProblemPopuWindoAdapter(List<ProblemPopuWindowItemBean> lists,Context mContext){
        this.lists=lists;
        this.mContext=mContext;
    }
    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public Object getItem(int i) {
        return lists.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ProblemPopuWindowItemBean popuWindowItemBean= (ProblemPopuWindowItemBean) getItem(i);
        View mView;
        ProblemPopuWindowHodel hodel;
        if(view==null){
            hodel=new ProblemPopuWindowHodel();
            mView= LayoutInflater.from(mContext).inflate(R.layout.problem_popuwindow_item,null);
            hodel.imageId= (ImageView) mView.findViewById(R.id.left_img);
            hodel.itemName= (TextView) mView.findViewById(R.id.right_tv);
            hodel.problem_fgx=mView.findViewById(R.id.problem_fgx);
            mView.setTag(hodel);
        }else{
            mView=view;
            hodel= (ProblemPopuWindowHodel) mView.getTag();
        }
        // The divider is hidden on the first row and shown on every other; both branches set it
        // because recycled views keep their old visibility.
        if(i==0){
            hodel.problem_fgx.setVisibility(View.GONE);
        }else{
            hodel.problem_fgx.setVisibility(View.VISIBLE);
        }
        hodel.itemName.setText(popuWindowItemBean.getItemName());
        switch (i) {
            case 0:
                hodel.imageId.setImageResource(R.drawable.problem_jc);
                break;
            case 1:

                // Only the selected state is set for this row; no image resource is assigned here.
                if(popuWindowItemBean.isSelectImg()){

                    hodel.imageId.setSelected(true);
                }else{
                    hodel.imageId.setSelected(false);
                }
                break;
            case 2:
                hodel.imageId.setImageResource(R.drawable.problem_shape);
                break;
            default:
                break;
        }

        return mView;
    }

    class ProblemPopuWindowHodel{

        ImageView imageId;
        TextView  itemName;
        View      problem_fgx;
    }
}
