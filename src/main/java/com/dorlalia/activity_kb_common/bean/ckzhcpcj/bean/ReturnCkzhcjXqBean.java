package com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean;

import java.util.List;

/**
 * Detail of one comprehensive evaluation: who (xh, xm, xb), the final score zzcpsj, extra
 * label/value lines (extend) and the evaluated items with their sub-items (list).
 */
public class ReturnCkzhcjXqBean {
    private String xh;
    private String xm;
    private String xb;
    private String zzcpsj;
    private List<ExtendBean> extend;
    private List<CkzhcjListBean> list;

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

    public List<CkzhcjListBean> getList() {
        return list;
    }
}
