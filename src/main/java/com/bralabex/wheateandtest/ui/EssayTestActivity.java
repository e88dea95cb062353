/*
 * Lists exam papers page by page, with province and year filters in a DropDownMenu. The isLnzt
 * extra sets the title and decides which screen opens when a paper is tapped. currentPage,
 * currentAreaId and cuurentYear are shared state, sent with every presenter request. showPaperData
 * appends results and advances currentPage, while AddressData and YearData fill the filter grids
 * behind a leading "全部" entry. Picking a filter resets to page 0, clears the list and requests
 * again; load-more continues from currentPage; isMoreData and isNeedMoreData turn the list's
 * load-more footer on and off.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.yyydjk.library.DropDownMenu;
import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.EssayTestAdapter;
import com.bralabex.wheateandtest.adapter.ProvinceAdapter;
import com.bralabex.wheateandtest.adapter.YearsAdapter;
import com.bralabex.wheateandtest.bean.AreaBean;
import com.bralabex.wheateandtest.bean.PaperBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.EssayTestContranct;
import com.bralabex.wheateandtest.mvp.presenter.EssayTestPresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//试卷列表，可按省份和年份筛选
public class EssayTestActivity extends MvpActivity<EssayTestPresenter> implements EssayTestContranct.EssayTestView {
    private FrameLayout mFragmeLayout;
    private ListViewFinal mListView;
    private EssayTestAdapter mAdapter;
    private List<PaperBean> lists;
    private List<AreaBean> areaList;
    private List<String> yearsList;
    private SwipeRefreshLayoutFinal materialRefreshLayout;
    private TopBarView essay_tb;
    private String isLnzt;
    /**
     * Index of the next page to request; showPaperData sets it to the returned page plus one.
     */
    private int currentPage = 0;
    /**
     * Null until a province is picked, so the first request sends no area filter.
     */
    private String currentAreaId;
    /**
     * Null at first; once a year is picked it holds either that year or "" for "全部".
     */
    private String cuurentYear;
    DropDownMenu mDropDownMenu;
    /**
     * Tab order must match the order of views added to popupViews in initMenu: province first,
     * then year.
     */
    private String headers[] = {"省份", "年份"};
    private List<View> popupViews = new ArrayList<>();
    private View contentView;
    private ProvinceAdapter provinceAdapter;
    private YearsAdapter yearsAdapter;
    /**
     * Last value given by isMoreData; isNeedMoreData applies it to the list again.
     */
    private boolean currentIsMore = false;

    @Override
    protected EssayTestPresenter onCreatePresenter() {
        return new EssayTestPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_essay_test);
        essay_tb = getViewById(R.id.essay_tb);
        // The caller must supply this extra, because equals is called on it here and again in the
        // item click handler.
        isLnzt = getIntent().getStringExtra("isLnzt");
        // "1" gives 历年真题, "2" gives 申论自测, and any other value keeps 模考大赛.
        String tbT = "模考大赛";
        if (isLnzt.equals("1")) {
            tbT = "历年真题";
        } else if (isLnzt.equals("2")) {
            tbT = "申论自测";
        }
        essay_tb.showLBackATitle(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, tbT);


        // Inflated without a parent and later handed to DropDownMenu as its content, so the list,
        // refresh layout and empty frame are looked up through contentView rather than the
        // activity.
        contentView = LayoutInflater.from(this).inflate(R.layout.activity_select, null);
        materialRefreshLayout = contentView.findViewById(R.id.refresh);
        // Pull-to-refresh stays off until showPaperData delivers the first successful page.
        materialRefreshLayout.setEnabled(false);
        mListView = contentView.findViewById(R.id.select_lv);
        mListView.setHasLoadMore(true);
        mFragmeLayout = contentView.findViewById(R.id.fl_empty_view);
        lists = new ArrayList<>();
        areaList = new ArrayList<>();
        yearsList = new ArrayList<>();
        mAdapter = new EssayTestAdapter(lists, this);
        mListView.setAdapter(mAdapter);
        // While the list is empty the frame is shown, and it carries the loading and error screens
        // from EmptyViewUtils.
        mListView.setEmptyView(mFragmeLayout);
        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        mListView.setDivider(null);
        // Must run after the lists and mDropDownMenu exist, because it builds adapters on areaList
        // and yearsList and installs the menu.
        initMenu();
        // The first request asks for page "0" with both filters null. Filter picks and retries
        // pass true, while load-more and refresh pass false.
        mPresenter.getEssayTestData("" + currentPage, currentAreaId, cuurentYear, true, isLnzt);
    }

    private void initMenu() {
        //筛选年份
        View constellationView1 = getLayoutInflater().inflate(R.layout.province_item, null);
        // Both grids inflate the same layout; the year grid is built first but added to popupViews
        // second.
        GridView constellation1 = constellationView1.findViewById(R.id.province_gv);
        yearsAdapter = new YearsAdapter(yearsList, this);
        constellation1.setAdapter(yearsAdapter);
        //筛选省份
        View constellationView = getLayoutInflater().inflate(R.layout.province_item, null);
        GridView constellation = constellationView.findViewById(R.id.province_gv);
        provinceAdapter = new ProvinceAdapter(areaList, this);
        constellation.setAdapter(provinceAdapter);


        //构造视图
        popupViews.add(constellationView);
        popupViews.add(constellationView1);


        // "全部" maps to an empty string, not null. After choosing it, the year sent is "" rather
        // than the initial null.
        constellation1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String years = (String) parent.getItemAtPosition(position);
                mDropDownMenu.setTabText(years);
                mDropDownMenu.closeMenu();
                if (years.equals("全部")) {
                    cuurentYear ="";
                } else {
                    cuurentYear = years;
                }
                // Returning to page 0 and clearing the old rows means showPaperData starts a fresh
                // list for the new filter.
                currentPage = 0;
                clearData();
                ShowLoadView();
                mPresenter.getEssayTestData("" + currentPage, currentAreaId, cuurentYear, true, isLnzt);
            }
        });


        constellation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Province picks follow the same reset, clear, loading and request sequence as the
                // year grid, using the bean's area id.
                AreaBean areaBean = (AreaBean) parent.getItemAtPosition(position);
                mDropDownMenu.setTabText(areaBean.getArea_name());
                mDropDownMenu.closeMenu();
                currentAreaId = areaBean.getArea_id();
                currentPage = 0;
                clearData();
                ShowLoadView();
                mPresenter.getEssayTestData("" + currentPage, currentAreaId, cuurentYear, true, isLnzt);
                mDropDownMenu.closeMenu();
            }
        });


        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);
        // Tabs stay locked until AddressData or YearData delivers a non-empty list.
        mDropDownMenu.setTabClickable(false);
    }

    @Override
    protected void setListener() {
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                // Requests currentPage as already advanced by the last showPaperData, so it
                // fetches the page after the rows on screen.
                mPresenter.getEssayTestData("" + currentPage, currentAreaId, cuurentYear, false, isLnzt);
            }
        });
        materialRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When showPaperData receives page 0 it clears the list before adding, so a
                // refresh replaces the rows instead of appending to them.
                currentPage = 0;
                mPresenter.getEssayTestData("" + currentPage, currentAreaId, cuurentYear, false, isLnzt);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Type "2" opens EssayKnortActivity with the paper's test id parsed to an int.
                // Other types read a stored boolean flag (default false) to choose between
                // LnztTestActivity and TestShowActivity, passing the id as the string extra
                // "knowId". A failed cast or parse is swallowed, and nothing opens.
                if (isLnzt.equals("2")) {
                    try {
                        PaperBean bean = (PaperBean) adapterView.getItemAtPosition(i);
                        //去申论自测的页面
                        ToActivityUtil.toNextActivity(EssayTestActivity.this, EssayKnortActivity.class, new String[]{"test_id"}, new int[]{Integer.parseInt(bean.getTest_id())});
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        boolean isT = SharedPrefsUtil.getValue(EssayTestActivity.this, "momomo", "momomo", false);
                        PaperBean bean = (PaperBean) adapterView.getItemAtPosition(i);
                        if (isT) {
                            ToActivityUtil.toNextActivity(EssayTestActivity.this, LnztTestActivity.class, new String[]{"knowId"}, new String[]{bean.getTest_id()});
                        } else {
                            ToActivityUtil.toNextActivity(EssayTestActivity.this, TestShowActivity.class, new String[]{"knowId"}, new String[]{bean.getTest_id()});
                        }
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFragmeLayout);
    }

    @Override
    public void NoNetWork() {
        // Emptying the adapter brings back the empty frame so the error screen is visible. Retry
        // sends the current page and filters again.
        try {
            lists.clear();
        } catch (Exception e) {
        }
        mAdapter.notifyDataSetChanged();
        EmptyViewUtils.showNetErrorEmpty(mFragmeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getEssayTestData("" + currentPage, currentAreaId, cuurentYear, true, isLnzt);
            }
        });
    }

    @Override
    public void NoData() {
        try {
            lists.clear();
        } catch (Exception e) {
        }
        mAdapter.notifyDataSetChanged();
        EmptyViewUtils.showNoDataEmpty(mFragmeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getEssayTestData("" + currentPage, currentAreaId, cuurentYear, true, isLnzt);
            }
        });
    }

    @Override
    public void ErrorData() {
        try {
            lists.clear();
        } catch (Exception e) {
        }
        mAdapter.notifyDataSetChanged();
        EmptyViewUtils.showErrorDataEmpty(mFragmeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                mPresenter.getEssayTestData("" + currentPage, currentAreaId, cuurentYear, true, isLnzt);
            }
        });
    }

    @Override
    public void showPaperData(List<PaperBean> paperBeanList, int currentPage) {
        //成功数据 成功刷新
        if (currentPage == 0) {
            try {
                lists.clear();
            } catch (Exception e) {
            }
        }
        lists.addAll(paperBeanList);
        mAdapter.notifyDataSetChanged();
        // Turns on pull-to-refresh, which stays off until the first success.
        materialRefreshLayout.setEnabled(true);
        StopRel();
        this.currentPage = currentPage + 1;
    }

    @Override
    public void StopRel() {
        // Ends both the pull-to-refresh and the load-more indicator, whichever one started the
        // request.
        materialRefreshLayout.onRefreshComplete();
        mListView.onLoadMoreComplete();
    }

    @Override
    public void AddressData(List<AreaBean> areas) {
        try {
            areaList.clear();
        } catch (Exception e) {
        }
        // A leading entry with only its name set lets the user go back to all provinces.
        AreaBean areaBean = new AreaBean();
        areaBean.setArea_name("全部");
        areaList.add(areaBean);
        areaList.addAll(areas);
        provinceAdapter.notifyDataSetChanged();
        // AddressData and YearData set clickability for the whole menu, so the later call wins.
        // For example, if areas are non-empty but the years list arrives empty afterwards, the
        // tabs end up locked.
        if (areas == null || areas.size() == 0) {
            mDropDownMenu.setTabClickable(false);
        } else {
            mDropDownMenu.setTabClickable(true);
        }
    }

    @Override
    public void YearData(List<String> years) {
        try {
            yearsList.clear();
        } catch (Exception e) {
        }
        // Mirrors the province list: "全部" comes first, and picking it sends an empty year string.
        yearsList.add("全部");
        yearsList.addAll(years);
        yearsAdapter.notifyDataSetChanged();

        if (years == null || years.size() == 0) {
            mDropDownMenu.setTabClickable(false);
        } else {
            mDropDownMenu.setTabClickable(true);
        }
    }

    @Override
    public void showToastError(String msg) {
        showToast(msg);
    }

    @Override
    public void isMoreData(boolean b) {
        // Stores the flag so isNeedMoreData can reapply the same footer state later without a new
        // value.
        currentIsMore = b;
        if (b) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void isNeedMoreData() {
        if (currentIsMore) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void clearData() {
        // Clears rows only once the adapter exists, so a call made before initView has built it
        // does nothing.
        if (mAdapter != null) {
            try {
                lists.clear();
            } catch (Exception e) {

            }
            mAdapter.notifyDataSetChanged();
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        v.getId();
    }
    @Override
    public void onBackPressed() {
        //退出activity前关闭菜单
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }
}
