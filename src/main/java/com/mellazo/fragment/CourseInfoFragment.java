/*
 * Shows one course's details. The CourseBean and course type from the arguments fill a WebView
 * loaded from the course URL, along with text fields for the name, class time, buyer count, lesson
 * count, lecturer and price. courseType decides whether the class time is shown, and the bean's
 * is_publicity value chooses between a two-price block and a single price.
 */
package com.mellazo.fragment;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellazo.R;
import com.mellazo.bean.CourseBean;
import com.bralabex.wheateandtest.frament.LazyFragment;

public class CourseInfoFragment extends LazyFragment {

    private WebView course_wb;

    private TextView course_time, course_buynum, course_price, course_info, course_name;

    private String courseType;

    private LinearLayout xcg_ll;

    private TextView yj_tv, xcg_tv;

    public static CourseInfoFragment newInstance(CourseBean courseBean ,String courseType) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("courseBean", courseBean);
        bundle.putString("courseType",courseType);
        CourseInfoFragment contentFragment = new CourseInfoFragment();
        contentFragment.setArguments(bundle);
        return contentFragment;
    }

    @Override
    public boolean isLazyFragment() {
        return false;
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.course_webview);

        // Read without a null check, so the arguments must always carry the bean; later calls on
        // it would otherwise throw.
        CourseBean ben = (CourseBean) getArguments().getSerializable("courseBean");

        courseType=getArguments().getString("courseType");

        course_wb = (WebView) getViewById(R.id.course_wb);
        course_time = (TextView) getViewById(R.id.course_time);
        course_buynum = (TextView) getViewById(R.id.course_buynum);
        course_price = (TextView) getViewById(R.id.course_price);
        course_info = (TextView) getViewById(R.id.course_info);
        course_name = (TextView) getViewById(R.id.course_name);

        WebSettings webSettings = course_wb.getSettings();

        webSettings.setJavaScriptEnabled(true);
         /* 设置此属性，可任意比例缩放。大视图模式 */
        webSettings.setUseWideViewPort(true); /* 和setLoadWithOverviewMode(true)一起用 自适应屏幕 */
        webSettings.setLoadWithOverviewMode(true);
         /* 支持缩放 */
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true); /* 设置内置的缩放控件。 */
        webSettings.setDisplayZoomControls(false); /* 隐藏原生的缩放控件 */
        webSettings.setAllowFileAccess(true); /* 设置可以访问文件 */
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  /* 设置支持js打开新的窗口 */
        webSettings.setLoadsImagesAutomatically(true);  /* 支持自动加载图片 */
        webSettings.setDefaultTextEncodingName("utf-8"); /* 设置编码格式 */
        course_wb.loadUrl(ben.getCourse_url()); //加载网页

        course_name.setText(ben.getCourse_name());

        // Only a courseType of "1" shows the time row. The time text is set on the next lines
        // either way, so a hidden row still holds it.
        if (courseType.equals("1")){
            course_time.setVisibility(View.VISIBLE);
        }else {
            course_time.setVisibility(View.GONE);
        }


        course_time.setText("上课时间："+ben.getLive_time());

        // With getSold_number_front() returning 25, the label reads "已有25人购买". The lesson line
        // below puts two tab characters before the lecturer part.
        course_buynum.setText("已有" + ben.getSold_number_front() + "人购买");
        course_info.setText("课时：" + ben.getSection_count() + "课时" + "\t\t主讲：" + ben.getLecturer_name());

        course_wb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false; //设置在本webview里面打开
            }
        });

        xcg_ll= (LinearLayout) getViewById(R.id.xcg_ll);
        yj_tv= (TextView) getViewById(R.id.yj_tv);
        xcg_tv= (TextView) getViewById(R.id.xcg_tv);
        // An is_publicity of "1" shows xcg_ll with Price in yj_tv and Sale_price in xcg_tv. Any
        // other value shows only course_price, holding Price.
        if (ben.getIs_publicity().equals("1")){
            xcg_ll.setVisibility(View.VISIBLE);

            yj_tv.setText("￥"+ben.getPrice());
            xcg_tv.setText("￥"+ben.getSale_price());

        }else {
            course_price.setVisibility(View.VISIBLE);

            course_price.setText("￥"+ben.getPrice());

        }





    }
}
