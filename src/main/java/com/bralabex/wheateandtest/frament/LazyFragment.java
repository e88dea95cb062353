/*
 * Base of the question-bank fragments (support Fragment). onCreateView only returns an empty
 * frame; the subclass builds its content in onCreateViewLazy() through setContentView(). For a
 * lazy fragment (isLazyFragment() true) that happens the first time the fragment is shown to the
 * user (a ViewPager page becoming current), otherwise at once. onResumeLazy() runs on resume and on
 * becoming visible once the content exists, onDestroyViewLazy() when that content is thrown away.
 */
package com.bralabex.wheateandtest.frament;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

public abstract class LazyFragment extends Fragment {

    private LayoutInflater mInflater;
    private FrameLayout mRootView;
    private Bundle mSavedInstanceState;
    private boolean isInit;

    /**
     * True: build the content only when the fragment first becomes visible.
     */
    public abstract boolean isLazyFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mInflater = inflater;
        mSavedInstanceState = savedInstanceState;
        mRootView = new FrameLayout(inflater.getContext());
        if (!isLazyFragment() || getUserVisibleHint()) {
            initLazy();
        }
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mRootView != null) {
            if (!isInit) {
                initLazy();
            }
            if (isResumed()) {
                onResumeLazy();
            }
        }
    }

    private void initLazy() {
        isInit = true;
        onCreateViewLazy(mSavedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit && getUserVisibleHint()) {
            onResumeLazy();
        }
    }

    @Override
    public void onDestroyView() {
        if (isInit) {
            onDestroyViewLazy();
        }
        isInit = false;
        mRootView = null;
        super.onDestroyView();
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void initView() {
    }

    protected void setListener() {
    }

    /**
     * Inflates the layout as the fragment's content, in place of what was there before.
     */
    public void setContentView(@LayoutRes int layoutRes) {
        mRootView.removeAllViews();
        mInflater.inflate(layoutRes, mRootView, true);
    }

    public View findViewById(@IdRes int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(@IdRes int id) {
        return (T) findViewById(id);
    }

    public void showToast(String msg) {
        if (getActivity() != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }
}
