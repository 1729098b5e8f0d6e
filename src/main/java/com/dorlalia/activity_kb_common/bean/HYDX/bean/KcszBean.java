/*
 * Describes a deeper tree of string records. The root holds a list of ResultsetBean, and each one
 * branches into two lists: LbsetBean groups and TsjycmsetBean groups. An LbsetBean holds its own
 * KcsetBean entries plus KzsetBean groups, which nest KzmcsetBean entries and then KzkcsetBean
 * leaves, so a leaf lies four list steps below a ResultsetBean. All fields are strings behind
 * plain getters and setters with no checks, and any list at any level may be null, so a walk must
 * test each level before iterating.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class KcszBean {


    /**
     * Null until assigned; getResultset hands back this same reference rather than a copy.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Has no scalar fields, only the two child lists, so an entry whose lists are both null or
     * empty carries no data.
     */
    public static class ResultsetBean {
        private List<LbsetBean> lbset;
        /**
         * Independent of lbset. Nothing in this class links the two lists by index or key, so
         * their lengths and contents can differ freely.
         */
        private List<TsjycmsetBean> tsjycmset;

        public List<LbsetBean> getLbset() {
            return lbset;
        }

        public List<TsjycmsetBean> getTsjycmset() {
            return tsjycmset;
        }

        public void setLbset(List<LbsetBean> lbset) {
            this.lbset = lbset;
        }

        public void setTsjycmset(List<TsjycmsetBean> tsjycmset) {
            this.tsjycmset = tsjycmset;
        }

        /**
         * Shares the hdxf, tgzt and yqxf field names with LbsetBean but has no kzset and holds
         * KcsetBeanX entries, so the two group kinds cannot be handled through one type.
         */
        public static class TsjycmsetBean {
            private String hdxf;
            /**
             * The element type is KcsetBeanX, not LbsetBean.KcsetBean; the two classes are
             * unrelated, so a list of one cannot be assigned to a field of the other.
             */
            private List<KcsetBeanX> kcset;
            private String tgzt;
            private String yqxf;

            public String getHdxf() {
                return hdxf;
            }

            public List<KcsetBeanX> getKcset() {
                return kcset;
            }

            public String getTgzt() {
                return tgzt;
            }

            public String getYqxf() {
                return yqxf;
            }

            public void setHdxf(String hdxf) {
                this.hdxf = hdxf;
            }

            public void setKcset(List<KcsetBeanX> kcset) {
                this.kcset = kcset;
            }

            public void setTgzt(String tgzt) {
                this.tgzt = tgzt;
            }

            public void setYqxf(String yqxf) {
                this.yqxf = yqxf;
            }

            /**
             * Carries cj, which neither KcsetBean nor KzkcsetBean has, and lacks their sftg, tdkc,
             * tdkcxf and tdkcxs fields.
             */
            public static class KcsetBeanX {
                private String cj;
                private String kcdm;
                private String kcmc;
                private String xf;
                private String xs;

                public String getCj() {
                    return cj;
                }

                public String getKcdm() {
                    return kcdm;
                }

                public String getKcmc() {
                    return kcmc;
                }

                public String getXf() {
                    return xf;
                }

                public String getXs() {
                    return xs;
                }

                public void setCj(String cj) {
                    this.cj = cj;
                }

                public void setKcdm(String kcdm) {
                    this.kcdm = kcdm;
                }

                public void setKcmc(String kcmc) {
                    this.kcmc = kcmc;
                }

                public void setXf(String xf) {
                    this.xf = xf;
                }

                public void setXs(String xs) {
                    this.xs = xs;
                }
            }
        }

        /**
         * The richer group kind. Besides the three strings it shares with TsjycmsetBean, it adds
         * lb, a flat kcset list and the nested kzset branch.
         */
        public static class LbsetBean {
            private String hdxf;
            private List<KcsetBean> kcset;
            /**
             * Each KzsetBean keeps its own tgzt beside this group's tgzt. The two values are
             * stored separately, and nothing here keeps them in step.
             */
            private List<KzsetBean> kzset;
            private String lb;
            private String tgzt;
            private String yqxf;

            public String getHdxf() {
                return hdxf;
            }

            /**
             * Returns the stored list, so edits made through it change this group; it can be null
             * while kzset is filled, or the other way round.
             */
            public List<KcsetBean> getKcset() {
                return kcset;
            }

            public List<KzsetBean> getKzset() {
                return kzset;
            }

            public String getLb() {
                return lb;
            }

            public String getTgzt() {
                return tgzt;
            }

            public String getYqxf() {
                return yqxf;
            }

            public void setHdxf(String hdxf) {
                this.hdxf = hdxf;
            }

            public void setKcset(List<KcsetBean> kcset) {
                this.kcset = kcset;
            }

            public void setKzset(List<KzsetBean> kzset) {
                this.kzset = kzset;
            }

            public void setLb(String lb) {
                this.lb = lb;
            }

            public void setTgzt(String tgzt) {
                this.tgzt = tgzt;
            }

            public void setYqxf(String yqxf) {
                this.yqxf = yqxf;
            }

            /**
             * Middle level of the kzset branch, holding one string and the kzmcset list.
             */
            public static class KzsetBean {
                private List<KzmcsetBean> kzmcset;
                private String tgzt;

                public List<KzmcsetBean> getKzmcset() {
                    return kzmcset;
                }

                public String getTgzt() {
                    return tgzt;
                }

                public void setKzmcset(List<KzmcsetBean> kzmcset) {
                    this.kzmcset = kzmcset;
                }

                public void setTgzt(String tgzt) {
                    this.tgzt = tgzt;
                }

                /**
                 * Adds three strings, kzmc, msxx and xfxx, alongside the kzkcset list of leaf
                 * entries.
                 */
                public static class KzmcsetBean {
                    private List<KzkcsetBean> kzkcset;
                    private String kzmc;
                    private String msxx;
                    private String xfxx;

                    public List<KzkcsetBean> getKzkcset() {
                        return kzkcset;
                    }

                    public String getKzmc() {
                        return kzmc;
                    }

                    public String getMsxx() {
                        return msxx;
                    }

                    public String getXfxx() {
                        return xfxx;
                    }

                    public void setKzkcset(List<KzkcsetBean> kzkcset) {
                        this.kzkcset = kzkcset;
                    }

                    public void setKzmc(String kzmc) {
                        this.kzmc = kzmc;
                    }

                    public void setMsxx(String msxx) {
                        this.msxx = msxx;
                    }

                    public void setXfxx(String xfxx) {
                        this.xfxx = xfxx;
                    }

                    /**
                     * Has the same eight fields as KcsetBean but is a distinct class. Leaves from
                     * the two branches must be handled separately, or copied field by field,
                     * before they can be treated alike.
                     */
                    public static class KzkcsetBean {
                        private String kcdm;
                        private String kcmc;
                        private String sftg;
                        private String tdkc;
                        private String tdkcxf;
                        private String tdkcxs;
                        private String xf;
                        private String xs;

                        public String getKcdm() {
                            return kcdm;
                        }

                        public String getKcmc() {
                            return kcmc;
                        }

                        public String getSftg() {
                            return sftg;
                        }

                        public String getTdkc() {
                            return tdkc;
                        }

                        public String getTdkcxf() {
                            return tdkcxf;
                        }

                        public String getTdkcxs() {
                            return tdkcxs;
                        }

                        public String getXf() {
                            return xf;
                        }

                        public String getXs() {
                            return xs;
                        }

                        public void setKcdm(String kcdm) {
                            this.kcdm = kcdm;
                        }

                        public void setKcmc(String kcmc) {
                            this.kcmc = kcmc;
                        }

                        public void setSftg(String sftg) {
                            this.sftg = sftg;
                        }

                        public void setTdkc(String tdkc) {
                            this.tdkc = tdkc;
                        }

                        public void setTdkcxf(String tdkcxf) {
                            this.tdkcxf = tdkcxf;
                        }

                        public void setTdkcxs(String tdkcxs) {
                            this.tdkcxs = tdkcxs;
                        }

                        public void setXf(String xf) {
                            this.xf = xf;
                        }

                        public void setXs(String xs) {
                            this.xs = xs;
                        }
                    }
                }
            }

            /**
             * Leaf entry reached directly from an LbsetBean, one list step shallower than
             * KzkcsetBean. All eight values are strings, so any numeric reading is left to the
             * caller.
             */
            public static class KcsetBean {
                private String kcdm;
                private String kcmc;
                private String sftg;
                private String tdkc;
                private String tdkcxf;
                private String tdkcxs;
                private String xf;
                private String xs;

                public String getKcdm() {
                    return kcdm;
                }

                public String getKcmc() {
                    return kcmc;
                }

                public String getSftg() {
                    return sftg;
                }

                public String getTdkc() {
                    return tdkc;
                }

                public String getTdkcxf() {
                    return tdkcxf;
                }

                public String getTdkcxs() {
                    return tdkcxs;
                }

                public String getXf() {
                    return xf;
                }

                public String getXs() {
                    return xs;
                }

                public void setKcdm(String kcdm) {
                    this.kcdm = kcdm;
                }

                public void setKcmc(String kcmc) {
                    this.kcmc = kcmc;
                }

                public void setSftg(String sftg) {
                    this.sftg = sftg;
                }

                public void setTdkc(String tdkc) {
                    this.tdkc = tdkc;
                }

                public void setTdkcxf(String tdkcxf) {
                    this.tdkcxf = tdkcxf;
                }

                public void setTdkcxs(String tdkcxs) {
                    this.tdkcxs = tdkcxs;
                }

                public void setXf(String xf) {
                    this.xf = xf;
                }

                public void setXs(String xs) {
                    this.xs = xs;
                }
            }
        }
    }
}
