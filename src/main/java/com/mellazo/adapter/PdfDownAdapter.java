/*
 * Shows a list of file-download records, one row each, displaying only the title stored in each
 * record's "title" extension field. Rows are inflated once and reused through a holder cached in
 * the view tag.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.finalteam.filedownloaderfinal.FileDownloaderModel;

import com.mellazo.R;

import java.util.List;

public class PdfDownAdapter extends BaseAdapter{
    /**
     * Held by reference; adding or removing records shows after notifyDataSetChanged.
     */
    private List<FileDownloaderModel>fileDownloaderModelList;
    private Context mContext;

    public PdfDownAdapter(List<FileDownloaderModel> fileDownloaderModelList, Context mContext) {
        this.fileDownloaderModelList = fileDownloaderModelList;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return fileDownloaderModelList.size();
    }

    @Override
    public Object getItem(int i) {
        return fileDownloaderModelList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
       FileDownloaderModel fileDownloaderModel= (FileDownloaderModel) getItem(i);
        PdfDownHolder holder;
        if(view==null){
            holder=new PdfDownHolder();
            view=LayoutInflater.from(mContext).inflate(R.layout.adapter_download_manager_list_item,null);
            holder.tv_title= (TextView) view.findViewById(R.id.tv_title);

            view.setTag(holder);
        }else {
            holder= (PdfDownHolder) view.getTag();
        }
        // Only the "title" extension field is displayed; no progress or status of the download
        // appears in the row.
        holder.tv_title.setText(fileDownloaderModel.getExtFieldValue("title"));
        return view;
    }
    class PdfDownHolder{
        TextView tv_title;

    }
}
