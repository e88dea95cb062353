/*
 * Lists a user's practice records for a question, one row per record, showing the record name, its
 * time, and a wrong-count line. The rows read straight from the list given to the constructor, and
 * row views are recycled through a tag holder.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.PracticeRecordBean;

import java.util.List;

/**
 * Desc: 用户的某个试题的练习记录
 */
public class PractiveRecordAdapter extends BaseAdapter {

	/**
	 * Held by reference; count and rows are read from it directly on each call.
	 */
	private List<PracticeRecordBean.PracticeRecordData> practiceRecordDatas;
    private Context mContext;

    public PractiveRecordAdapter(List<PracticeRecordBean.PracticeRecordData> practiceRecordDatas, Context mContext) {
        this.practiceRecordDatas = practiceRecordDatas;
        this.mContext = mContext;
    }

    @Override
	public int getCount() {
		return practiceRecordDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return practiceRecordDatas.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// getItem returns the raw list element, so the cast always matches the list's element
		// type.
		PracticeRecordBean.PracticeRecordData practiceRecordData = (PracticeRecordBean.PracticeRecordData) getItem(position);
        PractiveRecordHolder holder;
        if (convertView == null) {
            holder = new PractiveRecordHolder();
            // Inflated with a null parent, so layout parameters on the item root are not applied
            // from a parent.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.practive_records_item, null);

			holder.record_count = (TextView) convertView.findViewById(R.id.record_count);
			holder.record_title = (TextView) convertView.findViewById(R.id.record_title);
			holder.record_time = (TextView) convertView
					.findViewById(R.id.record_time);
			
			convertView.setTag(holder);
		} else {
			holder = (PractiveRecordHolder) convertView.getTag();
		}

		holder.record_title.setText(practiceRecordData.getR_name());
		holder.record_time.setText(practiceRecordData.getR_time());
		// Builds the wrong-count text around the number: a wrong count of 3 shows "答错3题".
		holder.record_count.setText("答错"+practiceRecordData.getWrong_count()+"题");
        return convertView;
	}
	/**
	 * Caches the three text views found once per inflated row, so rebinding a recycled row skips
	 * findViewById.
	 */
	class PractiveRecordHolder {
		TextView record_title, record_time;
		TextView record_count;
	}
	
}
