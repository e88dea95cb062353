/*
 * Supplies six fixed recommended-book rows with no backing data: getCount is a constant and
 * getItem returns null. The titles come from a switch on position in getView. Rows are inflated
 * from course_tjbook and reused through a holder kept in the view's tag.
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
import com.bralabex.wheateandtest.view.CusteLineLayout;

/**
 * 推荐阅读Adapter,数据是写死的
 */
public class TjBookAdapter extends BaseAdapter {
	private Context mContext;

	public TjBookAdapter(Context mContext) {
		this.mContext = mContext;
	}

	@Override
	public int getCount() {
		// Must match the cases in getView's switch, because a position with no case keeps a
		// recycled row's old title.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		// There are no data objects, so callers get null for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TjBookItemHolder holder;
		if (convertView == null) {
			holder = new TjBookItemHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.course_tjbook, null);
			holder.tjbook_img = (ImageView) convertView
					.findViewById(R.id.tjbook_img);
			holder.tjbook_title = (TextView) convertView
					.findViewById(R.id.tjbook_title);
			holder.tjbook_cll = (CusteLineLayout) convertView
					.findViewById(R.id.tjbook_cll);
			// The ratio is set on the CusteLineLayout only when the row is first inflated; a
			// recycled row already carries it.
			holder.tjbook_cll.setRatio(0.768f);
			convertView.setTag(holder);
		} else {
			holder = (TjBookItemHolder) convertView.getTag();
		}
		// Only the title changes per position; tjbook_img is cached but never set here, so every
		// row shows the image from the layout.
		switch (position) {
		case 0:
			holder.tjbook_title.setText("十杆枪");
			break;
		case 1:
			holder.tjbook_title.setText("忽必烈的挑战");
			break;
		case 2:
			holder.tjbook_title.setText("阿里传");
			break;
		case 3:
			holder.tjbook_title.setText("哈弗幸福课");
			break;
		case 4:
			holder.tjbook_title.setText("怎样制作好看的PPT");
			break;
		case 5:
			holder.tjbook_title.setText("巨婴国");
			break;
		}
		return convertView;
	}

	class TjBookItemHolder {
		ImageView tjbook_img;
		TextView tjbook_title;
		CusteLineLayout tjbook_cll;
	}
}
