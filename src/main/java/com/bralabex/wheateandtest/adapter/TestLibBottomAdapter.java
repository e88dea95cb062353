/*
 * Binds a list of KnowData records to list rows, each showing a Glide-loaded image, a name, a
 * correct-rate text, a done count and a five-icon proficiency bar. getCount and getItem read
 * straight from the list passed to the constructor. getView inflates testlib_bottomitem only when
 * there is no row to reuse, and caches its child views in a TestLibBottomHolder stored as the
 * row's tag. It then rebinds every field from the item at the given position.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.KnowData;
import com.bralabex.wheateandtest.view.CusteLineLayout;

import java.util.List;

/**
 * 练习题库页面下方的题库Adapter
 */
public class TestLibBottomAdapter extends BaseAdapter {
	/**
	 * Backing data, held by reference, so changes made to the same list elsewhere are seen on the
	 * next getCount or getView call.
	 */
	private List<KnowData> lists;
	private Context mContext;

	public TestLibBottomAdapter(List<KnowData> lists, Context mContext) {
		this.lists = lists;
		this.mContext = mContext;

	}

	@Override
	public int getCount() {
		return lists.size();
	}

	@Override
	public Object getItem(int position) {
		return lists.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an id follows the slot rather than the KnowData
		// record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		KnowData testLibBean = (KnowData) getItem(position);
		TestLibBottomHolder holder;
		// A null convertView means there is no row to recycle, so a new row is inflated and its
		// child views are looked up once and saved in the holder; later binds skip findViewById.
		if (convertView == null) {
			holder = new TestLibBottomHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.testlib_bottomitem, null);
			holder.item_name = (TextView) convertView.findViewById(R.id.item_name);
			holder.zql = (TextView) convertView.findViewById(R.id.zql);
			holder.wcl = (TextView) convertView.findViewById(R.id.wcl);
			holder.wcd1 = (ImageView) convertView.findViewById(R.id.wcd1);
			holder.wcd2 = (ImageView) convertView.findViewById(R.id.wcd2);
			holder.wcd3 = (ImageView) convertView.findViewById(R.id.wcd3);
			holder.wcd4 = (ImageView) convertView.findViewById(R.id.wcd4);
			holder.wcd5 = (ImageView) convertView.findViewById(R.id.wcd5);
			holder.left_img = (ImageView) convertView.findViewById(R.id.left_img);
			convertView.setTag(holder);
		} else {
			// Recycled row: its tag holds the holder made at inflate time, and every field below
			// must be rebound because it still shows the previous item's data.
			holder = (TestLibBottomHolder) convertView.getTag();
		}
		// Glide loads the item's image into the left icon, showing kdzl_img while loading and
		// again if the load fails.
		Glide.with(mContext)
				.load(testLibBean.getImage())
				.placeholder(R.drawable.kdzl_img)
				.error(R.drawable.kdzl_img)
				.into(holder.left_img);
		holder.item_name.setText(testLibBean.getName());
		// Correct rate and schedule are concatenated as KnowData returns them, with no number
		// formatting.
		holder.zql.setText("正确率" + testLibBean.getCorrect_rate() + "%");
		holder.wcl.setText("已做" + testLibBean.getSchedule());

		// Proficiency is parsed from a string, so a non-numeric value throws
		// NumberFormatException. Integer division by 10 maps 0 to 109 onto buckets 0 to 10; for
		// example "47" gives 4 and "55" gives 5.
		int wcd = Integer.parseInt(testLibBean.getProficiency()) / 10;
		// The icons fill left to right: every two buckets add one more testlib_all icon, and an
		// odd bucket sets the next icon to testlib_ban. So bucket 4 shows two testlib_all icons,
		// and bucket 5 shows two plus one testlib_ban. A bucket outside 0 to 10 matches no case
		// and leaves all five icons unchanged, which on a recycled row means the previous item's
		// icons.
		switch (wcd) {
		case 0:
			holder.wcd1.setImageResource(R.drawable.testlib_no);
			holder.wcd2.setImageResource(R.drawable.testlib_no);
			holder.wcd3.setImageResource(R.drawable.testlib_no);
			holder.wcd4.setImageResource(R.drawable.testlib_no);
			holder.wcd5.setImageResource(R.drawable.testlib_no);
			break;
		case 1:
			holder.wcd1.setImageResource(R.drawable.testlib_ban);
			holder.wcd2.setImageResource(R.drawable.testlib_no);
			holder.wcd3.setImageResource(R.drawable.testlib_no);
			holder.wcd4.setImageResource(R.drawable.testlib_no);
			holder.wcd5.setImageResource(R.drawable.testlib_no);
			break;
		case 2:
			holder.wcd1.setImageResource(R.drawable.testlib_all);
			holder.wcd2.setImageResource(R.drawable.testlib_no);
			holder.wcd3.setImageResource(R.drawable.testlib_no);
			holder.wcd4.setImageResource(R.drawable.testlib_no);
			holder.wcd5.setImageResource(R.drawable.testlib_no);
			break;
		case 3:
			holder.wcd1.setImageResource(R.drawable.testlib_all);
			holder.wcd2.setImageResource(R.drawable.testlib_ban);
			holder.wcd3.setImageResource(R.drawable.testlib_no);
			holder.wcd4.setImageResource(R.drawable.testlib_no);
			holder.wcd5.setImageResource(R.drawable.testlib_no);
			break;
		case 4:
			holder.wcd1.setImageResource(R.drawable.testlib_all);
			holder.wcd2.setImageResource(R.drawable.testlib_all);
			holder.wcd3.setImageResource(R.drawable.testlib_no);
			holder.wcd4.setImageResource(R.drawable.testlib_no);
			holder.wcd5.setImageResource(R.drawable.testlib_no);
			break;
		case 5:
			holder.wcd1.setImageResource(R.drawable.testlib_all);
			holder.wcd2.setImageResource(R.drawable.testlib_all);
			holder.wcd3.setImageResource(R.drawable.testlib_ban);
			holder.wcd4.setImageResource(R.drawable.testlib_no);
			holder.wcd5.setImageResource(R.drawable.testlib_no);
			break;
		case 6:
			holder.wcd1.setImageResource(R.drawable.testlib_all);
			holder.wcd2.setImageResource(R.drawable.testlib_all);
			holder.wcd3.setImageResource(R.drawable.testlib_all);
			holder.wcd4.setImageResource(R.drawable.testlib_no);
			holder.wcd5.setImageResource(R.drawable.testlib_no);
			break;
		case 7:
			holder.wcd1.setImageResource(R.drawable.testlib_all);
			holder.wcd2.setImageResource(R.drawable.testlib_all);
			holder.wcd3.setImageResource(R.drawable.testlib_all);
			holder.wcd4.setImageResource(R.drawable.testlib_ban);
			holder.wcd5.setImageResource(R.drawable.testlib_no);
			break;
		case 8:
			holder.wcd1.setImageResource(R.drawable.testlib_all);
			holder.wcd2.setImageResource(R.drawable.testlib_all);
			holder.wcd3.setImageResource(R.drawable.testlib_all);
			holder.wcd4.setImageResource(R.drawable.testlib_all);
			holder.wcd5.setImageResource(R.drawable.testlib_no);
			break;
		case 9:
			holder.wcd1.setImageResource(R.drawable.testlib_all);
			holder.wcd2.setImageResource(R.drawable.testlib_all);
			holder.wcd3.setImageResource(R.drawable.testlib_all);
			holder.wcd4.setImageResource(R.drawable.testlib_all);
			holder.wcd5.setImageResource(R.drawable.testlib_ban);
			break;
		case 10:
			holder.wcd1.setImageResource(R.drawable.testlib_all);
			holder.wcd2.setImageResource(R.drawable.testlib_all);
			holder.wcd3.setImageResource(R.drawable.testlib_all);
			holder.wcd4.setImageResource(R.drawable.testlib_all);
			holder.wcd5.setImageResource(R.drawable.testlib_all);
			break;
		}

		return convertView;
	}

	/**
	 * Caches one row's child views so they are found once per inflated row rather than on every
	 * bind.
	 */
	class TestLibBottomHolder {
		TextView item_name;
		TextView zql;
		TextView wcl;
		ImageView wcd1;
		ImageView wcd2;
		ImageView wcd3;
		ImageView wcd4;
		ImageView wcd5;
		ImageView left_img;
		CusteLineLayout ctu;
	}
}
