/*
 * Base screen for the Weibo auth flows. createContentView builds a 45dp white header with a cancel
 * text on the left and a centered title. Both the cancel click and the back key go through
 * notifyCancel, which reports a cancel to the AuthorizeHelper unless authorized is true. The title
 * is read once when the header is built, so setTitle must run before that. setAuthorizeHelper must
 * also run first, or cancels are dropped.
 */
package cn.jiguang.share.weibo.auth;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.auth.AuthorizeHelper;
import cn.jiguang.share.android.ui.PluginActivity;
import cn.jiguang.share.android.utils.AndroidUtils;

public class WeiboAuthActivity extends PluginActivity {

	/**
	 * Index 0 and 1 are the two colors given to the cancel text's color state list, index 2 is the
	 * cancel label and index 3 is the title color.
	 */
	private static final String[] strings;

    // Decodes the obfuscated string constants
    static {
        String[] encrypted = {"", "", "", ""};
        String[] decrypted = new String[encrypted.length];
        for (int index = 0; index < encrypted.length; index++) {
            char[] chars = encrypted[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 33;
                        break;
                    case 1:
                        key = 106;
                        break;
                    case 2:
                        key = 39;
                        break;
                    case 3:
                        key = 24;
                        break;
                    default:
                        key = 32;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
            }
            decrypted[index] = new String(chars).intern();
        }
        strings = decrypted;
    }
    protected TextView cancelView;
    protected TextView titleView;
    /**
     * When true, notifyCancel reports nothing.
     */
    private boolean authorized;
    protected String title;
    protected AuthorizeHelper authorizeHelper;

    void notifyCancel() {
        if (!authorized) {
            // If setAuthorizeHelper was never called, the cancel is dropped without an error.
            if (authorizeHelper != null) {
                authorizeHelper.onAuthCancle();
            }
        }
    }

    protected View createContentView() {
        RelativeLayout headTitle = new RelativeLayout(getContext());
        headTitle.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtils.dp2px(getContext(), 45)));
        headTitle.setBackgroundColor(Color.WHITE);
        cancelView = new TextView(getContext());
        cancelView.setClickable(true);
        cancelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        // Color.parseColor throws IllegalArgumentException if a table entry is not a valid color
        // string. The same holds for the title color below.
        cancelView.setTextColor(AndroidUtils.createColorStateList(Color.parseColor(strings[1]), Color.parseColor(strings[0])));
        cancelView.setText(strings[2]);
        // -2 is WRAP_CONTENT for both width and height.
        RelativeLayout.LayoutParams params_tv = new RelativeLayout.LayoutParams(-2, -2);
        params_tv.addRule(RelativeLayout.ALIGN_LEFT);
        params_tv.addRule(RelativeLayout.CENTER_VERTICAL);
        params_tv.leftMargin = AndroidUtils.dp2px(getContext(), 10);
        params_tv.rightMargin = AndroidUtils.dp2px(getContext(), 10);
        cancelView.setLayoutParams(params_tv);
        headTitle.addView(cancelView);
        titleView = new TextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTextColor(Color.parseColor(strings[3]));
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setSingleLine(true);
        titleView.setGravity(Gravity.CENTER);
        // The 160dp cap, the single line and the END ellipsize together make a long title end in
        // an ellipsis. Without them it would spread under the cancel text.
        titleView.setMaxWidth(AndroidUtils.dp2px(getContext(), 160));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(-2, -2);
        rightParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleView.setLayoutParams(rightParams);
        headTitle.addView(titleView);
        // A null title shows as empty text.
        titleView.setText(title);
        cancelView.setOnClickListener(new CancelClickListener(this));
        return headTitle;
    }

    public void setAuthorizeHelper(AuthorizeHelper helper) {
        authorizeHelper = helper;
    }

    public void setTitle(String text) {
        title = text;
    }

    @Override
    public void onBackPress() {
        super.onBackPress();
        // The cancel is reported after the base back handling, so pressing back and tapping cancel
        // both report to the helper.
        notifyCancel();
    }

}
