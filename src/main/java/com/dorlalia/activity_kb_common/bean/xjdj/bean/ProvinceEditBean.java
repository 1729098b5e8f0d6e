/*
 * Holds a djzt string alongside two lists: resultSet, whose entries carry four strings sharing the
 * xjnr prefix, and dftxSet, whose entries carry a dftxdm and dftxmc pair. All three fields start
 * null until set, and the getters return the stored lists themselves.
 */
package com.dorlalia.activity_kb_common.bean.xjdj.bean;

import java.util.List;

public class ProvinceEditBean {

    private String djzt;
    private List<ResultSetBean> resultSet;
    private List<DftxSetBean> dftxSet;

    public List<DftxSetBean> getDftxSet() {
        return dftxSet;
    }

    public String getDjzt() {
        return djzt;
    }

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setDftxSet(List<DftxSetBean> dftxSet) {
        this.dftxSet = dftxSet;
    }

    public void setDjzt(String djzt) {
        this.djzt = djzt;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Shares its simple name with ProvinceBeanRe.ResultSetBean but is a separate type, so code
     * that uses both must qualify it as ProvinceEditBean.ResultSetBean.
     */
    public static class ResultSetBean {

        private String xjnrbz;
        private String xjnrjg;
        private String xjnrdm;
        private String xjnrmc;

        public String getXjnrbz() {
            return xjnrbz;
        }

        public String getXjnrdm() {
            return xjnrdm;
        }

        public String getXjnrjg() {
            return xjnrjg;
        }

        public String getXjnrmc() {
            return xjnrmc;
        }

        public void setXjnrbz(String xjnrbz) {
            this.xjnrbz = xjnrbz;
        }

        public void setXjnrdm(String xjnrdm) {
            this.xjnrdm = xjnrdm;
        }

        public void setXjnrjg(String xjnrjg) {
            this.xjnrjg = xjnrjg;
        }

        public void setXjnrmc(String xjnrmc) {
            this.xjnrmc = xjnrmc;
        }
    }

    /**
     * Each entry holds just two strings, dftxdm and dftxmc, both null until their setters run.
     */
    public static class DftxSetBean {

        private String dftxdm;
        private String dftxmc;

        public String getDftxdm() {
            return dftxdm;
        }

        public String getDftxmc() {
            return dftxmc;
        }

        public void setDftxdm(String dftxdm) {
            this.dftxdm = dftxdm;
        }

        public void setDftxmc(String dftxmc) {
            this.dftxmc = dftxmc;
        }
    }
}
