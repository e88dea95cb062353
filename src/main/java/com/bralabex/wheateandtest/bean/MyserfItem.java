/*
 * Describes one row of a personal page: a type code, a label, an int resource and three show
 * flags, set through four constructors or plain setters.
 */
package com.bralabex.wheateandtest.bean;

/**
 * 个人页面实体类
 */

public class MyserfItem {

    private int type;
    private String ItemName;
    private int Resources;
    /**
     * All three flags start true, so a constructor that omits a flag leaves it true. No
     * constructor takes RShow; only its setter changes it.
     */
    private boolean RShow = true;
    private boolean TShow = true;
    private boolean DShow = true;

    /**
     * This two-argument form leaves Resources at 0.
     */
    public MyserfItem(int type, String itemName) {
        this.type = type;
        ItemName = itemName;
    }

    /**
     * Example: new MyserfItem(2, name, res, false) sets DShow to false while TShow and RShow stay
     * true.
     */
    public MyserfItem(int type, String itemName, int resources, boolean DShow) {
        this.type = type;
        ItemName = itemName;
        Resources = resources;
        this.DShow = DShow;
    }

    public MyserfItem(int type, String itemName, int resources) {
        this.type = type;
        ItemName = itemName;
        Resources = resources;
    }

    public MyserfItem(int type, String itemName, int resources, boolean DShow, boolean TShow) {
        this.type = type;
        ItemName = itemName;
        Resources = resources;
        this.DShow = DShow;
        this.TShow = TShow;

    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public int getResources() {
        return Resources;
    }

    public void setResources(int resources) {
        Resources = resources;
    }

    public boolean getRShow() {
        return RShow;
    }

    public void setRShow(boolean RShow) {
        this.RShow = RShow;
    }

    public boolean getTShow() {
        return TShow;
    }

    public void setTShow(boolean TShow) {
        this.TShow = TShow;
    }

    public boolean getDShow() {
        return DShow;
    }

    public void setDShow(boolean DShow) {
        this.DShow = DShow;
    }
}
