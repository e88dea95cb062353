/*
 * Base of the fragments that have a presenter. The presenter is made at the start of
 * onCreateViewLazy (subclasses call super first, then use mPresenter), and its pending requests are
 * dropped when the lazily built view goes. Also gives the fragments a no-op click listener to
 * extend, a message toast and a two-button dialog.
 */
package com.bralabex.wheateandtest.bease;

import android.os.Bundle;
import android.view.View;

import com.hss01248.dialog.StyledDialog;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.bralabex.wheateandtest.frament.LazyFragment;

public abstract class MvpFragment<P extends BasePreaenter> extends LazyFragment implements View.OnClickListener {

    protected P mPresenter;

    protected abstract P onCreatePresenter();

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        mPresenter = onCreatePresenter();
    }

    @Override
    protected void onDestroyViewLazy() {
        if (mPresenter != null) {
            mPresenter.unSubscribe();
        }
        super.onDestroyViewLazy();
    }

    @Override
    public void onClick(View v) {

    }

    public void showMsg(String msg) {
        showToast(msg);
    }

    /**
     * Material dialog with two buttons; an empty button text hides that button.
     */
    public void showMdDialog(String title, String msg, String bt1, String bt2, MyDialogListener listener) {
        StyledDialog.buildMdAlert(title, msg, listener).setBtnText(bt1, bt2).setCancelable(false, false).show();
    }
}
