/*
 * Holds a single ResultSetBean object, not a list, containing two lists: ByxfyqBean pairs of xmmc
 * and yq, and LlkcBean groups that each pair an xq string with a list of KcBean rows of ten String
 * fields. Reading a course row means calling getResultSet, then getLlkc, then each group's getKc,
 * with a null check at each step, since every level stays null until set. ItemBean has the ten
 * KcBean fields plus xq, so one KcBean together with its group's xq fits into one ItemBean.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class GetpyfaBean
{


    /**
     * Spelled resultSet with a capital S and typed as a single ResultSetBean. Most beans in this
     * package use a resultset list, and JsxqBean uses resultSet but as a list.
     */
    private ResultSetBean resultSet;

    public ResultSetBean getResultSet()
    {
        return resultSet;
    }

    public void setResultSet(ResultSetBean resultSet)
    {
        this.resultSet = resultSet;
    }

    public static class ResultSetBean
    {
        /**
         * byxfyq and llkc are separate lists. Nothing ties an entry of one to an entry of the
         * other, and either may be null.
         */
        private List<ByxfyqBean> byxfyq;
        private List<LlkcBean> llkc;

        public List<ByxfyqBean> getByxfyq()
        {
            return byxfyq;
        }

        public List<LlkcBean> getLlkc()
        {
            return llkc;
        }

        public void setByxfyq(List<ByxfyqBean> byxfyq)
        {
            this.byxfyq = byxfyq;
        }

        public void setLlkc(List<LlkcBean> llkc)
        {
            this.llkc = llkc;
        }

        /**
         * Each entry is a plain pair of Strings, xmmc and yq, with no ordering or uniqueness rule
         * enforced.
         */
        public static class ByxfyqBean
        {

            private String xmmc;
            private String yq;

            public String getXmmc()
            {
                return xmmc;
            }

            public String getYq()
            {
                return yq;
            }

            public void setXmmc(String xmmc)
            {
                this.xmmc = xmmc;
            }

            public void setYq(String yq)
            {
                this.yq = yq;
            }
        }

        public static class LlkcBean
        {


            /**
             * xq belongs to the group, not to each KcBean, so a course row taken alone does not
             * carry it. Code that flattens rows must copy it from the enclosing LlkcBean.
             */
            private String xq;
            private List<KcBean> kc;

            public String getXq()
            {
                return xq;
            }

            public List<KcBean> getKc()
            {
                return kc;
            }

            public void setXq(String xq)
            {
                this.xq = xq;
            }

            public void setKc(List<KcBean> kc)
            {
                this.kc = kc;
            }

            public static class KcBean
            {

                /**
                 * All ten fields are Strings, including those the comments below describe as hours
                 * or credit, so totals across rows need parsing and must handle null.
                 */
                private String kclb;
                private String kcmc;
                private String js;
                private String xf;//学分
                private String sj;//实践
                private String zxs;//总学时
                private String zhxs;
                private String sy;//实验
                private String khfs;//考核方式
                private String qt;//其它

                public String getKclb()
                {
                    return kclb;
                }

                public String getKcmc()
                {
                    return kcmc;
                }

                public String getJs()
                {
                    return js;
                }

                public String getXf()
                {
                    return xf;
                }

                public String getSj()
                {
                    return sj;
                }

                public String getZxs()
                {
                    return zxs;
                }

                public String getZhxs()
                {
                    return zhxs;
                }

                public String getSy()
                {
                    return sy;
                }

                public String getKhfs()
                {
                    return khfs;
                }

                public String getQt()
                {
                    return qt;
                }

                public void setKclb(String kclb)
                {
                    this.kclb = kclb;
                }

                public void setKcmc(String kcmc)
                {
                    this.kcmc = kcmc;
                }

                public void setJs(String js)
                {
                    this.js = js;
                }

                public void setXf(String xf)
                {
                    this.xf = xf;
                }

                public void setSj(String sj)
                {
                    this.sj = sj;
                }

                public void setZxs(String zxs)
                {
                    this.zxs = zxs;
                }

                public void setZhxs(String zhxs)
                {
                    this.zhxs = zhxs;
                }

                public void setSy(String sy)
                {
                    this.sy = sy;
                }

                public void setKhfs(String khfs)
                {
                    this.khfs = khfs;
                }

                public void setQt(String qt)
                {
                    this.qt = qt;
                }
            }
        }
    }
}
