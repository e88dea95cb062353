/*
 * Grid of free courses on the question-bank home: cover and name (no price), filled like the
 * recommended-course cells.
 */
package com.bralabex.wheateandtest.adapter;

import android.content.Context;

import java.util.List;

public class TestLibFreeAdapter extends TestLibHotAdapter {

    public TestLibFreeAdapter(Context context, List<?> list) {
        super(context, list);
    }

    @Override
    protected boolean showsPrice() {
        return false;
    }
}
