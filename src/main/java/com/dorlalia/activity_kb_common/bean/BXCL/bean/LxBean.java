/*
 * Wraps a list of LbBean entries, where LbBean means the nested class below, which shadows the
 * package-level LbBean of the same shape; the two types are not interchangeable.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

import java.util.List;

public class LxBean {

    private List<LbBean> lb;

    public List<LbBean> getLb() {
        return lb;
    }

    public void setLb(List<LbBean> lb) {
        this.lb = lb;
    }

    public static class LbBean {
        private String lbdm;
        private String lbmc;

        public String getLbdm() {
            return lbdm;
        }

        public String getLbmc() {
            return lbmc;
        }

        public void setLbdm(String lbdm) {
            this.lbdm = lbdm;
        }

        public void setLbmc(String lbmc) {
            this.lbmc = lbmc;
        }
    }
}
