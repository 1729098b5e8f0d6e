/*
 * Holds three top-level Strings, bz, flag and yjcs, alongside a list of ResultsetBean rows of
 * three Strings each. GetZysbdBean has the same yjcs and row fields plus zyfxdm, but no bz or
 * flag.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class GetZysbBean
{

    private String bz;
    /**
     * flag and bz sit beside the list rather than in each row, unlike SubmitFxbmBean, where every
     * row has its own pair.
     */
    private String flag;
    private String yjcs;
    private List<ResultsetBean> resultset;

    public String getBz()
    {
        return bz;
    }

    public String getFlag()
    {
        return flag;
    }

    public List<ResultsetBean> getResultset()
    {
        return resultset;
    }

    public String getYjcs()
    {
        return yjcs;
    }

    public void setBz(String bz)
    {
        this.bz = bz;
    }

    public void setFlag(String flag)
    {
        this.flag = flag;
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

        private String zymc;
        private String zydm;
        /**
         * bfb is a String, so any numeric use must parse it and handle null.
         */
        private String bfb;

        public String getZymc()
        {
            return zymc;
        }

        public String getZydm()
        {
            return zydm;
        }

        public String getBfb()
        {
            return bfb;
        }

        public void setZymc(String zymc)
        {
            this.zymc = zymc;
        }

        public void setZydm(String zydm)
        {
            this.zydm = zydm;
        }

        public void setBfb(String bfb)
        {
            this.bfb = bfb;
        }
    }

}
