package com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean;

import java.util.List;

/**
 * Comprehensive evaluation score of a student: who (xh, xm, xb), the final score zzcpsj, extra
 * label/value lines (extend) and the score lines (list).
 */
public class ReturnCkzhcpBean {
    private String xh;
    private String xm;
    private String xb;
    private String zzcpsj;
    private List<ExtendBean> extend;
    private List<ExtendBean> list;

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXb() {
        return xb;
    }

    public String getZzcpsj() {
        return zzcpsj;
    }

    public List<ExtendBean> getExtend() {
        return extend;
    }

    public List<ExtendBean> getList() {
        return list;
    }
}
