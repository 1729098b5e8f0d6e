/*
 * Holds a result list of ResultBean entries, each a flat set of seven strings for one exam entry
 * with a start and end time pair. Those seven fields are the same as the parameters of the second
 * KsapItemNewBean constructor, apart from iszdy. So an entry's getters can be passed to that
 * constructor in its order: dm, kcmc, kssjqs, kssjjs, ksdd, xnxq, xnxqname.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class KsdjsCusBean {

    /**
     * Null until setResult is called; no constructor is declared, so the default one leaves it
     * unset.
     */
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Static, so it can be created without an outer KsdjsCusBean; its default constructor leaves
     * all seven fields null.
     */
    public static class ResultBean {

        private String dm;
        private String kcmc;
        private String ksdd;
        private String kssjjs;
        private String kssjqs;
        private String xnxq;
        private String xnxqname;

        public String getDm() {
            return dm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public String getKsdd() {
            return ksdd;
        }

        public void setKsdd(String ksdd) {
            this.ksdd = ksdd;
        }

        public String getKssjjs() {
            return kssjjs;
        }

        public void setKssjjs(String kssjjs) {
            this.kssjjs = kssjjs;
        }

        public String getKssjqs() {
            return kssjqs;
        }

        public void setKssjqs(String kssjqs) {
            this.kssjqs = kssjqs;
        }

        public String getXnxq() {
            return xnxq;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }

        public String getXnxqname() {
            return xnxqname;
        }

        public void setXnxqname(String xnxqname) {
            this.xnxqname = xnxqname;
        }
    }
}
