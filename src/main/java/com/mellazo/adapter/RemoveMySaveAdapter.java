/*
 * Shows saved courses or saved questions with a checkbox each and collects the checked items for
 * removal. The constructor's type chooses the mode: 1 shows course name and number and keys the
 * selection by course id, while any other value shows question stem and number, keys by question
 * id and also records question types. Three collections are kept: set of ids, setData of beans and
 * typeSet of type strings. After every checkbox change the SaveCall hears when the selection
 * becomes empty or covers every row.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.MySaveCourseBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RemoveMySaveAdapter extends BaseAdapter {
    private List<MySaveCourseBean.MySaveCourseData>datas;
    private Context mContext;
    private SaveCall mCall;

    private Set<String>set=new HashSet<>();
    /**
     * A list, not a set, so several questions of the same type each add an entry and unchecking
     * removes one occurrence.
     */
    private List<String>typeSet=new ArrayList<>();
    /**
     * While true, every row that getView binds is added to the selections, so rows not yet
     * scrolled into view are not added until they are drawn.
     */
    private boolean isAllSelect=false;
    private int type;
    private Set<MySaveCourseBean.MySaveCourseData>setData=new HashSet<>();

    public RemoveMySaveAdapter(List<MySaveCourseBean.MySaveCourseData> datas, Context mContext, int py) {
        this.datas = datas;
        this.mContext = mContext;
        this.type=py;
    }

    /**
     * Turning all-select off empties the id and bean selections; typeSet is kept, while clearSet
     * empties all three.
     */
    public void setAllSelect(boolean allSelect) {
        isAllSelect = allSelect;
        if(!allSelect){
            setData.clear();
            set.clear();
        }
    }

    public void setmCall(SaveCall mCall) {
        this.mCall = mCall;
    }

    public Set<MySaveCourseBean.MySaveCourseData> getSetData() {
        return setData;
    }

    public void clearSet(){
        set.clear();
        setData.clear();
        typeSet.clear();
    }

    public Set<String> getSet() {
        return set;
    }

    public List<String> getTypeSet() {
        return typeSet;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int i) {
        return datas.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Log.e("更新；额","------");
        final MySaveCourseBean.MySaveCourseData data= (MySaveCourseBean.MySaveCourseData) getItem(i);
       MySaveTestHolder holder;
        if(view==null){
            holder=new MySaveTestHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.remove_save_view,null);
            holder.search_item_content= (TextView) view.findViewById(R.id.search_item_content);
            holder.search_item_number= (TextView) view.findViewById(R.id.search_item_number);
            holder.rad_tb= (CheckBox) view.findViewById(R.id.rad_tb);

            view.setTag(holder);
        }else {
            holder= (MySaveTestHolder) view.getTag();
        }
        if(type==1){
            holder.search_item_content.setText(data.getCourse_name());
            holder.search_item_number.setText(data.getCourse_num());
        }else {
            holder.search_item_content.setText(data.getQues_stem());
            holder.search_item_number.setText(data.getQues_num());
        }

        // The listener is replaced before setChecked below, so a checked-state change made while
        // binding is recorded against this row's item, not the item the recycled view showed
        // before.
        holder.rad_tb.
                setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if(b){
                            setData.add(data);
                            if(type==1){
                                set.add(data.getCourse_id());
                            }else {
                                set.add(data.getQ_id());
                                typeSet.add(data.getQues_type()+"");
                                Log.e("题号",data.getQ_id());
                            }

                        }else {
                            setData.remove(data);
                            if(type!=1){
                                typeSet.remove(data.getQues_type()+"");
                            }
                            Log.e("-----set",set.toString());

                            if(type==1){
                                if(set!=null&&set.contains(data.getCourse_id())){
                                    set.remove(data.getCourse_id());
                                }
                            }else {
                                if(set!=null&&set.contains(data.getQ_id())){
                                    set.remove(data.getQ_id());
                                }
                            }

                        }
                        Log.e("set",""+set.size());
                        // Ids are compared by count only: for 5 rows, 0 ids calls AllSelect and 5
                        // ids calls RemoveSelect, and counts in between call nothing.
                        if(set==null||set.size()==0){
                            mCall.AllSelect();
                        }else if(set.size()==datas.size()){
                            mCall.RemoveSelect();
                        }
                    }
                });
        // Adds only to set and setData here; typeSet gains an entry only when the checkbox change
        // fires the listener.
        if(isAllSelect){
            setData.add(data);
            if(type==1){
                set.add(data.getCourse_id());
            }else {
                set.add(data.getQ_id());
            }

        }
        // The checkbox reflects whether this row's id is in set, so all-select and earlier taps
        // survive view recycling.
        if(type==1){
            if(set!=null&&set.contains(data.getCourse_id())){
                holder.rad_tb.setChecked(true);
            }else {
                holder.rad_tb.setChecked(false);
            }
        }else {
            if(set!=null&&set.contains(data.getQ_id())){
                holder.rad_tb.setChecked(true);
            }else {
                holder.rad_tb.setChecked(false);
            }
        }


        return  view;

    }


      class MySaveTestHolder{
          TextView search_item_content;
          TextView search_item_number;
          CheckBox rad_tb;


    }

    /**
     * AllSelect runs when no id is selected and RemoveSelect when every row's id is.
     */
    public interface SaveCall{
        void RemoveSelect();
        void AllSelect();
    }
}
