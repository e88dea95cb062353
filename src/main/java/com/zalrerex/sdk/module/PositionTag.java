/*
 * Holds two scroll indices that callers set and read, both starting at zero. resetPosTag returns
 * both to zero, and no other method changes them apart from their setters.
 */
package com.zalrerex.sdk.module;

/**
 *  控制adapter在滚动时关于position的相关的标志
 */

public class PositionTag {

    private int lastIndex = 0;//要去到Index(滚动之后的第一个Position)
    private int formerIndex = 0;

    public int getFormerIndex() {
        return formerIndex;
    }

    public int getLastIndex() {
        return lastIndex;
    }

    public void resetPosTag() {
        lastIndex = 0;
        formerIndex = 0;
    }

    public void setFormerIndex(int formerIndex) {
        this.formerIndex = formerIndex;
    }

    public void setLastIndex(int lastIndex) {
        this.lastIndex = lastIndex;
    }
}
