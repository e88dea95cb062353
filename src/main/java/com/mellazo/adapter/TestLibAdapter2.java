/*
 * Lays out a fixed home screen of five rows. In order they are a banner carousel, a horizontal
 * icon strip, a two-column recommended-course grid, a two-column free-course grid, and a hot-book
 * grid that is bound but hidden. Each row position has its own view type, so ListView recycles a
 * row only into the same position. All rows read from the single TestLibBean2 given at
 * construction. That bean and its getData() must be non-null, and each section's list is read on
 * every bind.
 */
package com.mellazo.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.thefinestartist.finestwebview.FinestWebView;
import com.mellazo.R;
import com.mellazo.ui.CourseInfoActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.bralabex.wheateandtest.adapter.TestLibCourseAdapter;
import com.bralabex.wheateandtest.adapter.TestLibFreeAdapter;
import com.bralabex.wheateandtest.adapter.TestLibHotAdapter;
import com.bralabex.wheateandtest.adapter.TestLibIconAdapter;
import com.bralabex.wheateandtest.bean.TestLibBean2;
import com.bralabex.wheateandtest.util.GlideImageLoader;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.CusteLineLayout;
import com.bralabex.wheateandtest.view.MyGrideView;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.ArrayList;
import java.util.List;

public class TestLibAdapter2 extends BaseAdapter {

    /**
     * Not replaceable after construction. New data requires a new adapter.
     */
    private TestLibBean2 mBean;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The switch in getView uses the literal values 1..5, so they must stay equal to these
     * constants.
     */
    private int ITEM_BANNER = 1;
    private int ITEM_ICON = 2;
    private int ITEM_COURSE = 3;
    private int ITEM_FREE = 4;
    private int ITEM_HOT = 5;

    public TestLibAdapter2(Context context, TestLibBean2 bean) {
        this.mContext = context;
        this.mBean = bean;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        // Always five rows regardless of the data. An empty section list yields an empty grid
        // rather than a missing row.
        return 5;
    }

    @Override
    public Object getItem(int i) {
        // Returns null because a row is a whole section, not a single data item.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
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
                // Unreachable while getCount is 5. The inherited type is 0.
                type = super.getItemViewType(position);
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        // 6 covers the types 0..5, and the five used types 1..5 stay within that range.
        return 6;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // Each builder rebinds its row fully, so a recycled view shows current bean data.
        int type = getItemViewType(position);
        switch (type) {
            case 1:
                view = getBannerView(view);
                break;
            case 2:
                view = getIconView(view);
                break;
            case 3:
                view = getCourseView(view);
                break;
            case 4:
                view = getFreeView(view);
                break;
            case 5:
                view = getHotView(view);
                break;
        }

        return view;
    }

    private View getBannerView(View view) {
        BannerHolder vh;
        if (view == null) {
            view = mInflater.inflate(R.layout.testlib_banner_layout, null);
            vh = new BannerHolder();
            vh.banner_cll = (CusteLineLayout) view.findViewById(R.id.testlib_banner_cll);
            vh.banner = (Banner) view.findViewById(R.id.testlib_banner);
            view.setTag(vh);
        } else {
            vh = (BannerHolder) view.getTag();
        }

        //banner
        vh.banner_cll.setRatio(2.8f);
        vh.banner.setImageLoader(new GlideImageLoader());
        vh.banner.setIndicatorGravity(6);
        List<String> imgs = new ArrayList<>();
        // With no banner data, a single fixed string is used instead so the image list is never
        // empty. The click handler's own non-empty check makes tapping that slide do nothing.
        if (mBean.getData().getBanner() != null && mBean.getData().getBanner().size() != 0) {
            for (TestLibBean2.DataBean.BannerBean b : mBean.getData().getBanner()) {
                imgs.add(b.getSlide_pic());
            }
        }else{
            imgs.add("54545454");
        }
        vh.banner.setImages(imgs);
        vh.banner.isAutoPlay(true);
        // A delay of 5000 milliseconds separates slides. The carousel is restarted with fresh
        // images on every bind.
        vh.banner.setDelayTime(5000);
        vh.banner.start();
        //banner接口
        vh.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position is treated as 1-based. A tap on the first slide arrives as
                // position 1 and reads banner index 0.
                if (mBean.getData().getBanner() != null && mBean.getData().getBanner().size() != 0) {
                    // A null or empty slide URL makes the tap do nothing.
                    if (mBean.getData().getBanner().get(position - 1).getSlide_url() != null && !mBean.getData().getBanner().get(position - 1).getSlide_url().equals("")) {
                        // Opens the slide URL in an in-app web view with JavaScript enabled, and
                        // the title updates from the page's HTML.
                        new FinestWebView.Builder(mContext)
                                .titleDefault("正在加载...")//标题
                                .updateTitleFromHtml(true)
                                .toolbarScrollFlags(5)
                                .iconDefaultColorRes(R.color.white)//字体颜色
                                .showIconMenu(false)
                                .titleSizeRes(R.dimen.title2)//字体大小定义
                                .webViewJavaScriptEnabled(true)
                                .progressBarHeight(PhoneUtils.dip2px(mContext, 3.0f))
                                .progressBarColorRes(R.color.white)//进度条
                                .titleColorRes(R.color.white)//字体颜色
                                .toolbarColorRes(R.color.main_bg)//上方颜色
                                .statusBarColorRes(R.color.main_bg)//状态栏颜色
                                .backPressToClose(false)//返回键Tag
                                .setCustomAnimations(R.anim.slide_right_in, R.anim.slide_left_out, R.anim.slide_left_in, R.anim.slide_right_out)
                                .showUrl(false)//是否显示Url
                                .show(mBean.getData().getBanner().get(position - 1).getSlide_url());//跳转连接
                    }
                }
            }
        });
        return view;
    }

    private View getIconView(View view) {
        IconHolder vh;
        if (view == null) {
            view = mInflater.inflate(R.layout.testlib_icon_layout, null);
            vh = new IconHolder();
            vh.icon_hlv = (HListView) view.findViewById(R.id.testlib_icon_hlv);
            view.setTag(vh);
        } else {
            vh = (IconHolder) view.getTag();
        }
        // A new icon adapter and listener are attached on every bind.
        vh.icon_hlv.setAdapter(new TestLibIconAdapter(mContext, mBean.getData().getSlide_data()));
        vh.icon_hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The action is chosen by the tapped slide's name. "直播课" broadcasts
                // "com.scott.sayhi", "点播课" broadcasts "dianboke", and any other name does nothing.
                // The name must be non-null because equals is called on it.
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
        return view;
    }

    private View getCourseView(View view) {
        // Course, free and hot rows share this holder and layout. Because each has a distinct view
        // type, a recycled view here always came from the course row.
        ViewHolder vh;
        if (view == null) {
            view = mInflater.inflate(R.layout.testlib_gv_layout, null);
            vh = new ViewHolder();
            vh.tv = (TextView) view.findViewById(R.id.testlib_tv);
            vh.gv = (MyGrideView) view.findViewById(R.id.testlib_gv);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.tv.setText("推荐课程");
        vh.gv.setAdapter(new TestLibCourseAdapter(mContext, mBean.getData().getRecommend_course()));
        vh.gv.setNumColumns(2);
        vh.gv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                // Opens CourseInfoActivity with the tapped course's id and name as string extras,
                // plus course_type "1". The same pattern is used in the free section.
                ToActivityUtil.toNextActivity(mContext, CourseInfoActivity.class,
                        new String[][]{{"courseId", mBean.getData().getRecommend_course().get(i).getCourse_id()},
                                {"courseName", mBean.getData().getRecommend_course().get(i).getCourse_name()},
                                {"course_type", "1"}});
            }
        });
        return view;
    }

    private View getFreeView(View view) {
        ViewHolder vh;
        if (view == null) {
            view = mInflater.inflate(R.layout.testlib_gv_layout, null);
            vh = new ViewHolder();
            vh.tv = (TextView) view.findViewById(R.id.testlib_tv);
            vh.gv = (MyGrideView) view.findViewById(R.id.testlib_gv);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.tv.setText("免费精品");
        // Binds the free-boutique list with the same two-column grid and click behaviour as the
        // course row.
        vh.gv.setAdapter(new TestLibFreeAdapter(mContext, mBean.getData().getFree_boutique()));
        vh.gv.setNumColumns(2);
        vh.gv.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> adapterView, View view, int i, long l) {
                ToActivityUtil.toNextActivity(mContext, CourseInfoActivity.class,
                        new String[][]{{"courseId", mBean.getData().getFree_boutique().get(i).getCourse_id()},
                                {"courseName", mBean.getData().getFree_boutique().get(i).getCourse_name()},
                                {"course_type", "1"}});
            }
        });
        return view;
    }

    /**
     * Binds the hot-book grid but hides both the title and the grid, so this row renders no
     * visible content.
     */
    private View getHotView(View view) {
        ViewHolder vh;
        if (view == null) {
            view = mInflater.inflate(R.layout.testlib_gv_layout, null);
            vh = new ViewHolder();
            vh.tv = (TextView) view.findViewById(R.id.testlib_tv);
            vh.gv = (MyGrideView) view.findViewById(R.id.testlib_gv);
            view.setTag(vh);
        } else {
            vh = (ViewHolder) view.getTag();
        }
        vh.tv.setText("");
        vh.gv.setAdapter(new TestLibHotAdapter(mContext, mBean.getData().getHot_book()));
        vh.gv.setNumColumns(2);

        vh.tv.setVisibility(View.GONE);
        vh.gv.setVisibility(View.GONE);
        return view;
    }

    /**
     * Holder for the title-plus-grid layout used by three of the sections.
     */
    class ViewHolder {
        TextView tv;
        MyGrideView gv;
    }

    /**
     * Holds only the horizontal icon list.
     */
    class IconHolder {
        HListView icon_hlv;
    }

    /**
     * Keeps the carousel together with its container, whose ratio is set on every bind.
     */
    class BannerHolder {
        Banner banner;
        CusteLineLayout banner_cll;
    }
}
