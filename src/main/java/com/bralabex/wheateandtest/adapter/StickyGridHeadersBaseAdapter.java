/*
 * Contract for a grid adapter split into numbered header sections, each reporting its item count
 * and header view.
 */
package com.bralabex.wheateandtest.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyGridHeadersBaseAdapter extends ListAdapter {

    int getCountForHeader(int header);

    int getNumHeaders();

    View getHeaderView(int position, View convertView, ViewGroup parent);

}
