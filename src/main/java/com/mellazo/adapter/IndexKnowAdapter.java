/*
 * Adapts a flat list of knowledge-tree nodes at levels 0 to 2 into rows. Each row shows an icon,
 * connector lines, a title, a schedule text, dot progress and an arrow. getView stores each row's
 * node as the tag of its progress text view. The two click listeners are made once per inflated
 * row, and they find the row's current node through that tag. Row clicks on nodes with children
 * pass the shared list to TreeUtils.filterNodeList and refresh. Leaf clicks and content-area
 * clicks report an id and a composed name through the callback set by setmCall.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bokecc.sdk.mobile.demo.drm.util.ParamsUtil;
import com.bumptech.glide.Glide;
import com.mellazo.R;
import com.bralabex.wheateandtest.bean.IndexKnowNodeBean;
import com.bralabex.wheateandtest.call.FavoriteThreeCall;
import com.bralabex.wheateandtest.util.TreeUtils;
import com.bralabex.wheateandtest.view.DotProgressView;

import java.util.List;

/**
 *主页知识点列表适配器
 *
 */
public class IndexKnowAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The same list object is handed to TreeUtils.filterNodeList on expand or collapse, and
     * notifyDataSetChanged then makes the adapter re-read its size and items from it.
     */
    private List<IndexKnowNodeBean> mDataList;
    /**
     * Stays null until setmCall is called, and while it is null, leaf and content clicks do
     * nothing.
     */
    private FavoriteThreeCall mCall;

    public void setmCall(FavoriteThreeCall call){
        this.mCall = call;
    }
    public IndexKnowAdapter(Context context, List<IndexKnowNodeBean> dataList){
        mContext = context;
        mDataList = dataList;
    }
    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IndexKnowNodeBean node = (IndexKnowNodeBean) getItem(position);
        ViewHolder holder = null;
        // Listeners are attached only when a row is inflated, not on each bind, so they cannot
        // hold a node and read it from tags at click time instead.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.index_know_item, null);
            holder.mIconView = (ImageView) convertView.findViewById(R.id.index_know_item_icon);
            holder.mUpLineView = convertView.findViewById(R.id.index_know_item_line_up);
            holder.mDownLineView= convertView.findViewById(R.id.index_know_item_line_down);
            holder.mDividerView = convertView.findViewById(R.id.index_know_item_divider);
            holder.mContentLayout = convertView.findViewById(R.id.index_know_item_content_layout);
            holder.mTitleView = (TextView) convertView.findViewById(R.id.index_know_item_title);
            holder.mProgressTextView = (TextView) convertView.findViewById(R.id.index_know_item_progress_text);
            holder.mDotProgressView = (DotProgressView) convertView.findViewById(R.id.index_know_item_dot_progress);
            holder.mArrowView = (ImageView) convertView.findViewById(R.id.index_know_item_icon_arrow);
            convertView.setTag(holder);

            // 节点点击事件，主要用来处理展开合并
            convertView.setOnClickListener(new NodeOnClickListener(convertView));

            holder.mContentLayout.setTag(holder);
            holder.mContentLayout.setOnClickListener(new ContentLayoutOnClickListener(holder.mContentLayout));
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.mUpLineView.setBackgroundColor(node.getTranslateImageColor());
        holder.mDownLineView.setBackgroundColor(node.getTranslateImageColor());

        // 设置不同层级的ui
        int imageSize = 0;
        int imageMarginLeft = 0;
        // Each level sets an icon size and a divider indent, and both are passed through
        // ParamsUtil.dpToPx after the switch. Level 0 uses 42 with no indent, and levels 1 and 2
        // use 24 or 16 with an indent of 78. Levels outside 0 to 2 leave both at 0.
        switch (node.getDeepLevel()) {
            case 0: // 最顶层
                imageSize = 42;
                imageMarginLeft = 0;
                Glide.with(mContext)
                        .load(node.getImageUrl())
                        .placeholder(R.drawable.ycf_top_img)
                        .error(R.drawable.ycf_top_img)
                        .into(holder.mIconView);
                holder.mUpLineView.setVisibility(View.INVISIBLE);
                holder.mDownLineView.setVisibility(View.INVISIBLE);
                break;

            case 1:
                imageSize = 24;
                imageMarginLeft = 78;
                Glide.with(mContext)
                        .load(node.getImageColorId(node.getDeepLevel()))
                        .placeholder(R.drawable.ycf_top_img)
                        .error(R.drawable.ycf_top_img)
                        .into(holder.mIconView);
                // The first child hides its upper line so the connector does not rise above the
                // first sibling.
                if (node.isFirstChildItem()) {
                    holder.mUpLineView.setVisibility(View.INVISIBLE);
                } else {
                    holder.mUpLineView.setVisibility(View.VISIBLE);
                }

                // A last child draws its lower line only when its own children are shown below it.
                // Expanded with 3 children gives VISIBLE, while collapsed or childless gives
                // INVISIBLE.
                if (node.isLastChildItem()) {
                    if (node.isExpand() && node.getChildCount() > 0) {
                        holder.mDownLineView.setVisibility(View.VISIBLE);
                    } else {
                        holder.mDownLineView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.mDownLineView.setVisibility(View.VISIBLE);
                }
                break;

            case 2:
                imageSize = 16;
                imageMarginLeft = 78;
                Glide.with(mContext)
                        .load(node.getImageColorId(node.getDeepLevel()))
                        .placeholder(R.drawable.ycf_top_img)
                        .error(R.drawable.ycf_top_img)
                        .into(holder.mIconView);
                holder.mUpLineView.setVisibility(View.VISIBLE);

                if (node.isLastChildItem()) {
                    if (node.isExpand() && node.getChildCount() > 0) {
                        holder.mDownLineView.setVisibility(View.VISIBLE);
                    } else {
                        holder.mDownLineView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    holder.mDownLineView.setVisibility(View.VISIBLE);
                }
                break;
        }

        // 调整imageview的大小
        setLinearLayoutParams(holder.mIconView, ParamsUtil.dpToPx(mContext, imageSize), ParamsUtil.dpToPx(mContext, imageSize));

        // 设置分割线margin
        RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) holder.mDividerView.getLayoutParams();
        // The cast requires the divider's parent to be a RelativeLayout, and the left margin
        // indents the divider by the level's value.
        if (dividerParams != null) {
            dividerParams.setMargins(ParamsUtil.dpToPx(mContext, imageMarginLeft), 0, 0, 0);
        }

        // 右侧的图标逻辑处理
        if (node.getChildCount() == 0) {
            // Rotation is reset to 0 here and in the collapsed branch because a recycled row may
            // still carry the 45 degree turn of an expanded node.
            holder.mArrowView.setVisibility(View.INVISIBLE);
            holder.mIconView.setRotation(0);
        } else {
            holder.mArrowView.setVisibility(View.VISIBLE);
            if (node.isExpand()) {
                holder.mArrowView.setImageResource(R.drawable.index_know_item_icon_arrow_up);
                holder.mIconView.setRotation(45);
            } else {
                holder.mArrowView.setImageResource(R.drawable.index_know_item_icon_arrow_down);
                holder.mIconView.setRotation(0);
            }
        }

        // Must be set on every bind, because both listeners read the node from this tag and a
        // recycled row would otherwise act on its previous node.
        holder.mProgressTextView.setTag(node);

        holder.mTitleView.setText(node.getClassIfBean().getName());
        holder.mProgressTextView.setText(node.getClassIfBean().getSchedule());
        try {
            // Progress is first reset to 0 of 1, so a null or unsplittable schedule does not keep
            // the recycled row's value. "3/10" gives 3 of 10, "5" keeps 0 of 1, and "a/10" gives 0
            // of 10 through parseInt.
            holder.mDotProgressView.setProgress(0, 1);
            if (node.getClassIfBean().getSchedule() != null) {
                String[] counts = node.getClassIfBean().getSchedule().split("/");
                if (counts.length > 1) {
                    holder.mDotProgressView.setProgress(parseInt(counts[0]), parseInt(counts[1]));
                }
            }
        } catch (Throwable e) {
            // Anything thrown while parsing or setting progress is only logged, and the row is
            // still returned.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * The cast requires the view's parent to be a LinearLayout, and a view without layout params
     * is left unchanged.
     */
    public static void setLinearLayoutParams(View v, int width, int height) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) v.getLayoutParams();
        if (lp != null) {
            lp.width = width;
            lp.height = height;
            v.setLayoutParams(lp);
        }
    }

    /**
     * Returns 0 instead of throwing when the string is null or not a plain integer, so "x" and "
     * 3" both give 0.
     */
    public static int parseInt(String str) {
        int v = 0;
        try {
            v = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return v;
    }

    class NodeOnClickListener implements View.OnClickListener {
        private View mView;

        public NodeOnClickListener(View view) {
            mView = view;
        }

        @Override
        public void onClick(View arg0) {
            ViewHolder holder = (ViewHolder) mView.getTag();
            IndexKnowNodeBean node = (IndexKnowNodeBean) holder.mProgressTextView.getTag();
            // A node with children toggles: the list and this node go to TreeUtils.filterNodeList,
            // then notifyDataSetChanged redraws from the list.
            if (node.getChildCount() > 0) {
                TreeUtils.filterNodeList(mDataList, node);
                notifyDataSetChanged();
            }else {
                // A leaf is reported only when a callback is set and the node has a grandparent,
                // so a childless level-1 node does nothing. Names A, B and C for grandparent,
                // parent and node give "A（B-C）".
                if(mCall!=null&&node.getClassIfBean()!=null
                        &&node.getParentNode()!=null&&node.getParentNode().getParentNode()!=null){
                    mCall.getThreeData(node.getClassIfBean().getId(),node.getParentNode().getParentNode().getClassIfBean().getName()+"（"+node.getParentNode().getClassIfBean().getName()+"-"+node.getClassIfBean().getName()+"）");

                }
            }
        }
    }

    /**
     * The clickable content layout takes clicks inside it instead of the row listener. This path
     * reports the node even when it has children and does not expand it.
     */
    class ContentLayoutOnClickListener implements View.OnClickListener {
        private View mView;

        public ContentLayoutOnClickListener(View view) {
            mView = view;
        }

        @Override
        public void onClick(View arg0) {
            ViewHolder holder = (ViewHolder) mView.getTag();
            IndexKnowNodeBean node = (IndexKnowNodeBean) holder.mProgressTextView.getTag();
            if(mCall!=null&&node.getClassIfBean()!=null){
                String kname = node.getClassIfBean().getName();
                // With a parent that has a bean, names B and C give "B（C）", while a top-level node
                // sends only its own name.
                if(node.getParentNode() != null && node.getParentNode().getClassIfBean() != null){
                    kname = node.getParentNode().getClassIfBean().getName()+"（"+kname+"）";
                }
                mCall.getThreeData(node.getClassIfBean().getId(), kname);
            }
        }
    }

    private class ViewHolder {
        private ImageView mIconView;
        private View mUpLineView;
        private View mDownLineView;
        private View mDividerView;
        private View mContentLayout;
        private TextView mTitleView;
        private TextView mProgressTextView;
        private DotProgressView mDotProgressView;
        private ImageView mArrowView;
    }
}
