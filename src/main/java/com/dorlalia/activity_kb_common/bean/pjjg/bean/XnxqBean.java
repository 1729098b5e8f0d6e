/*
 * Serializable tree of plain holders. XnxqBean holds a list of JxpjlclxBean, each with dm, mc and
 * a list of PjlcBean. Each PjlcBean holds seven strings and a list of PjztpjjgBean leaves with
 * five strings each. Every class in the tree implements Serializable because Java serialization
 * throws NotSerializableException on any reachable object that does not, and the List instances
 * stored at runtime must be serializable too. Getters return the stored lists, and each list is
 * null until set.
 */
package com.dorlalia.activity_kb_common.bean.pjjg.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a member then makes previously serialized data fail to load with InvalidClassException; the same
 * holds for each nested class.
 */
public class XnxqBean implements Serializable {
    private List<JxpjlclxBean> jxpjlclx;

    public List<JxpjlclxBean> getJxpjlclx() {
        return jxpjlclx;
    }

    public void setJxpjlclx(List<JxpjlclxBean> jxpjlclx) {
        this.jxpjlclx = jxpjlclx;
    }

    /**
     * Static nested, so instances hold no hidden reference to an outer XnxqBean that serialization
     * would otherwise also have to write.
     */
    public static class JxpjlclxBean implements Serializable {
        private String dm;
        private String mc;
        private List<PjlcBean> pjlc;

        public String getDm() {
            return dm;
        }

        public String getMc() {
            return mc;
        }

        public List<PjlcBean> getPjlc() {
            return pjlc;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setPjlc(List<PjlcBean> pjlc) {
            this.pjlc = pjlc;
        }

        /**
         * Second level of the tree. Ranks, scores and counts are all raw strings, so any numeric
         * use needs parsing and must handle null, since unset fields stay null after
         * deserialization.
         */
        public static class PjlcBean implements Serializable {
            private String lcdm;
            private String lcmc;
            private String yxpm;
            private String qxpm;
            private String dj;
            private String zhdf;
            private String cprs;
            /**
             * May be null or empty; serialization keeps whichever it was, so readers must check
             * both.
             */
            private List<PjztpjjgBean> pjztpjjg;

            public String getCprs() {
                return cprs;
            }

            public String getDj() {
                return dj;
            }

            public String getLcdm() {
                return lcdm;
            }

            public String getLcmc() {
                return lcmc;
            }

            public List<PjztpjjgBean> getPjztpjjg() {
                return pjztpjjg;
            }

            public String getQxpm() {
                return qxpm;
            }

            public String getYxpm() {
                return yxpm;
            }

            public String getZhdf() {
                return zhdf;
            }

            public void setCprs(String cprs) {
                this.cprs = cprs;
            }

            public void setDj(String dj) {
                this.dj = dj;
            }

            public void setLcdm(String lcdm) {
                this.lcdm = lcdm;
            }

            public void setLcmc(String lcmc) {
                this.lcmc = lcmc;
            }

            public void setPjztpjjg(List<PjztpjjgBean> pjztpjjg) {
                this.pjztpjjg = pjztpjjg;
            }

            public void setQxpm(String qxpm) {
                this.qxpm = qxpm;
            }

            public void setYxpm(String yxpm) {
                this.yxpm = yxpm;
            }

            public void setZhdf(String zhdf) {
                this.zhdf = zhdf;
            }

            /**
             * Leaf of the tree with only string fields. Its pjzt-prefixed names repeat the yxpm,
             * qxpm and zhdf pattern of PjlcBean one level down.
             */
            public static class PjztpjjgBean implements Serializable {
                private String pjztdm;
                private String pjzt;
                private String pjztyxpm;
                private String pjztqxpm;
                private String pjztzhdf;

                public String getPjzt() {
                    return pjzt;
                }

                public String getPjztdm() {
                    return pjztdm;
                }

                public String getPjztqxpm() {
                    return pjztqxpm;
                }

                public String getPjztyxpm() {
                    return pjztyxpm;
                }

                public String getPjztzhdf() {
                    return pjztzhdf;
                }

                public void setPjzt(String pjzt) {
                    this.pjzt = pjzt;
                }

                public void setPjztdm(String pjztdm) {
                    this.pjztdm = pjztdm;
                }

                public void setPjztqxpm(String pjztqxpm) {
                    this.pjztqxpm = pjztqxpm;
                }

                public void setPjztyxpm(String pjztyxpm) {
                    this.pjztyxpm = pjztyxpm;
                }

                public void setPjztzhdf(String pjztzhdf) {
                    this.pjztzhdf = pjztzhdf;
                }
            }
        }
    }
}
