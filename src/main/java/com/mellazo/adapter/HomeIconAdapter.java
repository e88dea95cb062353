/*
 * Grid of section icons on the home page: icon image and name per item. The items are the
 * server's slide_data objects; their image and name are read by JSON key (slide_pic, slide_name),
 * so any bean class carrying those keys fits. Taps are handled by position in HomeAdapter.
 */
package com.mellazo.adapter;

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
import com.mellazo.R;

import java.util.List;

public class HomeIconAdapter extends BaseAdapter {

    private static final Gson GSON = new Gson();
    private Context mContext;
    private List<?> mList;

    public HomeIconAdapter(Context context, List<?> list) {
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
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.testlib_icon_item, parent, false);
        }
        JsonElement item = GSON.toJsonTree(mList.get(position));
        Glide.with(mContext).load(field(item, "slide_pic")).into((ImageView) convertView.findViewById(R.id.icon_img));
        ((TextView) convertView.findViewById(R.id.icon_name)).setText(field(item, "slide_name"));
        return convertView;
    }

    private static String field(JsonElement item, String key) {
        JsonElement value = item.isJsonObject() ? item.getAsJsonObject().get(key) : null;
        return value == null || !value.isJsonPrimitive() ? null : value.getAsString();
    }
}
