/*
 * Runs a paged keyword search over one of two result kinds and shows the hits in a list, with an
 * empty-state frame and a keyboard that hides when the user taps outside the input. The spinner
 * sets searchType; the search icon or the keyboard's search key resets currentPage to 0 and asks
 * SearchPresenter for page 0. The presenter answers through the SearchView callbacks. SearchDocu
 * and SearchExam append results and advance currentPage, so later refresh and load-more calls
 * request the next page. The searchType strings act as shared keys between the listeners, the
 * callbacks and the adapter.
 */
package com.mellazo.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.mellazo.R;
import com.mellazo.adapter.SearchAdapter;
import com.mellazo.bean.SearchBean;
import com.mellazo.mvp.contract.SearchContract;
import com.mellazo.mvp.presenter.SearchPresenter;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.ui.ParseActivity;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.InputUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索Activity
 */

public class SearchActivity extends MvpActivity<SearchPresenter> implements SearchContract.SearchView {


    private SwipeRefreshLayoutFinal mRefresh;
    private FrameLayout mFrameLayout;
    private ListViewFinal mListView;
    private EditText etInput;
    private ImageView ivBack, ivSearch;
    private Spinner spinner;//搜索的类型 题目 资料
    private TextView tvKeyword;
    /**
     * Page number sent with the next request. It is reset to 0 by a new search and incremented
     * after each successful result, so after page 0 arrives, load-more asks for "1".
     */
    private int currentPage = 0;
    private SearchAdapter mAdapter;
    /**
     * Results list for the "搜索资料" type. Rows are read from it by list position when an item is
     * tapped, so it must match what the adapter shows.
     */
    private List<SearchBean.DataBean> mDocuDatas;
    private List<com.bralabex.wheateandtest.bean.SearchBean.SearchData> mExamDatas;
    /**
     * Kept from the last search so that refresh, load-more and retry clicks resend the same
     * keyword, even if the input text has changed since.
     */
    private String curKeyWord;//当前搜索的关键字
    /**
     * Starts as "搜索习题" to match spinner index 0. Every switch in this class compares against
     * exactly this string and "搜索资料".
     */
    private String searchType = "搜索习题";
    /**
     * Type whose results the adapter currently shows; set when a result is pushed into it.
     */
    private String shownType = "搜索习题";

    /**
     * Last value passed to isLoadMore; isNeedMoreData reads it.
     */
    private boolean curMore = false;



    @Override
    protected SearchPresenter onCreatePresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // The layout is set here rather than in onCreate, so views can only be looked up after
        // this call.
        setContentView(R.layout.activity_search);
        mRefresh = (SwipeRefreshLayoutFinal) getViewById(R.id.search_refresh);
        mFrameLayout = (FrameLayout) getViewById(R.id.fl_empty_view);
        mListView = (ListViewFinal) getViewById(R.id.search_lv);
        ivBack = (ImageView) getViewById(R.id.search_top_back);
        ivSearch = (ImageView) getViewById(R.id.search_top_gone);
        etInput = (EditText) getViewById(R.id.search_top_input);
        spinner = (Spinner) getViewById(R.id.search_top_spinner);
        tvKeyword = (TextView) getViewById(R.id.search_keyword);
        mDocuDatas = new ArrayList<>();
        mExamDatas = new ArrayList<>();
        // The adapter is created with the starting type; the result callbacks later push the
        // current type, keyword and lists into it.
        mAdapter = new SearchAdapter(SearchActivity.this, searchType);
        mListView.setAdapter(mAdapter);
        mListView.setEmptyView(mFrameLayout);
        // Spinner position 0 is the first entry and position 1 the second; onItemSelected maps
        // them to "搜索习题" and "搜索资料".
        ArrayAdapter adapter = new ArrayAdapter(SearchActivity.this, R.layout.item_spinner, new String[]{"习题", "资料"});
        adapter.setDropDownViewResource(R.layout.item_spinner_down);
        spinner.setAdapter(adapter);
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
    }

    @Override
    protected void setListener() {
        ivBack.setOnClickListener(this);
        ivSearch.setOnClickListener(this);
        // Refresh and load-more both request currentPage with false, the flag that a new search
        // sets to true. Because currentPage was already advanced by the last result, they fetch
        // the following page.
        mRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                switch (searchType) {
                    case "搜索资料":
                        mPresenter.searchDocu(currentPage + "", curKeyWord, false);
                        break;
                    case "搜索习题":
                        mPresenter.searchExam(currentPage + "", curKeyWord, false);
                        break;
                    default:
                        break;
                }
            }
        });
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {
                switch (searchType) {
                    case "搜索资料":
                        mPresenter.searchDocu(currentPage + "", curKeyWord, false);
                        break;
                    case "搜索习题":
                        mPresenter.searchExam(currentPage + "", curKeyWord, false);
                        break;
                    default:
                        break;
                }

            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                switch (shownType) {
                    case "搜索资料":
                        // Position i indexes the list of the shown type, so tapping the third
                        // row opens the third item's b_id or ques_id.
                        ToActivityUtil.toNextActivity(SearchActivity.this, TestInfoActivity.class, new String[]{"b_id"}, new String[]{mDocuDatas.get(i).getB_id()});
                        break;
                    case "搜索习题":
                        ToActivityUtil.toNextActivity(SearchActivity.this, ParseActivity.class, new String[]{"TestParse", "QuesId"}, new String[]{"搜索解析", mExamDatas.get(i).getQues_id()});
                        break;
                }

            }
        });


        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Positions other than 0 and 1 leave searchType and the hint unchanged.
                switch (i) {
                    case 0:
                        searchType = "搜索习题";
                        etInput.setHint("搜索你想要的题目");
                        break;
                    case 1:
                        searchType = "搜索资料";
                        etInput.setHint("搜索你想要的资料");
                        break;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        etInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // Same steps as the search icon in onClick: reset to page 0, send with true,
                    // then show the refresh indicator and hide the keyboard.
                    curKeyWord = etInput.getText().toString().trim();
                    switch (searchType) {
                        case "搜索资料":
                            currentPage = 0;
                            mPresenter.searchDocu(currentPage + "", curKeyWord, true);
                            break;
                        case "搜索习题":
                            currentPage = 0;
                            mPresenter.searchExam(currentPage + "", curKeyWord, true);
                            break;
                    }
                    mRefresh.setRefreshing(true);
                    InputUtils.hindInput(etInput, SearchActivity.this);
                }


                // Returning false leaves the editor action unconsumed, so the default handling for
                // the key still runs.
                return false;
            }
        });

        etInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                EditText et = (EditText) view;
                if (b) {
                    // The hint is only cleared here and is set again only when the spinner
                    // selection changes.
                    et.setHint("");
                }
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_top_back:
                finish();
                break;
            case R.id.search_top_gone:
                curKeyWord = etInput.getText().toString().trim();
                switch (searchType) {
                    case "搜索资料":
                        currentPage = 0;
                        mPresenter.searchDocu(currentPage + "", curKeyWord, true);
                        break;
                    case "搜索习题":
                        currentPage = 0;
                        mPresenter.searchExam(currentPage + "", curKeyWord, true);
                        break;
                    default:
                        break;
                }
                mRefresh.setRefreshing(true);
                InputUtils.hindInput(etInput, this);
                break;
        }
    }

    /**
     * The loading, no-network, no-data and error states are all drawn in mFrameLayout, which is
     * also the list's empty view.
     */
    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        // The retry click shows loading and resends the current page and keyword with true. NoData
        // and ErrorData below do the same, differing only in the empty view shown.
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                switch (searchType) {
                    case "搜索资料":
                        mPresenter.searchDocu(currentPage + "", curKeyWord, true);
                        break;
                    case "搜索习题":
                        mPresenter.searchExam(currentPage + "", curKeyWord, true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                switch (searchType) {
                    case "搜索资料":
                        mPresenter.searchDocu(currentPage + "", curKeyWord, true);
                        break;
                    case "搜索习题":
                        mPresenter.searchExam(currentPage + "", curKeyWord, true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowLoadView();
                switch (searchType) {
                    case "搜索资料":
                        mPresenter.searchDocu(currentPage + "", curKeyWord, true);
                        break;
                    case "搜索习题":
                        mPresenter.searchExam(currentPage + "", curKeyWord, true);
                        break;
                    default:
                        break;
                }

            }
        });
    }

    /**
     * On a finger-down while an EditText has focus and the touch falls outside it, the keyboard is
     * hidden. If hiding succeeds, the event is consumed, so the control under the finger does not
     * react to that tap.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 获得当前得到焦点的View
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {

                if (hideInputMethod(this, v)) {
                    return true; //隐藏键盘时，其他控件不响应点击事件
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only for a focused EditText touched outside its bounds. Bounds come from
     * getLocationInWindow plus width and height. For a box at (0,100) of size 300x50, a touch at
     * y=200 falls outside and returns true. Comparisons are strict, so a touch exactly on an edge
     * also counts as outside.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {

            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        // Null or non-EditText focus never triggers hiding.
        return false;

    }

    /**
     * Reports false when no input method service is available; otherwise it passes on the result
     * of hideSoftInputFromWindow.
     */
    private Boolean hideInputMethod(Context context, View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } else {
            return false;
        }
    }

    @Override
    public void ShowErrorMsg(String msg) {
        showToast(msg);
    }

    /**
     * 停止刷新和加载更多
     */
    @Override
    public void stopRefresh() {
        mRefresh.onRefreshComplete();
    }

    @Override
    public void isLoadMore(boolean isLoad) {
        // Stored so that isNeedMoreData can later set the footer from the same flag.
        curMore = isLoad;
        if (isLoad) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }
    }

    @Override
    public void isNeedMoreData() {
        // Uses the inverse of the stored flag: when curMore is true, load-more is switched off and
        // its view hidden, and when it is false, load-more is switched back on.
        if (curMore) {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        } else {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        }
    }

    @Override
    public void SearchNull(String msg) {
        // Only the list for the current type is emptied; the other keeps its last results.
        try {
            switch (searchType) {
                case "搜索资料":
                    mDocuDatas.clear();
                    break;
                case "搜索习题":
                    mExamDatas.clear();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {

        }
        mAdapter.notifyDataSetChanged();
        // The click listener is empty, so the message shown here offers no retry.
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        }, msg);
    }

    @Override
    public void SearchDocu(SearchBean bean) {
        // Page 0 means a fresh search, so old results are dropped before the new ones are
        // appended. Later pages are added after the existing rows.
        if (currentPage == 0) {
            try {
                mDocuDatas.clear();
            } catch (Exception e) {

            }
        }

        mDocuDatas.addAll(bean.getData());
        mAdapter.setDocuDatas(mDocuDatas);
        mAdapter.setKeyword(curKeyWord);
        mAdapter.setSearchType(searchType);
        shownType = searchType;
        mAdapter.notifyDataSetChanged();
        // Scrolls back to the top only for a fresh search, so load-more keeps the user's position.
        if (currentPage == 0) {
            mListView.setSelection(0);
        }
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        // Document results hide the keyword label, while exam results in SearchExam show it.
        tvKeyword.setVisibility(View.GONE);
        // Advanced only after a successful result, so a failed page is requested again on retry.
        currentPage++;
    }

    @Override
    public void SearchExam(com.bralabex.wheateandtest.bean.SearchBean bean) {
        // Same flow as SearchDocu, applied to the exam list.
        if (currentPage == 0) {
            try {
                mExamDatas.clear();
            } catch (Exception e) {

            }
        }

        mExamDatas.addAll(bean.getData());
        mAdapter.setExamDatas(mExamDatas);
        mAdapter.setKeyword(curKeyWord);
        mAdapter.setSearchType(searchType);
        shownType = searchType;
        mAdapter.notifyDataSetChanged();
        if (currentPage == 0) {
            mListView.setSelection(0);
        }
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        // Shows the keyword sent with the request, not the current input text.
        tvKeyword.setText("关键字：" + curKeyWord);
        tvKeyword.setVisibility(View.VISIBLE);
        currentPage++;
    }
}
