/*
 * Builds and runs the Weibo share composer. onCreate sets the padding, the platform and any stored
 * user name. Then setupContentView stacks the inherited header over a body with a user name row, a
 * rounded text box with a 140-char counter and an optional image thumbnail, and a share button.
 * setShareParams must run before onCreate: hasImage sets the layout heights, and initEditText and
 * initRemainCount dereference shareParams. The package-visible fields are the state shared with
 * the listener classes, which are built with this.
 */
package cn.jiguang.share.weibo.auth;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jiguang.share.android.api.AbsPlatform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.android.utils.AndroidUtils;
import cn.jiguang.share.android.utils.BitmapUtil;
import cn.jiguang.share.android.utils.ResourcesManager;
import cn.jiguang.share.weibo.WeiboAuthHelper;

import java.io.File;

public class WeiboShareActivity extends WeiboAuthActivity {

	/**
	 * Index 0 is the user name color, 1 the button label, 2 the pressed button color and 3 the
	 * normal button color. Index 4 is the page background, 5 the border and divider color, and 6
	 * the asset name of the delete icon.
	 */
	private static final String[] strings;

	// Decodes the obfuscated string constants
	static {
        String[] encrypted = {"", "", "", "", "", "", ""};
        String[] decrypted = new String[encrypted.length];
        for (int index = 0; index < encrypted.length; index++) {
            char[] chars = encrypted[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                int key;
                switch (pos % 5) {
                    case 0:
                        key = 15;
                        break;
                    case 1:
                        key = 78;
                        break;
                    case 2:
                        key = 15;
                        break;
                    case 3:
                        key = 86;
                        break;
                    default:
                        key = 50;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
            }
            decrypted[index] = new String(chars).intern();
        }
        strings = decrypted;
	}

    /**
     * Set to 10dp in onCreate and used as the inset for the text box and the counter. It is 0
     * until onCreate runs.
     */
    private int padding;
    private Button shareButton;
    private ImageView imageView;
    ImageView imageDeleteView;

    TextView remainCountView;
    private EditText contentEdit;
    ShareParams shareParams;
    String userName;
    TextView userNameView;
    /**
     * True only when setShareParams found a readable image file or a bitmap that is not recycled.
     */
    private boolean hasImage = false;
    boolean imageShown = true;

    AbsPlatform platform;
    ShareCallback listener;

    private Drawable createRoundDrawable(int strokeWidth, int radius, int strokeColor,
                                         int drawableColor) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(drawableColor);
        drawable.setCornerRadius(radius);
        // A strokeWidth of 0 skips the border, which is how the button background is drawn.
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }

    private void setupContentView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setBackgroundColor(Color.parseColor(strings[4]));
        layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        // The header comes first and the body second. The body has 15dp margins at the top and
        // sides and none at the bottom.
        View head = createContentView();
        layout.addView(head);
        View content = createBottomView();
        LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(-1, -1);
        int c = AndroidUtils.dp2px(getContext(), 15);
        cp.topMargin = c;
        cp.rightMargin = c;
        cp.leftMargin = c;
        content.setLayoutParams(cp);
        layout.addView(content);
        activity.setContentView(layout);
    }

    private View createBottomView() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        userNameView = new TextView(getContext());
        userNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        userNameView.setTextColor(Color.parseColor(strings[0]));
        userNameView.setEllipsize(TextUtils.TruncateAt.END);
        userNameView.setSingleLine(true);
        ViewGroup.LayoutParams userNameParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        userNameView.setLayoutParams(userNameParams);
        userNameView.setGravity(Gravity.RIGHT);
        // A stored name is shown at once. Otherwise, only for a WeiboAuthHelper, a user info
        // request starts and ShareAuthCallback fills in the name later. With any other helper the
        // row stays blank.
        if (!TextUtils.isEmpty(userName)) {
            userNameView.setText(userName);
        } else if (authorizeHelper instanceof WeiboAuthHelper) {
            ((WeiboAuthHelper) authorizeHelper).requestUserInfo(new ShareAuthCallback(this));
        }
        layout.addView(userNameView);
        View center = createContentArea();
        layout.addView(center);
        shareButton = new Button(getContext());
        ViewGroup.LayoutParams buttonParams = new RelativeLayout.LayoutParams(-1,
                AndroidUtils.dp2px(getContext(), 45));

        // View.setBackground exists from API 16. The check uses > 16, so API 16 takes the older
        // setBackgroundDrawable path, which still works there.
        if (Build.VERSION.SDK_INT > 16) {
            shareButton.setBackground(createButtonBackground());

        } else {
            shareButton.setBackgroundDrawable(createButtonBackground());
        }
        shareButton.setText(strings[1]);
        shareButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        shareButton.setTextColor(Color.WHITE);
        shareButton.setGravity(Gravity.CENTER);
        shareButton.setLayoutParams(buttonParams);
        shareButton.setOnClickListener(new ShareButtonClickListener(this));
        layout.addView(shareButton);

        return layout;
    }

	private View createContentArea() {
        RelativeLayout layout = new RelativeLayout(getContext());
        int height;
        // The box is 200dp tall when there is an image (120dp of text plus an 80dp thumbnail row)
        // and 120dp tall without one.
        if (hasImage) {
            height = AndroidUtils.dp2px(getContext(), 200);
        } else {
            height = AndroidUtils.dp2px(getContext(), 120);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, height);
        int margin = AndroidUtils.dp2px(getContext(), 15);
        params.topMargin = params.bottomMargin = margin;
        layout.setLayoutParams(params);
        Drawable bg = createRoundDrawable(3, 10, Color.parseColor(strings[5]),
                Color.WHITE);
        if (Build.VERSION.SDK_INT > 16) {
            layout.setBackground(bg);
        } else {
            layout.setBackgroundDrawable(bg);
        }

        initEditText();
        layout.addView(contentEdit);
        initRemainCount();
        layout.addView(remainCountView);

        // 图片区域
        if (hasImage) {
            imageView = new ImageView(getContext());
            // Id 3 is the anchor for the delete badge (ALIGN_RIGHT and ALIGN_BOTTOM) and for the
            // divider (ABOVE) added below.
            imageView.setId(3);
            int ic = AndroidUtils.dp2px(getContext(), 5);
            // Example: 80dp minus 5dp on each side gives a 70dp square. With 5dp margins above and
            // below, the row is 80dp, which fills the space under the 120dp text area.
            int wh = AndroidUtils.dp2px(getContext(), 80) - ic * 2;
            RelativeLayout.LayoutParams ivParams = new RelativeLayout.LayoutParams(wh, wh);
            ivParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            ivParams.bottomMargin = ic;
            ivParams.leftMargin = ic;
            ivParams.topMargin = ic;
            imageView.setLayoutParams(ivParams);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            String imagePath = shareParams.getImagePath();
            Bitmap bitmap = shareParams.getImageData();
            byte[] data = null;
            // A file path is used in place of an in-memory bitmap. Both conversions get the
            // argument 32768L. Throwable is caught, so any failure, OutOfMemoryError included,
            // leaves data null and the thumbnail empty.
            try {
                if (!TextUtils.isEmpty(imagePath)) {
                    data = BitmapUtil.fileTothumbData(imagePath, 32768L);
                } else if (bitmap != null && !bitmap.isRecycled()) {
                    data = BitmapUtil.bitmapToByte(bitmap, 32768L);
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            if (data != null) {
                // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap
                // accepts null, so the view is then left blank.
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
            }
            imageView.setOnClickListener(new ImageClickListener(this));
            layout.addView(imageView);

            imageDeleteView = new ImageView(getContext());
            // A view that is not clickable and has no listener does not take the touch, so a tap
            // on the badge reaches the thumbnail's ImageClickListener under it.
            imageDeleteView.setClickable(false);
            int idWH = AndroidUtils.dp2px(getContext(), 22);
            RelativeLayout.LayoutParams idParams = new RelativeLayout.LayoutParams(idWH, idWH);
            imageDeleteView.setLayoutParams(idParams);
            Drawable bm = ResourcesManager.getDrawableFromAssest(getContext(), strings[6], false);
            // If the asset cannot be loaded, the badge stays an empty 22dp view.
            if (bm != null) {
                imageDeleteView.setImageDrawable(bm);
            }
            int margin2 = AndroidUtils.dp2px(getContext(), 2);
            imageDeleteView.setPadding(margin2, margin2, margin2, margin2);
            // The rules are added after setLayoutParams and still apply, because idParams is the
            // same object the view holds.
            idParams.addRule(RelativeLayout.ALIGN_RIGHT, 3);
            idParams.addRule(RelativeLayout.ALIGN_BOTTOM, 3);
            imageDeleteView.setScaleType(ImageView.ScaleType.FIT_XY);
            layout.addView(imageDeleteView);
            View v = new View(getContext());
            v.setBackgroundColor(Color.parseColor(strings[5]));
            // A 3-pixel line in the border color spans the width just above the thumbnail and
            // divides the text from the image.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1, 3);
            lp.addRule(RelativeLayout.ABOVE, 3);
            v.setLayoutParams(lp);
            layout.addView(v);
        }

        return layout;
    }

    private void initEditText() {
        contentEdit = new EditText(getContext());
        contentEdit.setId(1);
        ViewGroup.LayoutParams editParams;
        if (hasImage) {
            // With an image the text takes the top 120dp and leaves the 80dp thumbnail row.
            // Without one it fills the box.
            editParams = new ViewGroup.LayoutParams(-1,
                    AndroidUtils.dp2px(getContext(), 120));
        } else {
            editParams = new ViewGroup.LayoutParams(-1, -1);
        }
        String text = shareParams.getText();
        contentEdit.setPadding(padding, padding, padding, padding);
        contentEdit.setLayoutParams(editParams);
        // Null text is shown as an empty box.
        contentEdit.setText(TextUtils.isEmpty(text) ? "" : text);
        // The 140 limit matches the base that initRemainCount counts down from.
        contentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(140)});
        // 0 is fully transparent, so the white rounded box shows through.
        contentEdit.setBackgroundColor(0);
        contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        contentEdit.setGravity(Gravity.TOP);
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
	}

	private void initRemainCount() {
		String text = shareParams.getText();
        remainCountView = new TextView(getContext());
        RelativeLayout.LayoutParams remainParams = new RelativeLayout.LayoutParams(-2, -2);
        remainParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        remainParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        remainCountView.setLayoutParams(remainParams);
        remainCountView.setPadding(0, 0, padding, padding);
        remainCountView.setTextColor(Color.BLACK);
        remainCountView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // Example: a 20-char text shows 120, and null or empty text shows 140. A text of 150 chars
        // would show -10.
        remainCountView.setText(String.valueOf((140 - (TextUtils.isEmpty(text) ? 0 : text.length()))));
    }

    private StateListDrawable createButtonBackground() {
        Drawable defaultDrawable = createRoundDrawable(0, 3, 0, Color.parseColor(strings[3]));
        Drawable tappedDrawable = createRoundDrawable(0, 3, 0, Color.parseColor(strings[2]));
        StateListDrawable drawable = new StateListDrawable();
        // Pressed, selected and focused all use the strings[2] color. StateListDrawable picks the
        // first state set that matches, so WILD_CARD must be added last to act only as the
        // fallback.
        drawable.addState(new int[]{android.R.attr.state_pressed}, tappedDrawable);
        drawable.addState(new int[]{android.R.attr.state_selected}, tappedDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused}, tappedDrawable);
        drawable.addState(StateSet.WILD_CARD, defaultDrawable);
        return drawable;
    }

    public void setShareParams(ShareParams params) {
        this.shareParams = params;
        // With null params, hasImage keeps its previous value (false on a fresh instance).
        if (this.shareParams != null) {
            String imagePath = this.shareParams.getImagePath();
            Bitmap bitmap = this.shareParams.getImageData();
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                // A path that is set but unreadable gives false. The bitmap is not checked in that
                // case.
                hasImage = file.exists() && file.canRead();
            } else if (bitmap != null && !bitmap.isRecycled()) {
                hasImage = true;
            }
        }
        imageShown = hasImage;
    }

    public void setListener(ShareCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        padding = AndroidUtils.dp2px(getContext(), 10);
        // Without a helper, platform stays null and no stored name is read.
        if (authorizeHelper != null) {
            platform = authorizeHelper.getPlatform();
        }
        if (platform != null && platform.getDb() != null) {
            userName = platform.getDb().getUserName();
        }
        // Must come after padding, platform and userName are set, because the view builders read
        // all three.
        setupContentView();
    }
}
