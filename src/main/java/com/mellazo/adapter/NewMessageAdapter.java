/*
 * Lists messages with a title, read date, content and an unread marker that is shown unless the
 * item's is_read value is "1". updateItem hides that marker only if the row for the position is
 * currently on screen, finding it by its offset from the first visible position. It always sets
 * is_read to "1" in the data, so later binds keep the marker hidden.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.ListViewFinal;

import com.mellazo.R;
import com.mellazo.bean.NewMessageBean;

import java.util.List;

/**
 * 最新消息listview adapter
 */
public class NewMessageAdapter extends BaseAdapter {

    /**
     * Shared with updateItem, which marks entries read in this list so getView stays consistent
     * with the change made on screen.
     */
    private List<NewMessageBean.NewMessageData> newMessageDatas;
    private Context mContext;

    public NewMessageAdapter(List<NewMessageBean.NewMessageData> newMessageList, Context mContext) {

        this.newMessageDatas = newMessageList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return newMessageDatas.size();
    }

    @Override
    public Object getItem(int i) {
        return newMessageDatas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        NewMessageBean.NewMessageData nmd = (NewMessageBean.NewMessageData) getItem(i);
        NewMessageHolder holder;
        // A row is inflated only when no recycled view is passed, and the holder keeps the four
        // text views.
        if (view == null) {
            holder = new NewMessageHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.newmessage_item, null);
            holder.messageTitle = (TextView) view.findViewById(R.id.message_title);
            holder.message_time = (TextView) view.findViewById(R.id.message_time);
            holder.message_info = (TextView) view.findViewById(R.id.message_info);
            holder.message_yq = (TextView) view.findViewById(R.id.message_yq);
            view.setTag(holder);
        } else {
            holder = (NewMessageHolder) view.getTag();
        }

        holder.messageTitle.setText(nmd.getMessage_title());
        holder.message_time.setText(nmd.getRead_date());
        holder.message_info.setText(nmd.getMessage_content());
        // Visibility is set in both branches because a recycled row may carry the other state.
        // equals is called on the value, so getIs_read must be non-null.
        if (nmd.getIs_read().equals("1")) {
            holder.message_yq.setVisibility(View.GONE);
        } else {
            holder.message_yq.setVisibility(View.VISIBLE);
        }
        return view;
    }

    class NewMessageHolder {
        TextView messageTitle;
        TextView message_time;
        TextView message_info;
        TextView message_yq;
    }

    /**
     * 更新指定位置的view
     *
     * @param list
     * @param position 需要更新的item位置
     */
    public void updateItem(ListViewFinal list, int position) {

        // 等到第一个可视的位置的索引
        int visiblePosition = list.getFirstVisiblePosition();
        // 等到最后一个可视位置的索引
        int lastVisiblePosition = list.getLastVisiblePosition();

        // 只有当要更新的view在可见的位置的时候才更新，不可见的时候，跳过不更新
        if (position >= visiblePosition && position <= lastVisiblePosition) {
            // 获得要更新的view所在的item
            View view = list.getChildAt(position - visiblePosition);
            // 更新
            ((TextView) view.findViewById(R.id.message_yq)).setVisibility(View.GONE);
        }
        // 更新完成后，不要忘了更新数据源,不然拉动item，又会变回之前的样子
        newMessageDatas.get(position).setIs_read("1");
    }


}
