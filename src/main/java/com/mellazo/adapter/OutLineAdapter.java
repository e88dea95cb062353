/*
 * Expandable-list adapter of a course outline. Each ChapterBean is a chapter group (its name and an
 * arrow that follows the expanded flag); its getChild() list supplies the section rows: section
 * name, lesson time, a 免费 mark on free sections and the kind of video (live, recorded, replay).
 */
package com.mellazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.ChapterBean;

import java.util.List;

/**
 * 课程大纲
 */
public class OutLineAdapter extends BaseExpandableListAdapter {
    private List<ChapterBean> chapterBeanList;
    private Context mContext;

    class GroupHolder {
        TextView group_name;
        ImageView group_arrow;
    }

    class ChildHolder {
        TextView section_name;
        TextView section_time;
        TextView section_free;
        TextView section_type;
    }

    public OutLineAdapter(List<ChapterBean> chapterBeanList, Context mContext) {
        this.chapterBeanList = chapterBeanList;
        this.mContext = mContext;
    }

    @Override
    public int getGroupCount() {
        return chapterBeanList == null ? 0 : chapterBeanList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<ChapterBean> child = chapterBeanList.get(groupPosition).getChild();
        return child == null ? 0 : child.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapterBeanList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapterBeanList.get(groupPosition).getChild().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exercise_group, parent, false);
            holder = new GroupHolder();
            holder.group_name = (TextView) convertView.findViewById(R.id.group_name);
            holder.group_arrow = (ImageView) convertView.findViewById(R.id.exercise_right);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        holder.group_name.setText(((ChapterBean) getGroup(groupPosition)).getChapter_name());
        holder.group_arrow.setImageResource(isExpanded ? R.drawable.exercise_jih : R.drawable.exercise_jh);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChapterBean bean = (ChapterBean) getChild(groupPosition, childPosition);
        ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.outline_child, parent, false);
            holder = new ChildHolder();
            holder.section_name = (TextView) convertView.findViewById(R.id.outline_section_name);
            holder.section_time = (TextView) convertView.findViewById(R.id.outline_section_time);
            holder.section_free = (TextView) convertView.findViewById(R.id.outline_section_free);
            holder.section_type = (TextView) convertView.findViewById(R.id.outline_section_type);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.section_name.setText(bean.getSection_name());
        holder.section_time.setText(bean.getCourse_time());
        holder.section_free.setVisibility("1".equals(bean.getIs_free()) ? View.VISIBLE : View.GONE);
        // video_type: 0 live, 1 recorded, 2 replay (the outline screen opens each kind its own way).
        String type = bean.getVideo_type();
        holder.section_type.setText("0".equals(type) ? "直播" : "1".equals(type) ? "点播" : "2".equals(type) ? "回放" : "");
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
