/*
 * Groups two result lists and an updatetime String: customer.result carries ResultBeanX records
 * with eight Strings, and sys.result carries ResultBean records with ten Strings. Each level is a
 * mutable holder whose fields stay null until set, and getters return the stored objects
 * themselves. The ten ResultBean names and the six ResultBeanX names memo, xnxq, kssjqs, dm,
 * xnxqname and kssjjs match parameters of the JkapNewBean constructor, so one JkapNewBean can
 * carry the values of either record.
 */
package com.dorlalia.activity_kb_common.bean.jkap.bean;

import java.util.List;

public class JkapReturnBean {

    /**
     * Null until setCustomer runs; code reading getCustomer().getResult() needs both levels set,
     * or it meets a NullPointerException.
     */
    private CustomerBean customer;
    private SysBean sys;
    /**
     * Kept as a raw String; no date parsing or format check happens here.
     */
    private String updatetime;

    public CustomerBean getCustomer() {
        return customer;
    }

    public SysBean getSys() {
        return sys;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public void setSys(SysBean sys) {
        this.sys = sys;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Static nested, so it is created without a JkapReturnBean instance and its list is set
     * separately with setResult.
     */
    public static class CustomerBean {
        private List<ResultBeanX> result;

        public List<ResultBeanX> getResult() {
            return result;
        }

        public void setResult(List<ResultBeanX> result) {
            this.result = result;
        }

        /**
         * Unlike SysBean.ResultBean it has no kssj field; it carries kssjqs and kssjjs instead,
         * and the X suffix keeps the two nested names apart.
         */
        public static class ResultBeanX {
            private String dm;
            private String kcmc;
            private String ksdd;
            private String kssjjs;
            private String kssjqs;
            private String memo;
            private String xnxq;
            private String xnxqname;

            public String getDm() {
                return dm;
            }

            public String getKcmc() {
                return kcmc;
            }

            public String getKsdd() {
                return ksdd;
            }

            public String getKssjjs() {
                return kssjjs;
            }

            public String getKssjqs() {
                return kssjqs;
            }

            public String getMemo() {
                return memo;
            }

            public String getXnxq() {
                return xnxq;
            }

            public String getXnxqname() {
                return xnxqname;
            }

            public void setDm(String dm) {
                this.dm = dm;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public void setKsdd(String ksdd) {
                this.ksdd = ksdd;
            }

            public void setKssjjs(String kssjjs) {
                this.kssjjs = kssjjs;
            }

            public void setKssjqs(String kssjqs) {
                this.kssjqs = kssjqs;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public void setXnxq(String xnxq) {
                this.xnxq = xnxq;
            }

            public void setXnxqname(String xnxqname) {
                this.xnxqname = xnxqname;
            }
        }
    }

    /**
     * Same pattern as CustomerBean: one result list, null until setResult is called.
     */
    public static class SysBean {
        private List<ResultBean> result;

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Its ten fields have the same names as the first ten JkapNewBean constructor parameters
         * but are declared here in alphabetical order, so copying by position rather than by name
         * would mix them up.
         */
        public static class ResultBean {
            private String cddw;
            private String cddwdz;
            private String jklb;
            private String kcmc;
            private String ksbj;
            private String ksdd;
            private String kslc;
            private String kspc;
            private String ksrs;
            /**
             * Only this record type in the file carries kssj, the field JkapNewBean orders by.
             */
            private String kssj;

            public String getCddw() {
                return cddw;
            }

            public String getCddwdz() {
                return cddwdz;
            }

            public String getJklb() {
                return jklb;
            }

            public String getKcmc() {
                return kcmc;
            }

            public String getKsbj() {
                return ksbj;
            }

            public String getKsdd() {
                return ksdd;
            }

            public String getKslc() {
                return kslc;
            }

            public String getKspc() {
                return kspc;
            }

            public String getKsrs() {
                return ksrs;
            }

            public String getKssj() {
                return kssj;
            }

            public void setCddw(String cddw) {
                this.cddw = cddw;
            }

            public void setCddwdz(String cddwdz) {
                this.cddwdz = cddwdz;
            }

            public void setJklb(String jklb) {
                this.jklb = jklb;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public void setKsbj(String ksbj) {
                this.ksbj = ksbj;
            }

            public void setKsdd(String ksdd) {
                this.ksdd = ksdd;
            }

            public void setKslc(String kslc) {
                this.kslc = kslc;
            }

            public void setKspc(String kspc) {
                this.kspc = kspc;
            }

            public void setKsrs(String ksrs) {
                this.ksrs = ksrs;
            }

            public void setKssj(String kssj) {
                this.kssj = kssj;
            }
        }
    }
}
