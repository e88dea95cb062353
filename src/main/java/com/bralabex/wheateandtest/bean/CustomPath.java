/*
 * A stroke path of the scratch paper; the copy constructor lets the undo/redo cache keep snapshots.
 */
package com.bralabex.wheateandtest.bean;

import android.graphics.Path;

public class CustomPath extends Path {

    public CustomPath() {
    }

    public CustomPath(CustomPath src) {
        super(src);
    }
}
