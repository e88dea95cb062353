/*
 * Keeps the Weibo share screen's count of characters left (of 140) up to date while the text is
 * edited.
 */
package cn.jiguang.share.weibo.auth;

import android.text.Editable;
import android.text.TextWatcher;

class ContentTextWatcher implements TextWatcher {
    final WeiboShareActivity owner;

    ContentTextWatcher(WeiboShareActivity activity) {
        owner = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        owner.remainCountView.setText(String.valueOf(140 - s.length()));
    }
}
