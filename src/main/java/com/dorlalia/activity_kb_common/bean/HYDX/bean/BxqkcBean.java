/*
 * Holds a list of ResultsetBean groups, each pairing one xnxq string with a list of KcsetBean rows
 * of five String fields. Lists are stored and returned by reference, and every field is null until
 * set. BxqkcListBean holds the same six values in one flat object.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class BxqkcBean
{


    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    public static class ResultsetBean
    {
        private String xnxq;//学年学期
        /**
         * Null until setKcset runs. A null list and an empty list are separate states, and callers
         * must handle both.
         */
        private List<KcsetBean> kcset;

        public List<KcsetBean> getKcset() {
            return kcset;
        }

        public void setKcset(List<KcsetBean> kcset) {
            this.kcset = kcset;
        }

        public String getXnxq() {
            return xnxq;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }

        public static class KcsetBean
        {
            /**
             * All five values are Strings, so any arithmetic or numeric sort on them needs parsing
             * first and must cope with null.
             */
            private String kcdm;//课程代码
            private String kcmc;//课程名称
            private String xf;//学分
            private String xs;//学时
            private String cj;//成绩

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

            public String getCj() {
                return cj;
            }

            public void setCj(String cj) {
                this.cj = cj;
            }
        }
    }

}
