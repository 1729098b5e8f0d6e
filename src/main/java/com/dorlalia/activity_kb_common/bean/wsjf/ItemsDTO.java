/*
 * Mutable holder for one item's item, itemdm and je strings plus two flags, enable and flag, that
 * start as "1" instead of null.
 */
package com.dorlalia.activity_kb_common.bean.wsjf;

public class ItemsDTO {
    private String item;
    private String itemdm;
    private String je;
    /**
     * Both defaults hold for an instance built with the implicit no-argument constructor until
     * setEnable or setFlag replaces them, including with null.
     */
    private String enable = "1";
    private String flag = "1";

    public String getEnable() {
        return enable;
    }

    public String getFlag() {
        return flag;
    }

    public String getItem() {
        return item;
    }

    public String getItemdm() {
        return itemdm;
    }

    public String getJe() {
        return je;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public void setItemdm(String itemdm) {
        this.itemdm = itemdm;
    }

    public void setJe(String je) {
        this.je = je;
    }
}
