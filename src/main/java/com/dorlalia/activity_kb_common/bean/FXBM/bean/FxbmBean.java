/*
 * Holds a response as a list of ResultsetBean rows, each with eight String fields plus two lists,
 * one of YbmxxBean entries and one of KbmxxBean entries. The types only store and return values:
 * nothing is computed, checked or copied. Every field stays null until its setter runs, except the
 * boolean in KbmxxBean, which starts as false. Lists passed to setters are kept by reference, so a
 * caller that edits the list afterwards also edits the bean's contents.
 */
package com.dorlalia.activity_kb_common.bean.FXBM.bean;

import java.util.List;

public class FxbmBean
{

    /**
     * Null until setResultset is called. getResultset returns this same list object, not a copy,
     * so adding to or clearing the returned list changes what the bean holds.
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

    /**
     * Static nested class, so rows can be created without an outer FxbmBean instance, for example
     * when building the list passed to setResultset.
     */
    public static class ResultsetBean
    {

        /**
         * All eight scalar fields here are Strings, so callers compare or parse them as text. An
         * unset field reads as null.
         */
        private String qsxnxq;
        private String isbm;
        private String iskbm;
        private String bmclzt;
        private String bmsjqds;
        private String bmsjqde;
        private String bkbmyy;
        private String issjqdn;
        /**
         * ybmxx and kbmxx are separate lists. Nothing links an entry in one to an entry in the
         * other, and either may be null or empty.
         */
        private List<YbmxxBean> ybmxx;
        private List<KbmxxBean> kbmxx;

        public String getQsxnxq()
        {
            return qsxnxq;
        }

        public String getIsbm()
        {
            return isbm;
        }

        public String getIskbm()
        {
            return iskbm;
        }

        public String getBmclzt()
        {
            return bmclzt;
        }

        public String getBmsjqds()
        {
            return bmsjqds;
        }

        public String getBmsjqde()
        {
            return bmsjqde;
        }

        public String getBkbmyy()
        {
            return bkbmyy;
        }

        public String getIssjqdn()
        {
            return issjqdn;
        }

        public List<YbmxxBean> getYbmxx()
        {
            return ybmxx;
        }

        public List<KbmxxBean> getKbmxx()
        {
            return kbmxx;
        }

        public void setQsxnxq(String qsxnxq)
        {
            this.qsxnxq = qsxnxq;
        }

        public void setIsbm(String isbm)
        {
            this.isbm = isbm;
        }

        public void setIskbm(String iskbm)
        {
            this.iskbm = iskbm;
        }

        public void setBmclzt(String bmclzt)
        {
            this.bmclzt = bmclzt;
        }

        public void setBmsjqds(String bmsjqds)
        {
            this.bmsjqds = bmsjqds;
        }

        public void setBmsjqde(String bmsjqde)
        {
            this.bmsjqde = bmsjqde;
        }

        public void setBkbmyy(String bkbmyy)
        {
            this.bkbmyy = bkbmyy;
        }

        public void setIssjqdn(String issjqdn)
        {
            this.issjqdn = issjqdn;
        }

        public void setYbmxx(List<YbmxxBean> ybmxx)
        {
            this.ybmxx = ybmxx;
        }

        public void setKbmxx(List<KbmxxBean> kbmxx)
        {
            this.kbmxx = kbmxx;
        }

        /**
         * Six fields are KbmxxBean fields with a ybm prefix: ybmgbzydm pairs with gbzydm,
         * ybmnjzymc with njzymc, and so on. ybmqsxnxq and bmsj have no counterpart there, so code
         * moving data between the two types must map names by hand.
         */
        public static class YbmxxBean
        {


            private String ybmzyjj;
            private String ybmgbzydm;
            private String ybmnjzydm;
            private String ybmnjzymc;
            private String ybmssxkmc;
            /**
             * Shares its name, apart from the prefix, with the row-level qsxnxq, but the two are
             * stored separately and nothing keeps them equal.
             */
            private String ybmqsxnxq;
            private String ybmyxbmc;
            private String bmsj;

            public String getYbmzyjj()
            {
                return ybmzyjj;
            }

            public String getYbmgbzydm()
            {
                return ybmgbzydm;
            }

            public String getYbmnjzydm()
            {
                return ybmnjzydm;
            }

            public String getYbmnjzymc()
            {
                return ybmnjzymc;
            }

            public String getYbmssxkmc()
            {
                return ybmssxkmc;
            }

            public String getYbmqsxnxq()
            {
                return ybmqsxnxq;
            }

            public String getYbmyxbmc()
            {
                return ybmyxbmc;
            }

            public String getBmsj()
            {
                return bmsj;
            }

            public void setYbmzyjj(String ybmzyjj)
            {
                this.ybmzyjj = ybmzyjj;
            }

            public void setYbmgbzydm(String ybmgbzydm)
            {
                this.ybmgbzydm = ybmgbzydm;
            }

            public void setYbmnjzydm(String ybmnjzydm)
            {
                this.ybmnjzydm = ybmnjzydm;
            }

            public void setYbmnjzymc(String ybmnjzymc)
            {
                this.ybmnjzymc = ybmnjzymc;
            }

            public void setYbmssxkmc(String ybmssxkmc)
            {
                this.ybmssxkmc = ybmssxkmc;
            }

            public void setYbmqsxnxq(String ybmqsxnxq)
            {
                this.ybmqsxnxq = ybmqsxnxq;
            }

            public void setYbmyxbmc(String ybmyxbmc)
            {
                this.ybmyxbmc = ybmyxbmc;
            }

            public void setBmsj(String bmsj)
            {
                this.bmsj = bmsj;
            }
        }

        /**
         * Holds the six YbmxxBean values without the prefix, and adds isChecked, the only
         * non-String scalar in this file.
         */
        public static class KbmxxBean {
            /**
             * Primitive boolean, so it defaults to false rather than null. A new entry reads as
             * unchecked until setChecked(true) is called.
             */
            private boolean isChecked;
            private String gbzydm;
            private String njzydm;
            private String njzymc;
            private String ssxkmc;
            private String yxbmc;
            private String zyjj;

            /**
             * The accessor pair follows the JavaBeans boolean pattern: isChecked and setChecked
             * both name the property checked, although the field itself is called isChecked.
             */
            public boolean isChecked() {
                return isChecked;
            }

            public void setChecked(boolean checked) {
                isChecked = checked;
            }

            public String getGbzydm() {
                return gbzydm;
            }

            public String getNjzydm() {
                return njzydm;
            }

            public String getNjzymc() {
                return njzymc;
            }

            public String getSsxkmc() {
                return ssxkmc;
            }

            public String getYxbmc() {
                return yxbmc;
            }

            public String getZyjj() {
                return zyjj;
            }

            public void setGbzydm(String gbzydm) {
                this.gbzydm = gbzydm;
            }

            public void setNjzydm(String njzydm) {
                this.njzydm = njzydm;
            }

            public void setNjzymc(String njzymc) {
                this.njzymc = njzymc;
            }

            public void setSsxkmc(String ssxkmc) {
                this.ssxkmc = ssxkmc;
            }

            public void setYxbmc(String yxbmc) {
                this.yxbmc = yxbmc;
            }

            public void setZyjj(String zyjj) {
                this.zyjj = zyjj;
            }
        }
    }
}
