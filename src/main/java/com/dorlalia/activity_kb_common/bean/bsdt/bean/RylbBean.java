/*
 * Represents one row with xm, yhzh, content, sqrq, xb, bactchflag and an untyped hidekey, plus the
 * boolean flags isShow and isSelect, which start false. toJson writes every field into an org.json
 * JSONObject and returns its text. Some accessors differ from their fields: getXh and setXh work
 * on yhzh, getXxxx and setXxxx on content.
 */
package com.dorlalia.activity_kb_common.bean.bsdt.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class RylbBean {
    private String yhzh;
    private String xm;
    private String xb;
    private String content;
    private String sqrq;
    private String bactchflag;
    private Object hidekey;
    private boolean isShow = false;
    private boolean isSelect = false;

    /**
     * Only xm, yhzh and content are set here, with xm first in the arguments; the other fields
     * stay null or false until their setters run.
     */
    public RylbBean(String xm, String yhzh, String content) {
        this.yhzh = yhzh;
        this.xm = xm;
        this.content = content;
    }

    /**
     * Keys match the field names; org.json's put with a null value removes the key, so an unset
     * field such as sqrq is left out of the output.
     */
    public String toJson() throws JSONException {
        JSONObject object = new JSONObject();
        object.put("isShow", isShow);
        object.put("isSelect", isSelect);
        object.put("xm", xm);
        object.put("yhzh", yhzh);
        object.put("content", content);
        object.put("hidekey", hidekey);
        object.put("sqrq", sqrq);
        object.put("xb", xb);
        object.put("bactchflag", bactchflag);
        return object.toString();
    }


    public String getBactchflag() {
        return bactchflag;
    }

    public Object getHidkey() {
        return hidekey;
    }

    public String getSqrq() {
        return sqrq;
    }

    public String getXb() {
        return xb;
    }

    public String getXh() {
        return yhzh;
    }

    public String getXm() {
        return xm;
    }

    public String getXxxx() {
        return content;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setBactchflag(String bactchflag) {
        this.bactchflag = bactchflag;
    }

    public void setHidkey(Object hidkey) {
        this.hidekey = hidkey;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setSqrq(String sqrq) {
        this.sqrq = sqrq;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXh(String yhzh) {
        this.yhzh = yhzh;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXxxx(String content) {
        this.content = content;
    }

}
