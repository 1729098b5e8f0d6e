/*
 * Holds a list of DATABean records and a SUCCESS string; the list is stored and returned by
 * reference, and both stay null until set. The fields are named in upper case while the accessors
 * are getDATA, setDATA, getSUCCESS and setSUCCESS, so code that reads by field name and code that
 * reads by property name both see these exact spellings.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

public class BjBean {

    private java.util.List<DATABean> DATA;
    /**
     * Kept as a String rather than a boolean, so callers compare its text, and a null value means
     * it was never set.
     */
    private String SUCCESS;

    public java.util.List<DATABean> getDATA() {
        return DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(java.util.List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Eight string fields, each null until set, with one getter and one setter apiece; pycc_m
     * keeps its underscore in getPycc_m and setPycc_m.
     */
    public static class DATABean {

        private String bjdm;
        private String bjmc;
        private String dm;
        private String kcdm;
        private String kcmc;
        private String nj;
        private String pycc_m;
        private String xm;

        public String getBjdm() {
            return bjdm;
        }

        public String getBjmc() {
            return bjmc;
        }

        public String getDm() {
            return dm;
        }

        public String getKcdm() {
            return kcdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public String getNj() {
            return nj;
        }

        public String getPycc_m() {
            return pycc_m;
        }

        public String getXm() {
            return xm;
        }

        public void setBjdm(String bjdm) {
            this.bjdm = bjdm;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setNj(String nj) {
            this.nj = nj;
        }

        public void setPycc_m(String pycc_m) {
            this.pycc_m = pycc_m;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }
    }
}
