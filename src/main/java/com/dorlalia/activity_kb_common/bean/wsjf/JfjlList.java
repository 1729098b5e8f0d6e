/*
 * Envelope that carries msg, flag, tocken and xxdm strings beside a resultSet list of JfjlBean
 * records, which in turn hold JfjlItem lists, giving three nested levels. Every field stays null
 * until set, and the list is stored and returned by reference.
 */
package com.dorlalia.activity_kb_common.bean.wsjf;

import java.util.List;

public class JfjlList {
    private String msg;
    private String flag;
    private String tocken;
    private String xxdm;
    private List<JfjlBean>resultSet;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<JfjlBean> getResultSet() {
        return resultSet;
    }

    public String getTocken() {
        return tocken;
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

    public void setResultSet(List<JfjlBean> resultSet) {
        this.resultSet = resultSet;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }
}
