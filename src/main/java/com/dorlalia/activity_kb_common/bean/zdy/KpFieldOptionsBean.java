/*
 * Holds an option entry: dm stored as any object, the strings mc, py, itemid and field_lst_json,
 * and a list of KpSubitemBean; getDm turns dm into a String for callers.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

import com.google.gson.Gson;

import java.util.List;

public class KpFieldOptionsBean {

    /**
     * Typed Object so it can carry a string or any other value; setDm accepts Object while getDm
     * returns String.
     */
    private  Object dm;
    private String field_lst_json;
    private String itemid;
    private String mc;
    private List<KpSubitemBean> subitem;
    private String py;
    public KpFieldOptionsBean() {
    }
    // Non-string codes are returned as their JSON form
    public String getDm() {
        // A fresh Gson is built per call; a number 5 yields "5", and null is not a String, so it
        // yields the text "null".
        if (dm instanceof String){
            return (String)dm;
        }else{
            return new Gson().toJson(dm);
        }
    }

    public KpFieldOptionsBean(Object dm, String mc, String py) {
        this.dm=dm;
        this.mc = mc;
        this.py = py;
    }

    public KpFieldOptionsBean(Object dm, String mc) {
        this.dm=dm;
        this.mc = mc;
    }

    public String getField_lst_json() {
        return field_lst_json;
    }

    public String getItemid() {
        return itemid;
    }

    public String getMc() {
        return mc;
    }

    public String getPy() {
        return py;
    }

    public List<KpSubitemBean> getSubitem() {
        return subitem;
    }

    public void setDm(Object dm) {
        this.dm = dm;
    }

    public void setField_lst_json(String field_lst_json) {
        this.field_lst_json = field_lst_json;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public void setPy(String py) {
        this.py = py;
    }

    public void setSubitem(List<KpSubitemBean> subitem) {
        this.subitem = subitem;
    }
}
