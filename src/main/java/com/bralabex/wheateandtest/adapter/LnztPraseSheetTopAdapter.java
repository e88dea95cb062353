/*
 * Builds the answer-sheet list for parsed results. Each row shows a module name above a grid of
 * that module's parse entries. Tapping a cell tells the hosting context which page to open and
 * then calls SheetCall.finash. upDateItem finds a visible row's grid and hands it to the
 * ProblemAnswerSheetAdapter created in the constructor.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.ModuleParseBean;
import com.bralabex.wheateandtest.bean.ParseBean;
import com.bralabex.wheateandtest.call.LnztToViewPageCall;
import com.bralabex.wheateandtest.call.SheetCall;
import com.bralabex.wheateandtest.view.MyGrideView;

import java.util.List;

/**
 * 历年真题答题卡学 习进度卡的适配器
 */

public class LnztPraseSheetTopAdapter extends BaseAdapter {
    private Context mContext;
    private List<ModuleParseBean> list;
    private LnztToViewPageCall mCall;
    private SheetCall mPall;

    public void setmPall(SheetCall mPall) {
        this.mPall = mPall;
    }

    public LnztPraseSheetTopAdapter(List<ModuleParseBean> s, Context mContext) {
        this.list = s;
        this.mContext = mContext;
        // The context must implement LnztToViewPageCall; any other context makes this cast throw
        // ClassCastException.
        mCall = (LnztToViewPageCall) mContext;
        mAdapter = new ProblemAnswerSheetAdapter(mContext);
    }

    @Override
    public int getCount() {
        // The last ModuleParseBean never gets a row, so a list of 5 shows 4 modules.
        return list.size() - 1;
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LnztSheetTopHolder holder;
        ModuleParseBean bean = (ModuleParseBean) getItem(i);
        if (view == null) {
            holder = new LnztSheetTopHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.lnzt_sheet_two, null);
            holder.sheet_tv = (TextView) view.findViewById(R.id.sheet_tv);
            holder.sheet_gv = (MyGrideView) view.findViewById(R.id.sheet_gv);
            view.setTag(holder);
        } else {
            holder = (LnztSheetTopHolder) view.getTag();
        }
        // A new ParseSheetAdapter is attached on every bind, so a recycled row's grid always shows
        // this module's entries.
        holder.sheet_gv.setAdapter(new ParseSheetAdapter(mContext, list.get(i).getParseDatas()));
        holder.sheet_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Inside the listener, i is the grid cell index and hides the row index.
                ParseBean.ParseData bean = (ParseBean.ParseData) adapterView.getItemAtPosition(i);
                // Passes the entry's group first and the cell index second. mPall is then called
                // with no null check, so setmPall must be called before any cell is tapped.
                mCall.ToViewPage(bean.getGroup(), i);
                mPall.finash();
            }
        });
        holder.sheet_tv.setText(bean.getModule_name());
        return view;
    }

    private ProblemAnswerSheetAdapter mAdapter;

    /**
     * 刷新
     */
    public void upDateItem(int p, int s, ListView mListView, boolean is) {
        //获取第一个可见的View的位置
        int postin = mListView.getFirstVisiblePosition();
        //判断需要更新的item是否在可视范围内 p-postion是要改变的view在listview中的位置
        if (p - postin >= 0) {
            //获得需要更新的view
            View view = mListView.getChildAt(p - postin);

            // p is the row's position in the list, and the child index is p minus the first
            // visible position: with row 3 at the top, p = 5 is child 2. The check above skips
            // rows that lie above the visible range.
            MyGrideView sheet_gv = (MyGrideView) view.findViewById(R.id.sheet_gv);
            // s and is are passed unchanged to updateItemB along with the row's grid.
            mAdapter.updateItemB(s, sheet_gv, is);
        }
    }

    class LnztSheetTopHolder {
        private TextView sheet_tv;
        private MyGrideView sheet_gv;
    }
}
