/*
 * Groups a kcset list of BksqLsKcBean records under four String fields, kslc, kslcdm, xnxq and
 * xnxqdm, forming the middle level between BksqLsListReturn and the course records.
 */
package com.dorlalia.activity_kb_common.bean.bksq.bean;

import java.util.List;

public class BksqLsResultBean {
    /**
     * Null until setKcset; an empty list is stored as is, not replaced.
     */
    private List<BksqLsKcBean> kcset;
    private String kslc;
    private String kslcdm;
    private String xnxq;
    private String xnxqdm;

    public List<BksqLsKcBean> getKcset() {
        return kcset;
    }

    public void setKcset(List<BksqLsKcBean> kcset) {
        this.kcset = kcset;
    }

    public String getKslc() {
        return kslc;
    }

    public void setKslc(String kslc) {
        this.kslc = kslc;
    }

    public String getKslcdm() {
        return kslcdm;
    }

    public void setKslcdm(String kslcdm) {
        this.kslcdm = kslcdm;
    }

    public String getXnxq() {
        return xnxq;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public String getXnxqdm() {
        return xnxqdm;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }
}
