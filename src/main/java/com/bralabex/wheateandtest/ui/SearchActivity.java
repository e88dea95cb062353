/*
 * Runs a keyword search with paged results in a pull-to-refresh list. Pressing the keyboard's
 * search action stores the keyword and triggers a refresh. The refresh resets the page to 0 and
 * asks the presenter for data, and load-more asks for the current page. `showSarchData` replaces
 * the list on page 0, appends on later pages, and advances the page counter only when results
 * arrive. A `FrameLayout` acts as the list's empty view, showing loading, no-network, no-data and
 * error states, and their retry clicks call the presenter again. `isLoadMore` records whether more
 * pages exist and shows or hides the load-more footer to match.
 */
package com.bralabex.wheateandtest.ui;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.finalteam.loadingviewfinal.ListViewFinal;
import cn.finalteam.loadingviewfinal.OnLoadMoreListener;
import cn.finalteam.loadingviewfinal.SwipeRefreshLayoutFinal;

import com.bralabex.wheateandtest.R;
import com.bralabex.wheateandtest.adapter.SearchAdapter;
import com.bralabex.wheateandtest.bean.SearchBean;
import com.bralabex.wheateandtest.bease.MvpActivity;
import com.bralabex.wheateandtest.mvp.contranct.SearchContranct;
import com.bralabex.wheateandtest.mvp.presenter.SearchPresenter;
import com.bralabex.wheateandtest.util.EmptyViewUtils;
import com.bralabex.wheateandtest.util.ToActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends MvpActivity<SearchPresenter> implements SearchContranct.SearchView {
    private ListViewFinal mListView;
    private EditText search_ed;
    private FrameLayout mFrameLayout;
    private SwipeRefreshLayoutFinal mSwipeRefreshLayoutFinal;
    private List<SearchBean.SearchData> items;
    private SearchAdapter mAdapter;
    /**
     * Keyword of the latest submitted search; null until the first non-blank submit.
     */
    private String currentKeyWord;
    /**
     * Keyword used by the previous refresh, compared with `currentKeyWord` to choose the
     * presenter's flag.
     */
    private String lastKeyWord;
    /**
     * Next page to request. For example, a refresh sets it to 0, the first results raise it to 1,
     * and a load-more then requests page 1 and raises it to 2.
     */
    private int currentPage = 0;
    /**
     * Last value passed to `isLoadMore`; read by `isNeedMoreData`.
     */
    private boolean currentMore = false;

    @Override
    protected SearchPresenter onCreatePresenter() {
        return new SearchPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_search);
        mListView = getViewById(R.id.search_ls);
        search_ed = getViewById(R.id.search_ed);
        mFrameLayout = getViewById(R.id.fl_empty_view);
        mSwipeRefreshLayoutFinal = getViewById(R.id.refresh);
        items = new ArrayList<>();
        mAdapter = new SearchAdapter(items, this);
        mListView.setAdapter(mAdapter);

        // The frame layout is the list's empty view, so every `EmptyViewUtils` state shows
        // whenever the list has no items.
        mListView.setEmptyView(mFrameLayout);
        SarrchNoData("~快去搜索~");
    }

    @Override
    protected void setListener() {
        search_ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) search_ed.getContext().getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard through the focused view's window token before searching.
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String title = search_ed.getText().toString().trim();
                    // Blank input is ignored, and the previous keyword is kept.
                    if (!title.isEmpty()) {
                        currentKeyWord = title;
                        mSwipeRefreshLayoutFinal.autoRefresh();
                    }
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        mSwipeRefreshLayoutFinal.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull before any search has no keyword, so it only ends the spinner.
                if (currentKeyWord == null) {
                    mSwipeRefreshLayoutFinal.onRefreshComplete();
                    return;
                }
                currentPage = 0;
                // The third argument is false when refreshing the same keyword as last time, and
                // true when the keyword is new.
                if (currentKeyWord.equals(lastKeyWord)) {
                    mPresenter.SearchData(currentKeyWord, currentPage, false);
                } else {
                    mPresenter.SearchData(currentKeyWord, currentPage, true);
                }
                // Updated after the request, so the next refresh compares against this keyword.
                lastKeyWord = currentKeyWord;
            }
        });
        mListView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void loadMore() {

                // Requests the page that `showSarchData` advanced to after the previous results.
                mPresenter.SearchData(currentKeyWord, currentPage, false);
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the item from the adapter and passes the label "TestParse" and the
                // question id to `ParseActivity`.
                SearchBean.SearchData data = (SearchBean.SearchData) parent.getItemAtPosition(position);
                ToActivityUtil.toNextActivity(SearchActivity.this, ParseActivity.class, new String[]{"TestParse", "QuesId"}, new String[]{"搜索解析", data.getQues_id()});
            }
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    @Override
    public void ShowLoadView() {
        EmptyViewUtils.showLoading(mFrameLayout);
    }

    @Override
    public void NoNetWork() {
        EmptyViewUtils.showNetErrorEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each retry requests the current keyword and page with the flag set to true.
                mPresenter.SearchData(currentKeyWord, currentPage, true);
            }
        });
    }

    @Override
    public void NoData() {
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.SearchData(currentKeyWord, currentPage, true);
            }
        });
    }

    @Override
    public void ErrorData() {
        EmptyViewUtils.showErrorDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.SearchData(currentKeyWord, currentPage, true);
            }
        });
    }

    @Override
    public void showSarchData(List<SearchBean.SearchData> lists) {
        // Page 0 means a fresh search, so old items are dropped before appending.
        if (currentPage == 0) {
            try {
                items.clear();
            } catch (Exception e) {

            }
        }
        items.addAll(lists);
        // The adapter gets the keyword before redrawing, so it is set when the rows are drawn.
        mAdapter.setKeyWord(currentKeyWord);
        mAdapter.notifyDataSetChanged();
        if (currentPage == 0) {
            // Scrolls to the top only for a fresh result set, not after a load-more.
            mListView.setSelection(0);
        }
        EmptyViewUtils.showSuccessDataEmpty(mFrameLayout);
        // Incremented only here, so a failed request leaves the page number unchanged for a retry.
        currentPage++;
    }

    @Override
    public void SarrchNoData(String msg) {
        try {
            // Empties the list so the empty view appears with `msg`; the click listener does
            // nothing.
            items.clear();
        } catch (Exception e) {

        }
        mAdapter.notifyDataSetChanged();
        EmptyViewUtils.showNoDataEmpty(mFrameLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, msg);
    }

    @Override
    public void StopResh() {
        mSwipeRefreshLayoutFinal.onRefreshComplete();
    }

    @Override
    public void isLoadMore(boolean isMore) {
        // Stored so that `isNeedMoreData` can later set the footer from it.
        currentMore = isMore;
        if (isMore) {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        } else {
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }

    }

    @Override
    public void showErrorToast(String msg) {
        showToast(msg);
    }

    @Override
    public void isNeedMoreData() {
        // Sets the footer to the opposite of what `isLoadMore` last set: when more pages were
        // reported, load-more is turned off.
        if (currentMore){
            mListView.setNoLoadMoreHideView(true);
            mListView.setHasLoadMore(false);
        }else {
            mListView.setNoLoadMoreHideView(false);
            mListView.setHasLoadMore(true);
        }
    }
}
