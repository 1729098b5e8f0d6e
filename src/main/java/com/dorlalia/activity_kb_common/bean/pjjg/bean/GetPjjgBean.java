/*
 * Three-level tree of plain holders. GetPjjgBean holds a list of PjjgBean, each PjjgBean holds
 * strings and a list of YjzbBean, and each YjzbBean holds a name and a list of EjzbBean leaves of
 * four strings. Nothing is computed here: a reader walks pjjg, then yjzb, then ejzb. Each list is
 * null until its setter runs, so traversal must check every level, and getters hand out the stored
 * lists without copying.
 */
package com.dorlalia.activity_kb_common.bean.pjjg.bean;

import java.util.List;

public class GetPjjgBean {
    private List<PjjgBean> pjjg;

    public List<PjjgBean> getPjjg() {
        return pjjg;
    }

    public void setPjjg(List<PjjgBean> pjjg) {
        this.pjjg = pjjg;
    }

    /**
     * Static nested, like the two levels below it, so each level can be instantiated on its own
     * without an outer object.
     */
    public static class PjjgBean {
        private String kcmc;
        private String yxpm;
        private String qxpm;
        /**
         * Scores and ranks are kept as String, so callers must parse them before comparing or
         * summing, and a value in any format passes through unchecked.
         */
        private String zhdf;
        private List<YjzbBean> yjzb;

        public String getKcmc() {
            return kcmc;
        }

        public String getQxpm() {
            return qxpm;
        }

        public List<YjzbBean> getYjzb() {
            return yjzb;
        }

        public String getYxpm() {
            return yxpm;
        }

        public String getZhdf() {
            return zhdf;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public void setQxpm(String qxpm) {
            this.qxpm = qxpm;
        }

        public void setYjzb(List<YjzbBean> yjzb) {
            this.yjzb = yjzb;
        }

        public void setYxpm(String yxpm) {
            this.yxpm = yxpm;
        }

        public void setZhdf(String zhdf) {
            this.zhdf = zhdf;
        }

        /**
         * Middle level of the tree; ejzb may be null or empty, in which case this entry
         * contributes no leaves.
         */
        public static class YjzbBean {
            private String yjzbmc;
            private List<EjzbBean> ejzb;

            public List<EjzbBean> getEjzb() {
                return ejzb;
            }

            public String getYjzbmc() {
                return yjzbmc;
            }

            public void setEjzb(List<EjzbBean> ejzb) {
                this.ejzb = ejzb;
            }

            public void setYjzbmc(String yjzbmc) {
                this.yjzbmc = yjzbmc;
            }

            /**
             * Leaf level with no further lists. Its four field names match those of ItemXqBean
             * apart from yjzbmc, which sits one level up here.
             */
            public static class EjzbBean {
                private String ejzbmc;
                private String cprs;
                private String pjdf;
                private String pjiadf;

                public String getCprs() {
                    return cprs;
                }

                public String getEjzbmc() {
                    return ejzbmc;
                }

                public String getPjdf() {
                    return pjdf;
                }

                public String getPjiadf() {
                    return pjiadf;
                }

                public void setCprs(String cprs) {
                    this.cprs = cprs;
                }

                public void setEjzbmc(String ejzbmc) {
                    this.ejzbmc = ejzbmc;
                }

                public void setPjdf(String pjdf) {
                    this.pjdf = pjdf;
                }

                public void setPjiadf(String pjiadf) {
                    this.pjiadf = pjiadf;
                }
            }
        }
    }
}
