/*
 * Grid of recommended courses on the question-bank home: cover, name and price. The rows come as
 * the server's course objects; their cover, name and price are read by JSON key (course_cover,
 * course_name, sale_price or else price), so any bean class carrying those keys fits.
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
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.bralabex.wheateandtest.R;

import java.util.List;

public class TestLibCourseAdapter extends BaseAdapter {

    private static final Gson GSON = new Gson();
    private Context mContext;
    private List<?> mList;

    public TestLibCourseAdapter(Context context, List<?> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindCourse(mContext, convertView, parent, mList.get(position), true);
    }

    /**
     * Fills a course cell (inflated if needed) from the item's course_cover and course_name, and its
     * price when showPrice is set.
     */
    static View bindCourse(Context context, View convertView, ViewGroup parent, Object item, boolean showPrice) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.testlib_course_item, parent, false);
        }
        Glide.with(context).load(field(item, "course_cover")).into((ImageView) convertView.findViewById(R.id.course_img));
        ((TextView) convertView.findViewById(R.id.course_name)).setText(field(item, "course_name"));
        TextView price = (TextView) convertView.findViewById(R.id.course_price);
        String value = field(item, "sale_price");
        price.setText(value != null ? value : field(item, "price"));
        price.setVisibility(showPrice ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * The item's value under a JSON key, as text; null when it has none.
     */
    static String field(Object item, String key) {
        JsonElement tree = GSON.toJsonTree(item);
        if (!tree.isJsonObject()) {
            return null;
        }
        JsonElement value = ((JsonObject) tree).get(key);
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
