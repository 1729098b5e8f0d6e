/*
 * Holds one record of five string fields and two image lists, wtimages and jdimages, both of
 * ImageName. ReturnFkxqBean carries a list of these under fkxx. Unlike FfBean, it defines no
 * ordering, so a list of these keeps whatever order it was built in.
 */
package com.dorlalia.activity_kb_common.bean.bzyfk;

import com.dorlalia.activity_kb_common.bean.xsqj.bean.ImageName;

import java.util.List;

public class FkxqBean {
    private String dm;
    private String wfruuid;
    private String wt;
    private String jd;
    private String fklbdm;

    /**
     * The two lists are independent: setting one never touches the other. Each stays null until
     * its setter stores the given list by reference.
     */
    private List<ImageName> wtimages;
    private List<ImageName> jdimages;

    public String getDm() {
        return dm;
    }

    public String getFklbdm() {
        return fklbdm;
    }

    public String getJd() {
        return jd;
    }

    public List<ImageName> getJdimages() {
        return jdimages;
    }

    public String getWfruuid() {
        return wfruuid;
    }

    public String getWt() {
        return wt;
    }

    public List<ImageName> getWtimages() {
        return wtimages;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setFklbdm(String fklbdm) {
        this.fklbdm = fklbdm;
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    public void setJdimages(List<ImageName> jdimages) {
        this.jdimages = jdimages;
    }

    public void setWfruuid(String wfruuid) {
        this.wfruuid = wfruuid;
    }

    public void setWt(String wt) {
        this.wt = wt;
    }

    public void setWtimages(List<ImageName> wtimages) {
        this.wtimages = wtimages;
    }
}
