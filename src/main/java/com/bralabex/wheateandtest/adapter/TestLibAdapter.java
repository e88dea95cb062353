/*
 * Builds a two-row list screen from one TestLibBean: row 0 shows forecast figures, an auto-playing
 * image banner and a grid of entry tiles, and row 1 shows a nested list of knowledge items.
 * getView asks getItemViewType for the row's type and hands off to setTopView or setBottomView.
 * Each of these reuses a recycled row through a holder kept in the view's tag, then rebinds from
 * loginUserBean. Because every bind reads that field, calling setLoginUserBean and then refreshing
 * the list redraws both rows from the new data. Taps on grid tiles, banner slides and knowledge
 * items open other screens or a web page.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.thefinestartist.finestwebview.FinestWebView;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.bean.BannerBean;
import com.bralabex.wheateandtest.bean.KnowData;
import com.bralabex.wheateandtest.bean.TestLibBean;
import com.bralabex.wheateandtest.ui.DailyTestListActivity;
import com.bralabex.wheateandtest.ui.EssayTestActivity;
import com.bralabex.wheateandtest.ui.KnortActivity;
import com.bralabex.wheateandtest.ui.TestSortActivity;
import com.bralabex.wheateandtest.util.GlideImageLoader;
import com.bralabex.wheateandtest.util.PhoneUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.CusteLineLayout;
import com.bralabex.wheateandtest.view.MyGrideView;
import com.bralabex.wheateandtest.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：题库 适配器
 */


public class TestLibAdapter extends BaseAdapter {

    /**
     * Context used to inflate rows and to start screens from the click handlers.
     */
    private Context mContext;
    //头布局
    private int ITEM_TYPE_TOP = 0;
    //脚布局
    private int ITEM_TYPE_BOTTOM = 1;
    //布局总数
    private int ITEM_TYPE_COUNT = 2;
    /**
     * Data source for both rows; it, getData() and getForecast_data() must be non-null whenever a
     * row binds, since every bind dereferences them without checks.
     */
    private TestLibBean loginUserBean;

    public TestLibAdapter(Context mContext, TestLibBean mLoginUserBean) {
        this.mContext = mContext;
        this.loginUserBean = mLoginUserBean;
    }

    public void setLoginUserBean(TestLibBean loginUserBean) {
        this.loginUserBean = loginUserBean;
    }

    @Override
    public int getCount() {
        // Always two rows, whatever the data holds: position 0 is the top section and position 1
        // the bottom list.
        return 2;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Maps position 0 to type 0 and position 1 to type 1, so a recycled view is only handed
        // back to the row that uses the same layout.
        switch (position) {
            case 0:
                type = ITEM_TYPE_TOP;
                break;
            case 1:
                type = ITEM_TYPE_BOTTOM;
                break;
            default:
                type = super.getItemViewType(position);
                break;
        }
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_COUNT;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        int itemType = getItemViewType(i);
        // The case labels 0 and 1 are the values of ITEM_TYPE_TOP and ITEM_TYPE_BOTTOM, so
        // changing those fields means changing these labels too.
        switch (itemType) {
            case 0:
                view = setTopView(i, view);
                break;
            case 1:
                view = setBottomView(i, view);
                break;
            default:
                view = null;
                break;
        }
        return view;
    }

    /**
     * Views are inflated only once, but text, banner and grid are rebound on every call, so a
     * recycled view always shows the current bean.
     */
    private View setTopView(int i, View mView) {
        TopHolder holder;
        // On first use, inflate the layout and cache its children in a TopHolder stored as the
        // tag, so later binds skip findViewById.
        if (mView == null) {
            holder = new TopHolder();
            mView = LayoutInflater.from(mContext).inflate(R.layout.testlib_top, null);
            holder.myGrideView = mView.findViewById(R.id.banner_gv);
            holder.banner = mView.findViewById(R.id.course_banner_bn);
            holder.banner_item_cll = mView.findViewById(R.id.banner_item_cll);
            holder.banner_item_cll.setRatio(2.8f);//设置比例

            holder.ycf = mView.findViewById(R.id.ycf);
            holder.zql = mView.findViewById(R.id.zql);
            holder.yz = mView.findViewById(R.id.yz);
            holder.jlks = mView.findViewById(R.id.jlks);

            mView.setTag(holder);
        } else {
            holder = (TopHolder) mView.getTag();
        }
        //预测分
        holder.ycf.setText(loginUserBean.getData().getForecast_data().getForecast_score() + "");
        // The correct rate is shown with a percent sign appended; for example, a value of 85
        // displays as "85%".
        holder.zql.setText(loginUserBean.getData().getForecast_data().getCorrect_rate() + "%");
        holder.yz.setText(loginUserBean.getData().getForecast_data().getAnswer_num() + "");
        holder.jlks.setText(loginUserBean.getData().getForecast_data().getPrompt_info());

        //设置banner
        List<String> imag = new ArrayList<>();
        // Collects one image address per banner entry; with a null or empty list, a single fixed
        // placeholder string is added so the banner still has one page.
        if (loginUserBean.getData().getForecast_data().getBanner() != null && loginUserBean.getData().getForecast_data().getBanner().size() != 0) {
            for (BannerBean bannerBean : loginUserBean.getData().getForecast_data().getBanner()
                    ) {
                imag.add(bannerBean.getSlide_pic());
            }
        }else {
            //没有banner时的占位图片
            imag.add("54545454");
        }
        // The loader, images, autoplay and a 5000 ms delay are all set before start(), which
        // begins display and rotation with these settings.
        holder.banner.setImageLoader(new GlideImageLoader());//图片加载器
        holder.banner.setIndicatorGravity(7);
        holder.banner.setImages(imag);
        holder.banner.isAutoPlay(true);
        holder.banner.setDelayTime(5000);
        holder.banner.start();

        // A new BannerItemAdapter is built from getExam_image() on each bind. The click handler
        // below chooses the screen by tile position alone, not by the tile's data.
        holder.myGrideView.setAdapter(new BannerItemAdapter(mContext, loginUserBean.getData().getExam_image()));
        holder.myGrideView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent();
                // Tiles 0 and 2 both open KnortActivity, passing "1" or "3" under key "TestLib".
                // Tile 1 opens EssayTestActivity with isLnzt "1", tile 3 opens
                // DailyTestListActivity, and any other position does nothing.
                switch (i) {
                    case 0:
                        ToActivityUtil.toNextActivity(mContext, KnortActivity.class, new String[]{"TestLib"}, new String[]{"1"});
                        break;
                    case 1:
                            ToActivityUtil.toNextActivity(mContext, EssayTestActivity.class, new String[]{"isLnzt"}, new String[]{"1"});
                        break;
                    case 2:
                        ToActivityUtil.toNextActivity(mContext, KnortActivity.class, new String[]{"TestLib"}, new String[]{"3"});
                        break;
                    case 3:
                        ToActivityUtil.toNextActivity(mContext, DailyTestListActivity.class);
                        break;
                }
            }
        });

        holder.banner.setOnBannerClickListener(new OnBannerClickListener() {
            @Override
            public void OnBannerClick(int position) {
                // Only real banners open a page, so tapping the placeholder does nothing. The
                // position is treated as one-based: slide position 1 reads entry 0 of the banner
                // list.
                if (loginUserBean.getData().getForecast_data().getBanner() != null && loginUserBean.getData().getForecast_data().getBanner().size() != 0) {
                    // Opens the slide's URL in an in-app web view with JavaScript enabled, a white
                    // title and icons on the main background colour, a 3 dp progress bar converted
                    // to pixels, and custom slide animations.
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
                            .show(loginUserBean.getData().getForecast_data().getBanner().get(position - 1).getSlide_url());
                }
            }
        });
        return mView;
    }

    private View setBottomView(int i, View mView) {
        BottomHolder holder;
        if (mView == null) {
            holder = new BottomHolder();
            mView = LayoutInflater.from(mContext).inflate(R.layout.testlib_bottom, null);
            holder.myListView = mView.findViewById(R.id.public_lv);
            holder.myListView.setDivider(null);
            mView.setTag(holder);
        } else {
            holder = (BottomHolder) mView.getTag();
        }
        // The nested list gets a fresh TestLibBottomAdapter over getKnows_data() on each bind.
        holder.myListView.setAdapter(new TestLibBottomAdapter(loginUserBean.getData().getKnows_data(), mContext));
        holder.myListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item comes from the nested adapter's getItemAtPosition, so
                // TestLibBottomAdapter must return KnowData objects; a null item is ignored.
                KnowData bean = (KnowData) adapterView.getItemAtPosition(i);
                if (bean != null) {
                    // Passes the item's id as KnortId and its name as SortName, with TestLib fixed
                    // to "5".
                    ToActivityUtil.toNextActivity(mContext, TestSortActivity.class, new String[][]{{"KnortId", bean.getKid()}, {"SortName", bean.getName()}, {"TestLib", "5"}});
                }
            }
        });

        return mView;
    }

    class BottomHolder {
        MyListView myListView;
    }

    /**
     * Caches the grid, the banner, the four statistic text views and the ratio layout around the
     * banner.
     */
    class TopHolder {
        MyGrideView myGrideView;
        Banner banner;
        TextView ycf;
        TextView zql;
        TextView yz;
        TextView jlks;

        CusteLineLayout banner_item_cll;

    }
}
