/*
 * Stand-in for the PhotoPicker fork's MultiPickResultView: a four-column grid of the chosen photos,
 * sized to show all its rows. With ACTION_SELECT it ends with an add tile that opens the picker for
 * the remaining count (at most 9 photos in all), and tapping a photo removes it; with
 * ACTION_ONLY_SHOW it only shows them. onActivityResult adds the photos the picker returned that
 * are not in the grid yet.
 */
package me.iwf.photopicker.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPickUtils;
import me.iwf.photopicker.PhotoPicker;

public class MultiPickResultView extends GridView {
    public static final int ACTION_SELECT = 1;
    public static final int ACTION_ONLY_SHOW = 2;
    private static final int MAX = 9;
    private final ArrayList<String> photos = new ArrayList<>();
    private Activity activity;
    private int action;

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return photos.size() + (action == ACTION_SELECT && photos.size() < MAX ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return position < photos.size() ? photos.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position < photos.size() ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == photos.size()) {
                if (convertView != null) return convertView;
                TextView add = new TextView(getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                add.setText("+");
                add.setTextSize(32);
                add.setTextColor(0xFF999999);
                add.setGravity(Gravity.CENTER);
                add.setBackgroundColor(0xFFEEEEEE);
                return add;
            }
            ImageView iv = (ImageView) convertView;
            if (iv == null) {
                iv = new ImageView(getContext()) {
                    @Override
                    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                    }
                };
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            PhotoPickUtils.display(iv, photos.get(position));
            return iv;
        }
    };

    public MultiPickResultView(Context context) {
        this(context, null);
    }

    public MultiPickResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(4);
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        setHorizontalSpacing(gap);
        setVerticalSpacing(gap);
        setAdapter(adapter);
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (action != ACTION_SELECT) return;
                if (position == photos.size()) {
                    PhotoPicker.builder().setPhotoCount(MAX - photos.size()).start(activity);
                } else {
                    photos.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void init(Activity activity, int action, ArrayList<String> photos) {
        this.activity = activity;
        this.action = action;
        this.photos.clear();
        if (photos != null) this.photos.addAll(photos);
        adapter.notifyDataSetChanged();
    }

    public ArrayList<String> getPhotos() {
        return photos;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PhotoPicker.REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null) return;
        ArrayList<String> picked = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
        if (picked == null) return;
        for (String p : picked) if (!photos.contains(p)) photos.add(p);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Tall enough for every row, so the grid can sit inside a scrolling page.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
