/*
 * Builds a five-row home list from one TestLibBean2, each row with its own layout: a web-linked
 * image banner, a horizontal strip of icons, and three two-column grids titled 推荐课程, 免费精品 and
 * 热销图书. getView takes the type from getItemViewType (types 1 to 5 for positions 0 to 4) and calls
 * the matching builder. Each builder reuses a recycled row through a holder in its tag and then
 * rebinds from mBean. The icon strip opens no screen itself: tapping the live or on-demand icon
 * sends a broadcast with a fixed action for a receiver to handle.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.thefinestartist.finestwebview.FinestWebView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.TestLibBean2;
import com.bralabex.wheateandtest.util.GlideImageLoader;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.view.CusteLineLayout;
import com.bralabex.wheateandtest.view.MyGrideView;

import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：题库列表 适配器
 */
public class TestLibAdapter2 extends BaseAdapter {
    /**
     * Context for inflating rows, building web views and sending broadcasts.
     */
    private Context mContext;
    /**
     * Source for every row; it and getData() must be non-null at bind time, because each builder
     * dereferences them unchecked.
     */
    private TestLibBean2 mBean;
    /**
     * Created once in the constructor and shared by all row builders.
     */
    private LayoutInflater mInflater;
    /**
     * Type ids start at 1, so type 0 is never produced; getViewTypeCount must stay above the
     * largest id, 5.
     */
    private int ITEM_BANNER = 1; // 轮播banner
    private int ITEM_ICON = 2;
    private int ITEM_COURSE = 3; // 推荐课程
    private int ITEM_FREE = 4; // 免费精品
    private int ITEM_HOT = 5; // 热销图书

    public TestLibAdapter2(Context mContext, TestLibBean2 mBean) {
        this.mContext = mContext;
        this.mBean = mBean;
        this.mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {
        // Always five rows, one per section, however many items each section has.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Positions 0 to 4 map in order to types 1 to 5. The list requires each type to be below
        // the 6 returned by getViewTypeCount.
        switch (position) {
            case 0:
                type = ITEM_BANNER;
                break;
            case 1:
                type = ITEM_ICON;
                break;
            case 2:
                type = ITEM_COURSE;
                break;
            case 3:
                type = ITEM_FREE;
                break;
            case 4:
                type = ITEM_HOT;
                break;
            default:
                type = super.getItemViewType(position);
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // Six covers types 0 to 5; the highest type in use, 5, needs a count of at least 6.
        return 6;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        // Labels 1 to 5 equal the ITEM_ fields; for any other type, convertView is returned
        // unchanged.
        switch (type) {
            case 1:
                convertView = getBannerView(convertView);
                break;
            case 2:
                convertView = getIconView(convertView);
                break;
            case 3:
                convertView = getCourseView(convertView);
                break;
            case 4:
                convertView = getFreeView(convertView);
                break;
            case 5:
                convertView = getHotView(convertView);
                break;
        }
        return convertView;
    }

    class BannerHolder {
        CusteLineLayout banner_cll;
        Banner banner;
    }

    /**
     * banner轮播图
     */
    private View getBannerView(View convertView) {
        BannerHolder vh;
        if (null == convertView) {
            // On first use, inflate the banner layout and cache its views in a BannerHolder tag.
            convertView = mInflater.inflate(R.layout.testlib_banner_layout, null);
            vh = new BannerHolder();
            vh.banner_cll = convertView.findViewById(R.id.testlib_banner_cll);
            vh.banner = convertView.findViewById(R.id.testlib_banner);
            convertView.setTag(vh);
        } else {
            vh = (BannerHolder) convertView.getTag();
        }
        // Unlike TestLibAdapter, the ratio, loader and indicator are reapplied on every bind,
        // including binds of reused views.
        vh.banner_cll.setRatio(2.8f);
        vh.banner.setImageLoader(new GlideImageLoader());
        vh.banner.setIndicatorGravity(6);
        List<String> imgs = new ArrayList<>();
        // Adds one image per banner entry; a null or empty list yields a single fixed placeholder
        // string, so the banner still shows one page.
        if (mBean.getData().getBanner() != null && mBean.getData().getBanner().size() != 0) {
            for (TestLibBean2.DataBean.BannerBean b : mBean.getData().getBanner()) {
                imgs.add(b.getSlide_pic());
            }
        } else {
            //没有banner时的占位图片
            imgs.add("54545454");
        }

        vh.banner.setImages(imgs);
        vh.banner.isAutoPlay(true);
        // Rotates every 5000 ms. All settings go in before start(), which begins display.
        vh.banner.setDelayTime(5000);
        vh.banner.start();
        vh.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Opens a page only when real banners exist and the clicked slide has a non-null,
                // non-empty URL. The position is treated as one-based, so slide 1 reads list entry
                // 0.
                if (mBean.getData().getBanner() != null && mBean.getData().getBanner().size() != 0
                        && mBean.getData().getBanner().get(position - 1).getSlide_url() != null && !mBean.getData().getBanner().get(position - 1).getSlide_url().equals("")) {
                    // Uses the same web view setup as TestLibAdapter: JavaScript on, a white title
                    // and icons on the main colour, a 3 dp progress bar and custom slide
                    // animations.
                    new FinestWebView.Builder(mContext)
                            .titleDefault("正在加载...")
                            .updateTitleFromHtml(true)
                            .toolbarScrollFlags(5)
                            .iconDefaultColorRes(R.color.white)
                            .showIconMenu(false)
                            .titleSizeRes(R.dimen.title2)
                            .webViewJavaScriptEnabled(true)
                            .progressBarHeight(PhoneUtils.dip2px(mContext, 3))
                            .progressBarColorRes(R.color.white)
                            .titleColorRes(R.color.white)
                            .toolbarColorRes(R.color.main_bg)
                            .statusBarColorRes(R.color.main_bg)
                            .backPressToClose(false)
                            .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                            .showUrl(false)
                            .show(mBean.getData().getBanner().get(position - 1).getSlide_url());
                }
            }
        });
        return convertView;
    }

    class IconHolder {
        HListView icon_hlv;
    }

    /**
     * 直播 点播专区
     */
    private View getIconView(View convertView) {

        IconHolder vh;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.testlib_icon_layout, null);
            vh = new IconHolder();
            vh.icon_hlv = convertView.findViewById(R.id.testlib_icon_hlv);
            convertView.setTag(vh);
        } else {
            vh = (IconHolder) convertView.getTag();
        }
        // The icon adapter is rebuilt on each bind from getSlide_data(). The click handler indexes
        // that same list, so the adapter's positions must line up with it.
        vh.icon_hlv.setAdapter(new TestLibIconAdapter(mContext, mBean.getData().getSlide_data()));
        vh.icon_hlv.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> parent, View view, int position, long id) {
                // Chooses by the displayed name: "直播课" and "点播课" each send a broadcast with its
                // own fixed action string, and any other name does nothing.
                if (mBean.getData().getSlide_data().get(position).getSlide_name().equals("直播课")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("com.scott.sayhi");
                    mContext.sendBroadcast(intent);

                } else if (mBean.getData().getSlide_data().get(position).getSlide_name().equals("点播课")) {
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("dianboke");
                    Log.e("dsadasdas", "dsadasdas");
                    mContext.sendBroadcast(intent);
                }
            }
        });
        return convertView;
    }

    /**
     * Shared by the three grid rows, which inflate the same testlib_gv_layout. Each row type is
     * recycled separately, so a holder is only reused within its own section.
     */
    class ViewHolder {
        TextView tv;
        MyGrideView gv;
    }

    /**
     * 推荐课程
     */
    private View getCourseView(View convertView) {
        ViewHolder vh;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.testlib_gv_layout, null);
            vh = new ViewHolder();
            vh.tv = convertView.findViewById(R.id.testlib_tv);
            vh.gv = convertView.findViewById(R.id.testlib_gv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        // The title is set on every bind because the three sections share one layout.
        vh.tv.setText("推荐课程");
        // Two-column grid of recommended courses from getRecommend_course(), with a new adapter
        // built on every bind.
        vh.gv.setAdapter(new TestLibCourseAdapter(mContext, mBean.getData().getRecommend_course()));
        vh.gv.setNumColumns(2);
        vh.gv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
            }
        });
        return convertView;
    }

    /**
     * 免费精品
     */
    private View getFreeView(View convertView) {
        ViewHolder vh;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.testlib_gv_layout, null);
            vh = new ViewHolder();
            vh.tv = convertView.findViewById(R.id.testlib_tv);
            vh.gv = convertView.findViewById(R.id.testlib_gv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv.setText("免费精品");
        // Same grid layout, filled from getFree_boutique().
        vh.gv.setAdapter(new TestLibFreeAdapter(mContext, mBean.getData().getFree_boutique()));
        vh.gv.setNumColumns(2);
        vh.gv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {

            }
        });
        return convertView;
    }

    /**
     * 热销图书
     */
    private View getHotView(View convertView) {
        ViewHolder vh;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.testlib_gv_layout, null);
            vh = new ViewHolder();
            vh.tv = convertView.findViewById(R.id.testlib_tv);
            vh.gv = convertView.findViewById(R.id.testlib_gv);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        vh.tv.setText("热销图书");
        // Same grid layout, filled from getHot_book(); unlike the other two grids, this row sets
        // no click listener.
        vh.gv.setAdapter(new TestLibHotAdapter(mContext, mBean.getData().getHot_book()));
        vh.gv.setNumColumns(2);
        return convertView;
    }
}
