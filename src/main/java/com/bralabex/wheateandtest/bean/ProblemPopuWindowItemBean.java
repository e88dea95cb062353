/*
 * An entry of the question menu popup: target screen, label, icon and whether it shows as selected.
 */
package com.bralabex.wheateandtest.bean;

public class ProblemPopuWindowItemBean {

    private Class<?> target;
    private String itemName;
    private int imageRes;
    private boolean selectImg;

    public ProblemPopuWindowItemBean(Class<?> target, String itemName, int imageRes, boolean selectImg) {
        this.target = target;
        this.itemName = itemName;
        this.imageRes = imageRes;
        this.selectImg = selectImg;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isSelectImg() {
        return selectImg;
    }
}
