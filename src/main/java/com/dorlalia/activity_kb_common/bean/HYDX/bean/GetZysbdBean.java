/*
 * Holds a yjcs String and a list of ResultsetBean rows of four Strings each, with no bz or flag
 * field, unlike GetZysbBean. All values are null until set, and the list is kept by reference.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class GetZysbdBean
{

    private List<ResultsetBean> resultset;
    private String yjcs;

    public List<ResultsetBean> getResultset()
    {
        return resultset;
    }

    public String getYjcs()
    {
        return yjcs;
    }

    public void setResultset(List<ResultsetBean> resultset)
    {
        this.resultset = resultset;
    }

    public void setYjcs(String yjcs)
    {
        this.yjcs = yjcs;
    }

    public static class ResultsetBean
    {


        private String zydm;
        private String zymc;
        private String bfb;
        /**
         * zyfxdm is the one row field that GetZysbBean.ResultsetBean lacks. The other three share
         * its names, but the two row types are still distinct classes, so one cannot be passed
         * where the other is expected.
         */
        private String zyfxdm;

        public String getZydm()
        {
            return zydm;
        }

        public String getZymc()
        {
            return zymc;
        }

        public String getBfb()
        {
            return bfb;
        }

        public String getZyfxdm()
        {
            return zyfxdm;
        }

        public void setZydm(String zydm)
        {
            this.zydm = zydm;
        }

        public void setZymc(String zymc)
        {
            this.zymc = zymc;
        }

        public void setBfb(String bfb)
        {
            this.bfb = bfb;
        }

        public void setZyfxdm(String zyfxdm)
        {
            this.zyfxdm = zyfxdm;
        }
    }

}
