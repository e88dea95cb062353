/* Stand-in for DanmakuFlameMaster's DanmakuView: the code only declares and binds this view (the
 * bullet-comment overlay of the live screen), so it is a plain View that layouts can hold. */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DanmakuView extends View {
    public DanmakuView(Context context) {
        super(context);
    }

    public DanmakuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
