/*
 * Stand-in for the hss01248 DialogUtil library's StyledDialog: builders (no Context needed) for a
 * loading dialog, alert dialogs with up to two buttons, a dialog around a custom view, a bottom
 * item list and a bottom icon grid. show() builds a real android.app.Dialog on the activity that
 * MyActyManager holds as current and returns it; called off the main thread it posts the work to
 * the main thread and returns null; with no live current activity it shows nothing and returns null.
 */
package com.hss01248.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hss01248.dialog.bottomsheet.BottomSheetBean;
import com.hss01248.dialog.interfaces.MyDialogListener;
import com.hss01248.dialog.interfaces.MyItemDialogListener;

import java.util.List;

public class StyledDialog {

    private static final int LOADING = 0, ALERT = 1, CUSTOM = 2, ITEMS = 3, GRID = 4;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** A modal spinner with the message; back cancels it, an outside touch does not. */
    public static ConfigBean buildLoading(CharSequence msg) {
        ConfigBean b = new ConfigBean(LOADING);
        b.msg = msg;
        return b.setCancelable(true, false);
    }

    public static ConfigBean buildMdAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        ConfigBean b = new ConfigBean(ALERT);
        b.title = title;
        b.msg = msg;
        b.listener = listener;
        return b;
    }

    /** Built like buildMdAlert: the stand-in draws both alert styles the same way. */
    public static ConfigBean buildIosAlert(CharSequence title, CharSequence msg, MyDialogListener listener) {
        return buildMdAlert(title, msg, listener);
    }

    public static ConfigBean buildCustom(View view, int gravity) {
        ConfigBean b = new ConfigBean(CUSTOM);
        b.customView = view;
        b.gravity = gravity;
        return b;
    }

    public static ConfigBean buildBottomItemDialog(List<? extends CharSequence> items, CharSequence bottomTxt,
                                                   MyItemDialogListener listener) {
        ConfigBean b = new ConfigBean(ITEMS);
        b.items = items;
        b.bottomTxt = bottomTxt;
        b.itemListener = listener;
        return b;
    }

    public static ConfigBean buildBottomSheetGv(CharSequence title, List<BottomSheetBean> cells, CharSequence bottomTxt,
                                                int columns, MyItemDialogListener listener) {
        ConfigBean b = new ConfigBean(GRID);
        b.title = title;
        b.cells = cells;
        b.bottomTxt = bottomTxt;
        b.columns = Math.max(1, columns);
        b.itemListener = listener;
        return b;
    }

    /** Dismisses the given dialogs; with no arguments it does nothing. */
    public static void dismiss(Dialog... dialogs) {
        for (Dialog d : dialogs) {
            if (d != null && d.isShowing()) {
                d.dismiss();
            }
        }
    }

    /** The chainable builder returned by the build* methods. */
    public static final class ConfigBean {
        private final int type;
        private CharSequence title, msg, first, second, bottomTxt;
        private MyDialogListener listener;
        private MyItemDialogListener itemListener;
        private List<? extends CharSequence> items;
        private List<BottomSheetBean> cells;
        private View customView;
        private int gravity, columns, titleColor, msgColor, btnColor1, btnColor2;
        private boolean cancelable = true, outsideTouch = true;

        private ConfigBean(int type) {
            this.type = type;
        }

        public ConfigBean setCancelable(boolean cancelable, boolean outsideTouch) {
            this.cancelable = cancelable;
            this.outsideTouch = outsideTouch;
            return this;
        }

        /** A button whose text is null or empty is not shown. */
        public ConfigBean setBtnText(CharSequence first, CharSequence second) {
            this.first = first;
            this.second = second;
            return this;
        }

        public ConfigBean setTitleColor(int colorRes) {
            titleColor = colorRes;
            return this;
        }

        public ConfigBean setMsgColor(int colorRes) {
            msgColor = colorRes;
            return this;
        }

        /** Colour resources of the first and second button; the alerts have no third button. */
        public ConfigBean setBtnColor(int firstRes, int secondRes, int thirdRes) {
            btnColor1 = firstRes;
            btnColor2 = secondRes;
            return this;
        }

        public Dialog show() {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        show();
                    }
                });
                return null;
            }
            Activity a = MyActyManager.getInstance().getCurrentActivity();
            if (a == null || a.isFinishing()) {
                return null;
            }
            Dialog d = create(a);
            d.setCancelable(cancelable);
            d.setCanceledOnTouchOutside(cancelable && outsideTouch);
            d.show();
            if (d instanceof AlertDialog) {
                tint(a, ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE), btnColor1);
                tint(a, ((AlertDialog) d).getButton(DialogInterface.BUTTON_NEGATIVE), btnColor2);
            }
            return d;
        }

        private Dialog create(Activity a) {
            if (type == ALERT) {
                AlertDialog.Builder b = new AlertDialog.Builder(a).setMessage(colored(a, msg, msgColor));
                if (!TextUtils.isEmpty(title)) {
                    b.setTitle(colored(a, title, titleColor));
                }
                if (!TextUtils.isEmpty(first)) {
                    b.setPositiveButton(first, click(true));
                }
                if (!TextUtils.isEmpty(second)) {
                    b.setNegativeButton(second, click(false));
                }
                return b.create();
            }
            Dialog d = new Dialog(a);
            d.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (type == CUSTOM) {
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                d.setContentView(customView);
                d.getWindow().setGravity(gravity);
                return d;
            }
            LinearLayout root = new LinearLayout(a);
            int pad = dp(a, 16);
            if (type == LOADING) {
                root.setGravity(Gravity.CENTER_VERTICAL);
                root.setPadding(pad, pad, pad * 2, pad);
                root.addView(new ProgressBar(a));
                TextView t = new TextView(a);
                t.setText(msg);
                t.setPadding(pad, 0, 0, 0);
                root.addView(t);
                d.setContentView(root);
                return d;
            }
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            if (type == ITEMS) {
                for (int i = 0; i < items.size(); i++) {
                    root.addView(row(a, items.get(i), d, i));
                }
            } else {
                if (!TextUtils.isEmpty(title)) {
                    root.addView(row(a, title, null, -1));
                }
                LinearLayout line = null;
                for (int i = 0; i < cells.size(); i++) {
                    if (i % columns == 0) {
                        line = new LinearLayout(a);
                        root.addView(line);
                    }
                    line.addView(cell(a, cells.get(i), d, i), new LinearLayout.LayoutParams(0, -2, 1));
                }
                for (int i = cells.size() % columns; i > 0 && i < columns; i++) {
                    line.addView(new View(a), new LinearLayout.LayoutParams(0, 0, 1));
                }
            }
            if (!TextUtils.isEmpty(bottomTxt)) {
                View bottom = row(a, bottomTxt, d, -1);
                ((LinearLayout.LayoutParams) bottom.getLayoutParams()).topMargin = dp(a, 8);
                root.addView(bottom);
            }
            d.setContentView(root);
            d.getWindow().setGravity(Gravity.BOTTOM);
            d.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            return d;
        }

        private DialogInterface.OnClickListener click(final boolean isFirst) {
            return new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    if (listener != null) {
                        if (isFirst) {
                            listener.onFirst();
                        } else {
                            listener.onSecond();
                        }
                    }
                }
            };
        }

        /** A full-width text row; with a dialog it dismisses it, and index >= 0 reports the tap. */
        private View row(Activity a, final CharSequence text, final Dialog d, final int index) {
            TextView t = new TextView(a);
            t.setText(text);
            t.setGravity(Gravity.CENTER);
            t.setTextSize(16);
            t.setTextColor(Color.DKGRAY);
            t.setLayoutParams(new LinearLayout.LayoutParams(-1, dp(a, 48)));
            if (d != null) {
                t.setOnClickListener(pick(d, text, index));
            }
            return t;
        }

        private View cell(Activity a, BottomSheetBean bean, Dialog d, int index) {
            LinearLayout c = new LinearLayout(a);
            c.setOrientation(LinearLayout.VERTICAL);
            c.setGravity(Gravity.CENTER);
            c.setPadding(0, dp(a, 12), 0, dp(a, 12));
            ImageView icon = new ImageView(a);
            icon.setImageResource(bean.icon);
            c.addView(icon, new LinearLayout.LayoutParams(dp(a, 48), dp(a, 48)));
            TextView t = new TextView(a);
            t.setText(bean.text);
            t.setTextColor(Color.DKGRAY);
            c.addView(t);
            c.setOnClickListener(pick(d, bean.text, index));
            return c;
        }

        private View.OnClickListener pick(final Dialog d, final CharSequence text, final int index) {
            return new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    d.dismiss();
                    if (index >= 0 && itemListener != null) {
                        itemListener.onItemClick(text, index);
                    }
                }
            };
        }
    }

    private static CharSequence colored(Context c, CharSequence text, int colorRes) {
        if (colorRes == 0 || TextUtils.isEmpty(text)) {
            return text;
        }
        SpannableString s = new SpannableString(text);
        s.setSpan(new ForegroundColorSpan(c.getResources().getColor(colorRes)), 0, s.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return s;
    }

    private static void tint(Context c, TextView button, int colorRes) {
        if (button != null && colorRes != 0) {
            button.setTextColor(c.getResources().getColor(colorRes));
        }
    }

    private static int dp(Context c, int dp) {
        return (int) (dp * c.getResources().getDisplayMetrics().density + 0.5f);
    }
}
