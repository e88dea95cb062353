/*
 * Shows a paged list of papers from a presenter, filtered by a province and a year picked from a
 * two-tab drop-down menu. initView builds the list inside an inflated content view and hands it to
 * DropDownMenu with two GridView popups, then asks the presenter for page 0. The presenter answers
 * through the view callbacks: showPaperData replaces or appends rows and advances currentPage,
 * AddressData and YearData fill the filter grids behind a leading "全部" entry, and NoNetWork,
 * NoData and ErrorData empty the list and show a retry panel. Filter picks, pull-to-refresh,
 * load-more and retry all reissue the same request built from the shared currentPage,
 * currentAreaId and cuurentYear fields. Tapping a row opens one of three activities, chosen by
 * isLnzt and a stored preference.
 */
package com.bralabex.wheateandtest.frament;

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
import com.bralabex.wheateandtest.bease.MvpFragment;
import com.bralabex.wheateandtest.mvp.contranct.EssayTestContranct;
import com.bralabex.wheateandtest.mvp.presenter.EssayTestPresenter;
import com.bralabex.wheateandtest.ui.EssayKnortActivity;
import com.bralabex.wheateandtest.ui.LnztTestActivity;
import com.bralabex.wheateandtest.ui.TestShowActivity;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.SharedPrefsUtil;
import com.bralabex.wheateandtest.util.ToActivityUtil;
import com.bralabex.wheateandtest.view.TopBarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TpoTestFragment extends MvpFragment<EssayTestPresenter> implements EssayTestContranct.EssayTestView {

    private TopBarView essay_tb;
    private SwipeRefreshLayoutFinal materialRefreshLayout;
    private ListViewFinal mListView;
    private List<PaperBean> lists;
    private EssayTestAdapter mAdapter;

    private List<AreaBean> areaList;
    private List<String> yearsList;
    /**
     * Page index sent as a string with each request. Filter picks and refresh reset it to 0, and
     * showPaperData sets it to one past the page just shown, so after page 0 arrives load-more
     * asks for "1".
     */
    private int currentPage = 0;
    private String currentAreaId;
    /**
     * Null until a year is picked and "" once "全部" is picked; currentAreaId is likewise null until
     * a province is picked. Both are passed to the presenter unchanged.
     */
    private String cuurentYear;
    private FrameLayout mFragmeLayout;

    DropDownMenu mDropDownMenu;
    private ProvinceAdapter provinceAdapter;
    private YearsAdapter yearsAdapter;
    /**
     * Tab titles in order; popupViews must be filled in the same order, province grid first and
     * year grid second.
     */
    private String[] headers = {"省份", "年份"};
    private List<View> popupViews = new ArrayList<>();
    private View contentView;
    /**
     * Keeps the last isMoreData answer so isNeedMoreData can reapply it later.
     */
    private boolean currentIsMore = false;
    /**
     * Set to "3" in initView and never changed here. It is sent with every request and picks the
     * row-click branch, so the "2" branch below is not reached from this class.
     */
    private String isLnzt;

    @Override
    protected EssayTestPresenter onCreatePresenter() {
        return new EssayTestPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.activity_essay_test);
        initView();
    }


    @Override
    public void initView() {
        essay_tb = (TopBarView) getViewById(R.id.essay_tb);
        isLnzt = "3";
        essay_tb.showTitle("模考大赛");
        // Inflated with no parent because DropDownMenu takes it as the content shown under the
        // tabs, which is why the list views are looked up in it rather than through getViewById.
        contentView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_select, null);
        /************************内容部分*******************************/
        materialRefreshLayout = (SwipeRefreshLayoutFinal) contentView.findViewById(R.id.refresh);
        // Pull-to-refresh stays off until showPaperData receives the first page, so no refresh can
        // start before the initial load finishes.
        materialRefreshLayout.setEnabled(false);
        mListView = (ListViewFinal) contentView.findViewById(R.id.essay_lv);
        mListView.setHasLoadMore(true);
        mFragmeLayout = (FrameLayout) contentView.findViewById(R.id.fl_empty_view);
        lists = new ArrayList<>();
        areaList = new ArrayList<>();
        yearsList = new ArrayList<>();
        mAdapter = new EssayTestAdapter(lists, getActivity());
        mListView.setAdapter(mAdapter);
        // This frame also hosts the loading, no-data and error panels drawn by EmptyViewUtils.
        mListView.setEmptyView(mFragmeLayout);
        mDropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);
        // Must run after contentView is built, because initMenu passes it to setDropDownMenu.
        initMenu();
        // First load: page "0" with null area and year, and the flag set to true, as in filter
        // picks and retries; load-more and refresh pass false.
        mPresenter.getEssayTestData(currentPage + "", currentAreaId, cuurentYear, true, isLnzt);
        setListener();
    }

    private void initMenu() {

        /************************年份数据*******************************/
        final View constellationView1 = getActivity().getLayoutInflater().inflate(R.layout.province_item, null);
        GridView constellation1 = (GridView) constellationView1.findViewById(R.id.province_gv);
        yearsAdapter = new YearsAdapter(yearsList, getActivity());
        constellation1.setAdapter(yearsAdapter);


        /************************地址数据*******************************/
        final View constellationView = getActivity().getLayoutInflater().inflate(R.layout.province_item, null);
        GridView constellation = (GridView) constellationView.findViewById(R.id.province_gv);
        provinceAdapter = new ProvinceAdapter(areaList, getActivity());
        constellation.setAdapter(provinceAdapter);

        //init popupViews

        popupViews.add(constellationView);
        popupViews.add(constellationView1);

        constellation1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String years = (String) parent.getItemAtPosition(position);
                mDropDownMenu.setTabText(years);
                mDropDownMenu.closeMenu();
                // "全部" is sent as an empty year rather than as a literal value.
                if (years.equals("全部")) {
                    cuurentYear = "";
                } else {
                    cuurentYear = years;
                }
                // Resetting to page 0 and clearing the rows makes showPaperData replace the list
                // instead of appending to the old filter's results.
                currentPage = 0;
                clearData();
                ShowLoadView();
                mPresenter.getEssayTestData(currentPage + "", currentAreaId, cuurentYear, true, isLnzt);
            }
        });

        constellation.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaBean areaBean = (AreaBean) parent.getItemAtPosition(position);
                mDropDownMenu.setTabText(areaBean.getArea_name());
                mDropDownMenu.closeMenu();
                // The "全部" entry built in AddressData never has setArea_id called, so choosing it
                // sends that fresh bean's default id.
                currentAreaId = areaBean.getArea_id();
                currentPage = 0;
                clearData();
                ShowLoadView();
                mPresenter.getEssayTestData(currentPage + "", currentAreaId, cuurentYear, true, isLnzt);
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
                // Uses the page already advanced by showPaperData; the false flag means no loading
                // panel is shown first.
                mPresenter.getEssayTestData(currentPage + "", currentAreaId, cuurentYear, false, isLnzt);
            }
        });

        //设置下拉刷新的listener
        materialRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rows are not cleared here; the old rows stay visible until page 0 arrives and
                // showPaperData replaces them.
                currentPage = 0;
                mPresenter.getEssayTestData(currentPage + "", currentAreaId, cuurentYear, false, isLnzt);
            }
        });


        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // This branch parses the test id as an int, so a non-numeric id throws and the
                // empty catch drops the click.
                if (isLnzt.equals("2")) {
                    try {
                        PaperBean bean = (PaperBean) adapterView.getItemAtPosition(position);
                        ToActivityUtil.toNextActivity(getActivity(), EssayKnortActivity.class, new String[]{"test_id"}, new int[]{Integer.parseInt(bean.getTest_id())});
                    } catch (Exception e) {
                    }
                } else {
                    try {

                        // The stored "momomo" flag, false when unset, picks LnztTestActivity over
                        // TestShowActivity; both receive the test id as the string extra "knowId".
                        boolean isT = SharedPrefsUtil.getValue(getActivity(), "momomo", "momomo", false);
                        PaperBean bean = (PaperBean) adapterView.getItemAtPosition(position);
                        if (isT) {
                            ToActivityUtil.toNextActivity(getActivity(), LnztTestActivity.class, new String[]{"knowId"}, new String[]{bean.getTest_id()});
                        } else {
                            ToActivityUtil.toNextActivity(getActivity(), TestShowActivity.class, new String[]{"knowId"}, new String[]{bean.getTest_id()});
                        }

                    } catch (Exception e) {
                    }
                }
            }
        });


    }


    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFragmeLayout);
    }

    @Override
    public void NoNetWork() {
        try {
            // Emptying the rows lets the empty-view frame show the network-error panel.
            lists.clear();
        } catch (Exception e) {

        }
        mAdapter.notifyDataSetChanged();
        EmptyViewUtils.showNetErrorEmpty(mFragmeLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowLoadView();
                // Retry requests currentPage as it stands, which is 0 after a filter pick or
                // refresh.
                mPresenter.getEssayTestData(currentPage + "", currentAreaId, cuurentYear, true, isLnzt);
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
                mPresenter.getEssayTestData(currentPage + "", currentAreaId, cuurentYear, true, isLnzt);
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
                mPresenter.getEssayTestData(currentPage + "", currentAreaId, cuurentYear, true, isLnzt);
            }
        });
    }

    @Override
    public void showPaperData(List<PaperBean> paperBeanList, int currentPage) {
        // Page 0 replaces the rows and any other page appends. For example, page 0 with 10 items
        // then page 1 with 10 items leaves 20 rows.
        if (currentPage == 0) {
            try {
                lists.clear();
            } catch (Exception e) {
            }

        }
        lists.addAll(paperBeanList);
        mAdapter.notifyDataSetChanged();
        // Turns on pull-to-refresh after the first successful load.
        materialRefreshLayout.setEnabled(true);
        StopRel();
        // Takes the page number reported by the presenter, not the field. If page 2 is shown, the
        // next load-more asks for "3".
        this.currentPage = currentPage + 1;
    }

    @Override
    public void StopRel() {
        // Ends both the refresh spinner and the load-more footer, whichever one started the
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
        // Adds the "全部" entry at position 0, ahead of the server areas, so it is always the first
        // choice in the grid.
        AreaBean areaBean = new AreaBean();
        areaBean.setArea_name("全部");
        areaList.add(areaBean);
        areaList.addAll(areas);
        provinceAdapter.notifyDataSetChanged();
        // This flag covers every tab, and YearData sets it too, so whichever of the two callbacks
        // runs last decides whether the menu opens.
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

        // Same scheme as AddressData: "全部" first, then the server years, and the shared tab flag
        // follows this list's size.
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
    public void isMoreData(boolean isMore) {
        currentIsMore = isMore;
        if (isMore) {
            // While more pages exist, the footer stays visible and load-more stays armed;
            // otherwise it is hidden and disarmed.
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);//加载更多
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void isNeedMoreData() {
        // Reapplies the last state from isMoreData without any new answer from the presenter.
        if (currentIsMore) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);//加载更多
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void clearData() {
        // The null check makes a call that comes before initView has created the adapter do
        // nothing.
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
        switch (v.getId()) {

        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
