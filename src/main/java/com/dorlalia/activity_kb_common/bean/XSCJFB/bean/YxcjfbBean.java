/*
 * Models a three-level tree: the outer bean holds a list of ResultsetBean, each ResultsetBean
 * holds String values plus a list of FsdsetBean and a list of TsqksetBean, and each TsqksetBean
 * holds its own list of RysetBean. Every level is a plain holder with getters and setters and no
 * logic, so the tree is built by creating each node through its implicit no-argument constructor
 * and attaching lists through the setters. Any list at any level is null until it is set, and the
 * setters keep the caller's reference instead of copying it.
 */
package com.dorlalia.activity_kb_common.bean.XSCJFB.bean;

import java.util.List;

public class YxcjfbBean {


    /**
     * A caller walking the tree must check for null here and again at every nested list, because
     * none of them is created by default.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean {


        /**
         * Scalar values here are all String, so numeric use needs parsing, and a value that was
         * never set is null rather than empty.
         */
        private String bzc;

        private List<FsdsetBean> fsdset;

        private String jgl;

        private String pjcj;

        private List<TsqksetBean> tsqkset;

        private String zdcj;

        private String zgcj;

        public String getBzc() {
            return bzc;
        }

        public List<FsdsetBean> getFsdset() {
            return fsdset;
        }

        public String getJgl() {
            return jgl;
        }

        public String getPjcj() {
            return pjcj;
        }

        public List<TsqksetBean> getTsqkset() {
            return tsqkset;
        }

        public String getZdcj() {
            return zdcj;
        }

        public String getZgcj() {
            return zgcj;
        }

        public void setBzc(String bzc) {
            this.bzc = bzc;
        }

        public void setFsdset(List<FsdsetBean> fsdset) {
            this.fsdset = fsdset;
        }

        public void setJgl(String jgl) {
            this.jgl = jgl;
        }

        public void setPjcj(String pjcj) {
            this.pjcj = pjcj;
        }

        public void setTsqkset(List<TsqksetBean> tsqkset) {
            this.tsqkset = tsqkset;
        }

        public void setZdcj(String zdcj) {
            this.zdcj = zdcj;
        }

        public void setZgcj(String zgcj) {
            this.zgcj = zgcj;
        }

        /**
         * Referred to from outside as YxcjfbBean.ResultsetBean.TsqksetBean, and a separate type
         * from the TsqksetBean in ZhcjBean even though the fields match.
         */
        public static class TsqksetBean {


            private String bfb;

            private String rs;

            /**
             * The only list at this level, linking a TsqksetBean to zero or more RysetBean
             * entries; it stays null until setRyset is called.
             */
            private List<RysetBean> ryset;

            private String tsqkdm;

            private String tsqkmc;

            public String getBfb() {
                return bfb;
            }

            public String getRs() {
                return rs;
            }

            public List<RysetBean> getRyset() {
                return ryset;
            }

            public String getTsqkdm() {
                return tsqkdm;
            }

            public String getTsqkmc() {
                return tsqkmc;
            }

            public void setBfb(String bfb) {
                this.bfb = bfb;
            }

            public void setRs(String rs) {
                this.rs = rs;
            }

            public void setRyset(List<RysetBean> ryset) {
                this.ryset = ryset;
            }

            public void setTsqkdm(String tsqkdm) {
                this.tsqkdm = tsqkdm;
            }

            public void setTsqkmc(String tsqkmc) {
                this.tsqkmc = tsqkmc;
            }

            /**
             * Leaf of the tree, with three String fields and no further nesting.
             */
            public static class RysetBean {


                private String xb;

                private String xh;

                private String xm;

                public String getXb() {
                    return xb;
                }

                public String getXh() {
                    return xh;
                }

                public String getXm() {
                    return xm;
                }

                public void setXb(String xb) {
                    this.xb = xb;
                }

                public void setXh(String xh) {
                    this.xh = xh;
                }

                public void setXm(String xm) {
                    this.xm = xm;
                }
            }
        }

        /**
         * Four String fields and no list, so it ends its branch; it is not the same type as the
         * FsdsetBean nested in ZhcjBean, so moving data between the two trees means copying field
         * by field.
         */
        public static class FsdsetBean {


            private String bfb;

            private String fsddm;

            private String fsdmc;

            private String rs;

            public String getBfb() {
                return bfb;
            }

            public String getFsddm() {
                return fsddm;
            }

            public String getFsdmc() {
                return fsdmc;
            }

            public String getRs() {
                return rs;
            }

            public void setBfb(String bfb) {
                this.bfb = bfb;
            }

            public void setFsddm(String fsddm) {
                this.fsddm = fsddm;
            }

            public void setFsdmc(String fsdmc) {
                this.fsdmc = fsdmc;
            }

            public void setRs(String rs) {
                this.rs = rs;
            }
        }
    }
}
