/*
 * Expandable-list adapter for exercises. Each ExerciseBean is a chapter group, and its getChild()
 * list supplies the section rows. Group and child views are recycled through holders stored in
 * view tags, and the group arrow icon follows the expanded flag. Ids are just positions. Because
 * the class implements ExpandableListAdapter directly, with no base class, every interface method
 * is written out here.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.ExerciseBean;

import java.util.List;

/**
 * 课程练习列表
 */

public class CourseExerciseAdapter implements ExpandableListAdapter {
    private List<ExerciseBean> exerciseBeanList;
    private Context mContext;

     class ExerciseGroupHolder {
        TextView group_name;
        ImageView exercise_right;
    }
    class ExerciseChildHolder {
        TextView child_name;
    }

    /**
     * The list and each bean's child list must be non-null, because counts and lookups read them
     * directly.
     */
    public CourseExerciseAdapter(List<ExerciseBean> exerciseBeanList, Context mContext) {
        this.exerciseBeanList = exerciseBeanList;
        this.mContext = mContext;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {

    }

    @Override
    public int getGroupCount() {
        return exerciseBeanList.size();
    }

    /**
     * The child count is the size of the group bean's child list. For example, a chapter with 3
     * sections gives 3 rows.
     */
    @Override
    public int getChildrenCount(int i) {
        return exerciseBeanList.get(i).getChild().size();
    }

    @Override
    public Object getGroup(int i) {
        return exerciseBeanList.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return exerciseBeanList.get(i).getChild().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        return i;
    }

    /**
     * Child ids are indexes within their own group, so the same id repeats across different
     * groups.
     */
    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }




    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {
        ExerciseBean bean=(ExerciseBean)getGroup(i);
        ExerciseGroupHolder holder;
                // A holder is built only when there is no recycled view. Otherwise the holder
                // cached in the tag is reused.
                if(convertView==null){
                    holder=new ExerciseGroupHolder();
                    convertView= LayoutInflater.from(mContext).inflate(R.layout.exercise_group,null);
                    holder.group_name=(TextView)convertView.findViewById(R.id.group_name);
                    holder.exercise_right=(ImageView)convertView.findViewById(R.id.exercise_right);
                    convertView.setTag(holder);
                }else {
                    holder=(ExerciseGroupHolder)convertView.getTag();
                }
        holder.group_name.setText(bean.getChapter_name());
        // b is true when the group is expanded. The icon is set in both branches, so a recycled
        // row never keeps the icon from its earlier state.
        if (b) {
            holder.exercise_right.setImageResource(R.drawable.exercise_jih);
        } else {
            holder.exercise_right.setImageResource(R.drawable.exercise_jh);
        }
        return convertView;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View convertView, ViewGroup viewGroup) {
        // Children are ExerciseBean.Child items, and the cast matches what getChild returns.
        ExerciseBean.Child bean=(ExerciseBean.Child)getChild(i,i1);
        ExerciseChildHolder holder;
        // Same recycling pattern as the group view, using a separate holder type.
        if (convertView==null){
            holder=new ExerciseChildHolder();
            convertView= LayoutInflater.from(mContext).inflate(R.layout.exercise_child,null);
            holder.child_name=(TextView)convertView.findViewById(R.id.childe_name);
            convertView.setTag(holder);
        }else {
            holder=(ExerciseChildHolder) convertView.getTag();
        }
        holder.child_name.setText(bean.getSection_name());
        return convertView;
    }

    /**
     * Every section row accepts clicks.
     */
    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public void onGroupExpanded(int i) {

    }

    @Override
    public void onGroupCollapsed(int i) {

    }

    @Override
    public long getCombinedChildId(long l, long l1) {
        return 0;
    }

    @Override
    public long getCombinedGroupId(long l) {
        return 0;
    }
}
