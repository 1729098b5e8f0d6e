/*
 * Holds a three-level tree of Strings: a resultset list of ResultsetBean entries, each with an
 * hdzxf value and an xnxqset list; each XnxqsetBean carries an xnxq value and a kcset list of
 * KcsetBean leaves with five String fields. Every class has only the implicit no-argument
 * constructor plus a getter and setter per field, so the tree is filled field by field and every
 * field stays null until set. Reading a leaf means walking resultset, then xnxqset, then kcset,
 * guarding each list against null.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class QdcjBean {

    /**
     * The setter stores the caller's list reference, not a copy, so changes made through that list
     * or through getResultset() alter this bean.
     */
    private List<ResultsetBean> resultset;


    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Inside this file the simple name ResultsetBean means this nested class, which shadows the
     * top-level ResultsetBean of the same package.
     */
    public static class ResultsetBean {

        private String hdzxf;
        private List<XnxqsetBean> xnxqset;

        public String getHdzxf() {
            return hdzxf;
        }

        public void setHdzxf(String hdzxf) {
            this.hdzxf = hdzxf;
        }

        public List<XnxqsetBean> getXnxqset() {
            return xnxqset;
        }

        public void setXnxqset(List<XnxqsetBean> xnxqset) {
            this.xnxqset = xnxqset;
        }

        public static class XnxqsetBean {

            private String xnxq;
            private List<KcsetBean> kcset;

            public String getXnxq() {
                return xnxq;
            }

            public void setXnxq(String xnxq) {
                this.xnxq = xnxq;
            }

            public List<KcsetBean> getKcset() {
                return kcset;
            }

            public void setKcset(List<KcsetBean> kcset) {
                this.kcset = kcset;
            }

            public static class KcsetBean {

                /**
                 * All five leaf values are Strings, so sorting them directly is lexicographic, for
                 * example "100" before "95"; parse them before any numeric comparison or
                 * arithmetic.
                 */
                private String cj;
                private String kcdm;
                private String kcmc;
                private String xf;
                private String xs;

                public String getCj() {
                    return cj;
                }

                public void setCj(String cj) {
                    this.cj = cj;
                }

                public String getKcdm() {
                    return kcdm;
                }

                public void setKcdm(String kcdm) {
                    this.kcdm = kcdm;
                }

                public String getKcmc() {
                    return kcmc;
                }

                public void setKcmc(String kcmc) {
                    this.kcmc = kcmc;
                }

                public String getXf() {
                    return xf;
                }

                public void setXf(String xf) {
                    this.xf = xf;
                }

                public String getXs() {
                    return xs;
                }

                public void setXs(String xs) {
                    this.xs = xs;
                }
            }
        }
    }
}
