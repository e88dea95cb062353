/*
 * Integer shape codes RECT, RECT_ROUND and OVAL, numbered 0 to 2.
 */
package com.hss01248.image.config;

public interface ShapeMode {

    public final static int RECT=0;

    public final static int RECT_ROUND=1;

    public final static int OVAL=2;

}
