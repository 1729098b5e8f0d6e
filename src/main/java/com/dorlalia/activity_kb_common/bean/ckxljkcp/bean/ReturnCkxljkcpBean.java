package com.dorlalia.activity_kb_common.bean.ckxljkcp.bean;

import java.util.List;

import com.dorlalia.activity_kb_common.bean.ckzhcpcj.bean.ExtendBean;

/**
 * Mental health evaluation of a student: who (xh, xm, xb), extra label/value lines (extend) and
 * the evaluated items (list).
 */
public class ReturnCkxljkcpBean {
    private String xh;
    private String xm;
    private String xb;
    private List<ExtendBean> extend;
    private List<XljkcpBean> list;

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

    public List<XljkcpBean> getList() {
        return list;
    }
}
