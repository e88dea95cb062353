/*
 * Extends NodeBean with display data for a knowledge-tree item: an image URL, a pId, first and
 * last child flags, and an int colour code. Two methods turn that code into either an icon
 * drawable id or a literal colour int. Both methods match the same codes 1, 3, 4, 5 and 14, and
 * any other code gets the same result as 5.
 */
package com.bralabex.wheateandtest.bean;

import com.bralabex.wheateandtest.R;

public class IndexKnowNodeBean extends NodeBean {
    private int imageColor;
    private String imageUrl;
    private String pId;

    /**
     * Both flags default to false and change only through their setters; this class never computes
     * them itself.
     */
    private boolean isFirstChildItem;
    private boolean isLastChildItem;

    /**
     * Only forwards both arguments to NodeBean. imageColor starts at 0, which falls to the default
     * branch of both mappers.
     */
    public IndexKnowNodeBean(NodeBean parentNode, ClassIfBean bean) {
        super(parentNode, bean);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getpId() {
        return pId;
    }

    public void setpId(String pId) {
        this.pId = pId;
    }

    public int getImageColor() {
        return imageColor;
    }

    public void setImageColor(int imageColor) {
        this.imageColor = imageColor;
    }

    // Level 2 nodes use the small icon variants
    public int getImageColorId(int level) {
        // Only level 2 picks the small set; any other level, including 0 or negatives, gets the
        // large one. Example: imageColor 14 at level 2 gives index_know_icon_small_pink and at
        // level 1 gives index_know_icon_pink, while code 7 at level 2 gives
        // index_know_icon_small_yellow.
        int colorId;
        if (2 == level) {
            switch (imageColor) {
                case 1:
                    colorId = R.drawable.index_know_icon_small_green;
                    break;
                case 3:
                    colorId = R.drawable.index_know_icon_small_red;
                    break;
                case 4:
                    colorId = R.drawable.index_know_icon_small_blue;
                    break;
                case 5:
                    colorId = R.drawable.index_know_icon_small_yellow;
                    break;
                case 14:
                    colorId = R.drawable.index_know_icon_small_pink;
                    break;
                default:
                    colorId = R.drawable.index_know_icon_small_yellow;
                    break;
            }
        } else {
            switch (imageColor) {
                case 1:
                    colorId = R.drawable.index_know_icon_green;
                    break;
                case 3:
                    colorId = R.drawable.index_know_icon_red;
                    break;
                case 4:
                    colorId = R.drawable.index_know_icon_blue;
                    break;
                case 5:
                    colorId = R.drawable.index_know_icon_yellow;
                    break;
                case 14:
                    colorId = R.drawable.index_know_icon_pink;
                    break;
                default:
                    colorId = R.drawable.index_know_icon_yellow;
                    break;
            }
        }
        return colorId;

    }

    /**
     * Returns a colour literal, not a resource id, so it must not be passed where a drawable id is
     * expected. For example, code 4 returns 0xff62d2fd and code 0 returns 0xffffc314, the same as
     * code 5.
     */
    public int getTranslateImageColor() {
        int colorId;
        switch (imageColor) {
            case 1:
                colorId = 0xffb3d465;
                break;
            case 3:
                colorId = 0xffff849d;
                break;
            case 4:
                colorId = 0xff62d2fd;
                break;
            case 5:
                colorId = 0xffffc314;
                break;
            case 14:
                colorId = 0xffff86f3;
                break;
            default:
                colorId = 0xffffc314;
                break;
        }
        return colorId;
    }

    public boolean isFirstChildItem() {
        return isFirstChildItem;
    }

    public void setFirstChildItem(boolean firstChildItem) {
        isFirstChildItem = firstChildItem;
    }

    public boolean isLastChildItem() {
        return isLastChildItem;
    }

    public void setLastChildItem(boolean lastChildItem) {
        isLastChildItem = lastChildItem;
    }
}
