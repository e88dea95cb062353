/*
 * Lists enrolled courses in a plain ListView. The list is eleven HavePayAllBean entries built in
 * initView, each with an image address passed through BaseAppConfig.host, a title and a period
 * string. The list has no dividers and ends with a footer inflated from course_foot_view.
 */
package com.bralabex.wheateandtest.frament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.bralabex.wheateandtest.R;
import com.example.desin.httplib.appconfig.BaseAppConfig;
import com.bralabex.wheateandtest.adapter.HavePayAllAdapter;
import com.bralabex.wheateandtest.bean.HavePayAllBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:已经报名的课程
 */
public class HavePayItemFragment extends   LazyFragment {

    private ListView myListView;
    /**
     * Rows for the adapter, filled in initView.
     */
    private List<HavePayAllBean> lists;
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.havepay_all);
        // Called after setContentView so that findViewById can find havepay_lv.
        initView();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void initView() {
        // Runs the parent setup before filling the list.
        super.initView();
        lists=new ArrayList<>();
        // Each bean's image address goes through BaseAppConfig.host before it is stored.
        HavePayAllBean bean1=new HavePayAllBean(BaseAppConfig.host("http://203.0.113.10/image/1.jpg"),"推荐课程（突破面试90+行测一本通+申论必背家健康啥10篇）","2016.9.9-2016.12.9");
        HavePayAllBean bean2=new HavePayAllBean(BaseAppConfig.host("http://203.0.113.10/image/2.jpg"),"推荐课程（突破面试90+行测一本通+申论必背家健康啥10篇）","2016.9.9-2016.12.9");
        HavePayAllBean bean3=new HavePayAllBean(BaseAppConfig.host("http://203.0.113.10/image/4.jpg"),"推荐课程（突破面试90+行测一本通+申论必背家健康啥10篇）","2016.9.9-2016.12.9");
        HavePayAllBean bean4=new HavePayAllBean(BaseAppConfig.host("http://203.0.113.10/image/3.jpg"),"推荐课程（突破面试90+行测一本通+申论必背家健康啥10篇）","2016.9.9-2016.12.9");
        HavePayAllBean bean5=new HavePayAllBean(BaseAppConfig.host("http://203.0.113.10/image/2.jpg"),"推荐课程（突破面试90+行测一本通+申论必背家健康啥10篇）","2016.9.9-2016.12.9");
        HavePayAllBean bean6=new HavePayAllBean(BaseAppConfig.host("http://203.0.113.10/image/1.jpg"),"推荐课程（突破面试90+行测一本通+申论必背家健康啥10篇）","2016.9.9-2016.12.9");
        HavePayAllBean bean7=new HavePayAllBean(BaseAppConfig.host("http://203.0.113.10/image/3.jpg"),"推荐课程（突破面试90+行测一本通+申论必背家健康啥10篇）","2016.9.9-2016.12.9");
        HavePayAllBean bean8=new HavePayAllBean(BaseAppConfig.host("http://203.0.113.10/image/4.jpg"),"推荐课程（突破面试90+行测一本通+申论必背家健康啥10篇）","2016.9.9-2016.12.9");
        HavePayAllBean bean9=new HavePayAllBean(BaseAppConfig.host("http://203.0.113.10/image/5.jpg"),"推荐课程（突破面试90+行测一本通+申论必背家健康啥10篇）","2016.9.9-2016.12.9");
        HavePayAllBean bean10=new HavePayAllBean(BaseAppConfig.host("http://203.0.113.10/image/1.jpg"),"推荐课程（突破面试90+行测一本通+申论必背家健康啥10篇）","2016.9.9-2016.12.9");
        HavePayAllBean bean11=new HavePayAllBean(BaseAppConfig.host("http://203.0.113.10/image/5.jpg"),"推荐课程（突破面试90+行测一本通+申论必背家健康啥10篇）","2016.9.9-2016.12.9");
        // The order of these adds is the display order. The bean numbers do not follow the image
        // file numbers.
        lists.add(bean1);
        lists.add(bean2);
        lists.add(bean3);
        lists.add(bean4);
        lists.add(bean5);
        lists.add(bean6);
        lists.add(bean7);
        lists.add(bean8);
        lists.add(bean9);
        lists.add(bean10);
        lists.add(bean11);
        myListView= (ListView) findViewById(R.id.havepay_lv);
        // The adapter gets the list and the activity as context.
        myListView.setAdapter(new HavePayAllAdapter(lists,getActivity()));
        // A null divider removes the separator lines between rows.
        myListView.setDivider(null);

        View footView= LayoutInflater.from(getActivity()).inflate(R.layout.course_foot_view, null);
        // The footer sits below the last course row and is not one of the list entries.
        myListView.addFooterView(footView);
    }
}
