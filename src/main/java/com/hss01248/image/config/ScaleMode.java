/*
 * Integer codes for image scale modes; the values are 1, 2, then 4 through 10, so code 3 matches
 * none.
 */
package com.hss01248.image.config;

public interface ScaleMode {


        public final static int CENTER_CROP=1;

        public final static int FIT_XY=2;

        public final static int CENTER=4;

        public final static int FOCUS_CROP=5;

        public final static int FIT_CENTER=6;

        public final static int FIT_START=7;

        public final static int FIT_END=8;

        public final static int CENTER_INSIDE=9;

        public final static int FACE_CROP=10;


}
