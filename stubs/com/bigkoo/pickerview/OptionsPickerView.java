/*
 * Stand-in for Android-PickerView's OptionsPickerView (3.x API): a dialog at the bottom of the
 * screen with a title bar ("取消", title, "确定") and up to three linked option columns (lists) for
 * the one, two or three lists given to setPicker: the second column shows the entries of the first
 * column's chosen item, the third those of the first two. The chosen row is drawn in the centre
 * text colour, rows are split by the divider colour. "确定" reports the chosen positions (0 for a
 * missing column) to the OnOptionsSelectListener; setSelectOptions sets the positions it opens at.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String title = "";
        private int dividerColor = 0xFFD5D5D5;
        private int textColorCenter = 0xFF2A2A2A;
        private int contentTextSize = 18;
        private final int[] select = new int[3];
        private boolean outSideCancelable = true;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String title) {
            this.title = title;
            return this;
        }

        public Builder setDividerColor(int color) {
            dividerColor = color;
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        public Builder setContentTextSize(int sp) {
            contentTextSize = sp;
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            select[0] = option1;
            select[1] = option2;
            select[2] = option3;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            outSideCancelable = cancelable;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }

    private final Builder b;
    private final int[] sel = new int[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private final List<Column> columns = new ArrayList<>();

    private OptionsPickerView(Builder b) {
        this.b = b;
        System.arraycopy(b.select, 0, sel, 0, 3);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    public void show() {
        Context ctx = b.context;
        columns.clear();
        float dp = ctx.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(ctx);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(ctx);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(ctx);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(0xFFF5F5F5);
        TextView cancel = barText(ctx, "取消", dp);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        TextView title = barText(ctx, b.title, dp);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(0xFF000000);
        TextView confirm = barText(ctx, "确定", dp);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                b.listener.onOptionsSelect(sel[0], columns.size() > 1 ? sel[1] : 0, columns.size() > 2 ? sel[2] : 0, v);
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout lists = new LinearLayout(ctx);
        int levels = options3 != null ? 3 : options2 != null ? 2 : 1;
        for (int level = 0; level < levels; level++) {
            final Column column = new Column(level, new ListView(ctx));
            column.list.setAdapter(column);
            column.list.setDivider(new ColorDrawable(b.dividerColor));
            column.list.setDividerHeight(1);
            column.list.setOnItemClickListener(column);
            columns.add(column);
            lists.addView(column.list, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        root.addView(lists, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (220 * dp)));
        refresh(0);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private static TextView barText(Context ctx, String text, float dp) {
        TextView tv = new TextView(ctx);
        tv.setText(text);
        tv.setTextSize(17);
        tv.setTextColor(0xFF057DFF);
        tv.setPadding((int) (16 * dp), (int) (12 * dp), (int) (16 * dp), (int) (12 * dp));
        return tv;
    }

    /** The entries of a column for the current choice of the columns before it. */
    private List<?> items(int level) {
        List<?> items;
        if (level == 0) items = options1;
        else if (level == 1) items = sel[0] < options2.size() ? options2.get(sel[0]) : null;
        else items = sel[0] < options3.size() && sel[1] < options3.get(sel[0]).size() ? options3.get(sel[0]).get(sel[1]) : null;
        return items == null ? Collections.emptyList() : items;
    }

    /** Reloads the columns from the given level on, keeping each choice inside its column. */
    private void refresh(int from) {
        for (int level = from; level < columns.size(); level++) {
            Column column = columns.get(level);
            column.items = items(level);
            if (sel[level] >= column.items.size() || sel[level] < 0) sel[level] = 0;
            column.notifyDataSetChanged();
            column.list.setSelection(sel[level]);
        }
    }

    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        final int level;
        final ListView list;
        List<?> items = Collections.emptyList();

        Column(int level, ListView list) {
            this.level = level;
            this.list = list;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setSingleLine();
                int pad = (int) (10 * parent.getResources().getDisplayMetrics().density);
                tv.setPadding(pad / 2, pad, pad / 2, pad);
                tv.setTextSize(b.contentTextSize);
            }
            Object item = items.get(position);
            tv.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            tv.setTextColor(position == sel[level] ? b.textColorCenter : 0xFFA8A8A8);
            return tv;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            sel[level] = position;
            for (int k = level + 1; k < 3; k++) sel[k] = 0;
            notifyDataSetChanged();
            refresh(level + 1);
        }
    }
}
