/*
 * Holds a list of ResultsetBean rows of seven String fields, with no nested lists. Five fields
 * share names with BxqkcBean.ResultsetBean.KcsetBean, and tdbh and sftd are extra. Rows are stored
 * by reference, and every field is null until set.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class GetJhwkcBean
{

    /**
     * getResultset returns this same list, so edits made through it change the bean.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset()
    {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset)
    {
        this.resultset = resultset;
    }

    public static class ResultsetBean
    {

        private String kcdm;//课程代码
        private String kcmc;//课程名称
        private String xs;//学时
        private String xf;//学分
        private String tdbh;//团队编号
        /**
         * sftd is stored as a String rather than a boolean, so its values are compared as text,
         * and null is a possible third state alongside whatever values mark yes and no.
         */
        private String sftd;//是否团队
        private String cj;//成绩

        public String getKcdm()
        {
            return kcdm;
        }

        public String getKcmc()
        {
            return kcmc;
        }

        public String getXs()
        {
            return xs;
        }

        public String getXf()
        {
            return xf;
        }

        public String getTdbh()
        {
            return tdbh;
        }

        public String getSftd()
        {
            return sftd;
        }

        public String getCj()
        {
            return cj;
        }

        public void setKcdm(String kcdm)
        {
            this.kcdm = kcdm;
        }

        public void setKcmc(String kcmc)
        {
            this.kcmc = kcmc;
        }

        public void setXs(String xs)
        {
            this.xs = xs;
        }

        public void setXf(String xf)
        {
            this.xf = xf;
        }

        public void setTdbh(String tdbh)
        {
            this.tdbh = tdbh;
        }

        public void setSftd(String sftd)
        {
            this.sftd = sftd;
        }

        public void setCj(String cj)
        {
            this.cj = cj;
        }
    }

}
