/*
 * Shows a tree of categories flattened into a list, where each NodeBean row is indented and given
 * an icon sized by its depth and chosen by whether it has children and is expanded. Clicking a
 * parent row hands the list and node to TreeUtils.filterNodeList and redraws. Clicking a leaf row,
 * or the right-hand arrow of any row, reports the category id and name through the
 * FavoriteThreeCall set with setmCall. The node bound to a row is stored on its label view, so
 * listeners attached once per inflated view act on the node currently shown.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.NodeBean;
import com.bralabex.wheateandtest.call.FavoriteThreeCall;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.util.TreeUtils;

import java.util.List;

public class FavoriteAdapter extends BaseAdapter {
    private Context mContext;
    private List<NodeBean> mDataList;

    public FavoriteAdapter(Context context,List<NodeBean> dataList){
        this.mContext = context;
        this.mDataList = dataList;
    }

    /**
     * Optional callback; while it is null, leaf and arrow clicks do nothing.
     */
    private FavoriteThreeCall mCall;

    public void setmCall(FavoriteThreeCall mCall) {
        this.mCall = mCall;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        return mDataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        NodeBean node = (NodeBean) getItem(position);
        ViewHolder holder;
        if(convertView==null){
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.favorite_item, null);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.right = (ImageView) convertView.findViewById(R.id.right);
            holder.label = (TextView) convertView.findViewById(R.id.label);
            holder.bq = (TextView) convertView.findViewById(R.id.bq);
            convertView.setTag(holder);
            // Both listeners hold the row view, not a node, and look the node up when clicked,
            // which keeps them correct after the row is recycled for another position.
            convertView.setOnClickListener(new NodeOnClickListener(convertView));
            holder.right.setOnClickListener(new NodeOnClickListener(convertView));
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        //重定位
        convertView.setPadding(30*node.getDeepLevel()+10,10,10,10);
        // The indent above adds 30 px per level; for level 2 that is 30*2+10 = 70 px. w is the
        // icon edge in dp, shrinking by 5 per level from 25, and any level outside 0 to 3 keeps w
        // at 0.
        int w = 0;
        /**根据节点层级设置图标大小*/
        switch (node.getDeepLevel()) {
            case 0:
                w = 25;
                break;
            case 1:
                w = 20;
                break;
            case 2:
                w = 15;
                break;
            case 3:
                w = 10;
                break;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Width and height use the same converted value, so the icon stays square.
        layoutParams.width = PhoneUtils.dip2px(mContext, w);
        layoutParams.height = PhoneUtils.dip2px(mContext, w);
        holder.icon.setLayoutParams(layoutParams);

        /**没有子节点时显示叶子图标，否则按展开状态显示对应图标*/
        if (node.getChildCount() == 0) {
            holder.icon.setImageResource(R.drawable.yd);
            holder.right.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.right.setVisibility(View.VISIBLE);
            if(node.isExpand()){
                holder.icon.setImageResource(R.drawable.jjh);
            } else {
                holder.icon.setImageResource(R.drawable.jh);
            }
        }
        // NodeOnClickListener reads this tag back, so it must be refreshed on every bind, not only
        // when the view is inflated.
        holder.label.setTag(node);
        //设置文本信息
        holder.bq.setText(node.getClassIfBean().getName());
        holder.label.setText(node.getClassIfBean().getCount() + "道");
        return convertView;
    }
    private class ViewHolder{
        private ImageView icon;
        private ImageView right;
        private TextView label;
        private TextView bq;
    }

    class NodeOnClickListener implements View.OnClickListener{
        private View mView;
        public NodeOnClickListener(View view){
            this.mView = view;
        }

        @Override
        public void onClick(View view) {
            ViewHolder holder = (ViewHolder) mView.getTag();
            NodeBean node = (NodeBean) holder.label.getTag();
            // The arrow always reports the node, even for a parent. The row itself passes a parent
            // to TreeUtils and reports only a leaf with child count 0.
            if(view.getId() == R.id.right){
                if (mCall != null) {
                    mCall.getThreeData(node.getClassIfBean().getId(),
                            node.getClassIfBean().getName());
                }
            }else{
                if(node.getChildCount()>0){
                    TreeUtils.filterNodeList(mDataList, node);
                    // notifyDataSetChanged rebuilds the rows from mDataList after filterNodeList
                    // has run on it.
                    notifyDataSetChanged();

                }else{
                    if (mCall != null) {
                        mCall.getThreeData(node.getClassIfBean().getId(),
                                node.getClassIfBean().getName());
                    }
                }
            }
        }
    }

}
