/*
 * Stand-in for MyListViewFinal, a class of the customised LoadingViewFinal copy the app used: the
 * callers use it exactly like ListViewFinal (load-more list with footer), so it is one.
 */
package cn.finalteam.loadingviewfinal;

import android.content.Context;
import android.util.AttributeSet;

public class MyListViewFinal extends ListViewFinal {

    public MyListViewFinal(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
