/*
 * Envelope of msg, flag, wxts and xxdm strings plus a resultSet list of SyJfxxSet records, with
 * each field tied to a JSON key through Gson annotations.
 */
package com.dorlalia.activity_kb_common.bean.wsjf;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReturnSyJfxxList {
    /**
     * Each SerializedName value equals its field name, so the keys match the names now, and the
     * annotation keeps the JSON key fixed if a Java field is renamed.
     */
    @SerializedName("msg")
    private String msg;
    @SerializedName("flag")
    private String flag;
    @SerializedName("wxts")
    private String wxts;
    @SerializedName("xxdm")
    private String xxdm;
    @SerializedName("resultSet")
    private List<SyJfxxSet> resultSet;
    public String getFlag() {
        return flag;
    }
    public String getMsg() {
        return msg;
    }
    public List<SyJfxxSet> getResultSet() {
        return resultSet;
    }
    public String getWxts() {
        return wxts;
    }
    public String getXxdm() {
        return xxdm;
    }
    public void setFlag(String flag) {
        this.flag = flag;
    }
    public void setMsg(String msg) {
        this.msg = msg;
    }
    public void setResultSet(List<SyJfxxSet> resultSet) {
        this.resultSet = resultSet;
    }
    public void setWxts(String wxts) {
        this.wxts = wxts;
    }
    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }


}
