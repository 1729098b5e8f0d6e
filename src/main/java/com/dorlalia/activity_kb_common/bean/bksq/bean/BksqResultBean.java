/*
 * Groups a kcset list of BksqKcBean records under six String fields and forms the middle level
 * between BksqListReturn and those records. Unlike BksqLsResultBean it also holds sjqdq and sjqdz,
 * which its course records repeat.
 */
package com.dorlalia.activity_kb_common.bean.bksq.bean;

import java.util.List;

public class BksqResultBean {

    private String kslc;
    private String sjqdz;
    private String xnxqdm;
    private String xnxq;
    private String sjqdq;
    private String kslcdm;
    /**
     * Null until setKcset; the list is kept as given, so changes the caller makes to it later show
     * through getKcset.
     */
    private List<BksqKcBean> kcset;

    public String getKslc() {
        return kslc;
    }

    public void setKslc(String kslc) {
        this.kslc = kslc;
    }

    public String getSjqdz() {
        return sjqdz;
    }

    public void setSjqdz(String sjqdz) {
        this.sjqdz = sjqdz;
    }

    public String getXnxqdm() {
        return xnxqdm;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public String getXnxq() {
        return xnxq;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public String getSjqdq() {
        return sjqdq;
    }

    public void setSjqdq(String sjqdq) {
        this.sjqdq = sjqdq;
    }

    public String getKslcdm() {
        return kslcdm;
    }

    public void setKslcdm(String kslcdm) {
        this.kslcdm = kslcdm;
    }

    public List<BksqKcBean> getKcset() {
        return kcset;
    }

    public void setKcset(List<BksqKcBean> kcset) {
        this.kcset = kcset;
    }
}
