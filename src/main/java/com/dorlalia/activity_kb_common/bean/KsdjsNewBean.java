/*
 * Groups two lists of KsapItemNewBean, sys and customer, each wrapped in a KsdjsBean, together
 * with an updatetime string. The nested CustomerBean has the same shape as KsdjsBean, a single
 * result list of KsapItemNewBean. SysBean instead carries a list of its own ResultBean of six
 * strings. Those six field names all appear as parameters of the first KsapItemNewBean
 * constructor, which also needs iszdy, ksxz, lc, xnxq and xnxqname from elsewhere.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class KsdjsNewBean {


    /**
     * Kept as a plain string; nothing here parses it, and toString leaves it out.
     */
    private String updatetime;
    /**
     * Both parts share the KsdjsBean type, and each stays null on its own until its setter runs.
     */
    private KsdjsBean sys;
    private KsdjsBean customer;

    public KsdjsNewBean() {
    }

    public KsdjsBean getCustomer() {
        return customer;
    }

    public KsdjsBean getSys() {
        return sys;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setCustomer(KsdjsBean customer) {
        this.customer = customer;
    }

    public void setSys(KsdjsBean sys) {
        this.sys = sys;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    @Override
    public String toString() {
        return "KsdjsNewBean{" +
                "sys=" + sys +
                ", customer=" + customer +
                '}';
    }

    /**
     * Static nested type whose result list is null until setResult is called.
     */
    public static class CustomerBean {
        private List<KsapItemNewBean> result;

        public CustomerBean() {
        }

        public List<KsapItemNewBean> getResult() {
            return result;
        }

        public void setResult(List<KsapItemNewBean> result) {
            this.result = result;
        }
    }

    /**
     * Its result list holds SysBean.ResultBean rather than KsapItemNewBean, so its entries are a
     * different type from those in CustomerBean.
     */
    public static class SysBean {
        private List<ResultBean> result;

        public SysBean() {
        }

        public List<ResultBean> getResult() {
            return result;
        }

        public void setResult(List<ResultBean> result) {
            this.result = result;
        }

        /**
         * Six strings with one kssj time string rather than a start and end pair; the default
         * constructor leaves them all null.
         */
        public static class ResultBean {

            private String kssj;
            private String zwh;
            private String ksdd;
            private String kcmc;
            private String khfs;
            private String xf;

            public String getKssj() {
                return kssj;
            }

            public void setKssj(String kssj) {
                this.kssj = kssj;
            }

            public String getZwh() {
                return zwh;
            }

            public void setZwh(String zwh) {
                this.zwh = zwh;
            }

            public String getKsdd() {
                return ksdd;
            }

            public void setKsdd(String ksdd) {
                this.ksdd = ksdd;
            }

            public String getKcmc() {
                return kcmc;
            }

            public void setKcmc(String kcmc) {
                this.kcmc = kcmc;
            }

            public String getKhfs() {
                return khfs;
            }

            public void setKhfs(String khfs) {
                this.khfs = khfs;
            }

            public String getXf() {
                return xf;
            }

            public void setXf(String xf) {
                this.xf = xf;
            }

            @Override
            public String toString() {
                return "ResultBean{" +
                        "kssj='" + kssj + '\'' +
                        ", zwh='" + zwh + '\'' +
                        ", ksdd='" + ksdd + '\'' +
                        ", kcmc='" + kcmc + '\'' +
                        ", khfs='" + khfs + '\'' +
                        ", xf='" + xf + '\'' +
                        '}';
            }
        }
    }

}
