/*
 * Models a four-level tree that can be written with Java serialization: the outer bean holds a
 * list of ResultsetBean, and each ResultsetBean holds a list of CjsetBean and a list of
 * TsqksetBean. Each CjsetBean adds String values and a list of FsdsetBean, and each TsqksetBean
 * adds a list of RysetBean. Every class is a plain holder with an implicit no-argument
 * constructor, getters, setters and no logic, so the tree is assembled by creating nodes and
 * attaching lists through the setters, and every list and String is null until set.
 */
package com.dorlalia.activity_kb_common.bean.XSCJFB.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing works only when each list stored in the tree is itself a serializable implementation
 * such as ArrayList, because the field type List does not require it; each nested class declares
 * Serializable on its own, since a nested class does not get it from the enclosing one.
 */
public class ZhcjBean implements Serializable {


    /**
     * Null until setResultset is called; the setter keeps the caller's list reference, so later
     * edits to that list change what this bean holds and what gets serialized.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Unlike ResultsetBean in YxcjfbBean, this level holds no String values, only the two lists.
     */
    public static class ResultsetBean implements Serializable {


        private List<CjsetBean> cjset;

        private List<TsqksetBean> tsqkset;

        public List<CjsetBean> getCjset() {
            return cjset;
        }

        public List<TsqksetBean> getTsqkset() {
            return tsqkset;
        }

        public void setCjset(List<CjsetBean> cjset) {
            this.cjset = cjset;
        }

        public void setTsqkset(List<TsqksetBean> tsqkset) {
            this.tsqkset = tsqkset;
        }

        /**
         * Same fields as TsqksetBean in YxcjfbBean but a separate type, so data moves between the
         * two trees only by copying field by field.
         */
        public static class TsqksetBean implements Serializable{


            private String bfb;

            private String rs;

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
             * Leaf with three String fields, and it must stay Serializable, or serializing a
             * TsqksetBean whose ryset holds it throws NotSerializableException.
             */
            public static class RysetBean implements Serializable{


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
         * Carries the same String values that YxcjfbBean keeps on ResultsetBean, plus lxdm and
         * lxmc, and nests its FsdsetBean list one level deeper than there.
         */
        public static class CjsetBean implements Serializable{


            private String bzc;

            /**
             * Null until setFsdset runs; if one list object is passed to several CjsetBean
             * setters, those records share it and a change to it shows in all of them.
             */
            private List<FsdsetBean> fsdset;

            private String jgl;

            private String lxdm;

            private String lxmc;

            private String pjcj;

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

            public String getLxdm() {
                return lxdm;
            }

            public String getLxmc() {
                return lxmc;
            }

            public String getPjcj() {
                return pjcj;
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

            public void setLxdm(String lxdm) {
                this.lxdm = lxdm;
            }

            public void setLxmc(String lxmc) {
                this.lxmc = lxmc;
            }

            public void setPjcj(String pjcj) {
                this.pjcj = pjcj;
            }

            public void setZdcj(String zdcj) {
                this.zdcj = zdcj;
            }

            public void setZgcj(String zgcj) {
                this.zgcj = zgcj;
            }

            /**
             * Leaf of the CjsetBean branch with four String fields, and like every other node here
             * it must implement Serializable for the whole tree to serialize.
             */
            public static class FsdsetBean implements Serializable{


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
}
