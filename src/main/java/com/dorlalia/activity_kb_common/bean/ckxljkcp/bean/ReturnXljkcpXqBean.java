package com.dorlalia.activity_kb_common.bean.ckxljkcp.bean;

import java.util.List;

import com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean.ExtendBean;

/**
 * Detail of one mental health evaluation item: who (xh, xm, xb), extra label/value lines (extend)
 * and the standard table (bzTabledisplay: element 0 the cell delimiter, then one row per entry).
 */
public class ReturnXljkcpXqBean {
    private String xh;
    private String xm;
    private String xb;
    private List<ExtendBean> extend;
    private List<String> bzTabledisplay;

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getXb() {
        return xb;
    }

    public List<ExtendBean> getExtend() {
        return extend;
    }

    public List<String> getBzTabledisplay() {
        return bzTabledisplay;
    }
}
