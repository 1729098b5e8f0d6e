package com.dorlalia.activity_kb_common.bean.HYDX.bean.wdxf.bean;

import java.util.List;

/**
 * Reply of 我的学费 (WdxfActivity): the student (xh, xm, ssbj, njzy) and the fee records (resultset).
 */
public class WdxfLbBean {
    private String xh;
    private String xm;
    private String ssbj;
    private String njzy;
    private List<WdxfBean> resultset;

    public String getXh() {
        return xh;
    }

    public String getXm() {
        return xm;
    }

    public String getSsbj() {
        return ssbj;
    }

    public String getNjzy() {
        return njzy;
    }

    public List<WdxfBean> getResultset() {
        return resultset;
    }
}
