/*
 * Wraps a list of result records. Each record holds nineteen string fields and two nested lists:
 * one of CyrysetBean entries with six strings each, and one of HzdwsetBean entries with four. Data
 * moves only through getters and setters, and nothing is parsed, validated or copied. A filled
 * instance is therefore a tree of plain holders whose lists are the very objects passed to the
 * setters. Every field, including the outer resultset and both inner lists, is null until set, so
 * a reader must check each level before looping over it.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;


public class HxmxqBean {

    /**
     * Null until setResultset runs. An absent list and an empty list are different states to a
     * reader, because only the absent one throws when iterated.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    /**
     * Keeps the passed list itself rather than a copy, so adding to or clearing that list
     * afterwards changes what getResultset returns.
     */
    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Static nested class, so it needs no outer HxmxqBean instance and can be created on its own,
     * for example with new HxmxqBean.ResultsetBean().
     */
    public static class ResultsetBean {

        private String cdbm;
        private String fwhy;
        private String hdlx;
        private String hzxs;
        private String nyq;
        private String nyz;
        private String wtdw;
        private String wtrq;
        private String xkfl1;
        private String xkfl2;
        private String xmdm;
        private String xmfzrgh;
        private String xmfzrxm;
        /**
         * xmjf and xmjf_zc are separate strings. Nothing here keeps them in step or parses either
         * one as a number.
         */
        private String xmjf;
        private String xmjf_zc;
        private String xmlx;
        private String xmmc;
        private String xmmj;
        private String zzxs;
        /**
         * Both nested lists start as null, and each setter replaces its list rather than merging
         * into it.
         */
        private List<CyrysetBean> cyryset;
        private List<HzdwsetBean> hzdwset;

        public String getCdbm() {
            return cdbm;
        }

        public void setCdbm(String cdbm) {
            this.cdbm = cdbm;
        }

        public String getFwhy() {
            return fwhy;
        }

        public void setFwhy(String fwhy) {
            this.fwhy = fwhy;
        }

        public String getHdlx() {
            return hdlx;
        }

        public void setHdlx(String hdlx) {
            this.hdlx = hdlx;
        }

        public String getHzxs() {
            return hzxs;
        }

        public void setHzxs(String hzxs) {
            this.hzxs = hzxs;
        }

        /**
         * nyq and nyz are stored as independent strings. No method checks how one relates to the
         * other.
         */
        public String getNyq() {
            return nyq;
        }

        public void setNyq(String nyq) {
            this.nyq = nyq;
        }

        public String getNyz() {
            return nyz;
        }

        public void setNyz(String nyz) {
            this.nyz = nyz;
        }

        public String getWtdw() {
            return wtdw;
        }

        public void setWtdw(String wtdw) {
            this.wtdw = wtdw;
        }

        public String getWtrq() {
            return wtrq;
        }

        public void setWtrq(String wtrq) {
            this.wtrq = wtrq;
        }

        public String getXkfl1() {
            return xkfl1;
        }

        public void setXkfl1(String xkfl1) {
            this.xkfl1 = xkfl1;
        }

        public String getXkfl2() {
            return xkfl2;
        }

        public void setXkfl2(String xkfl2) {
            this.xkfl2 = xkfl2;
        }

        public String getXmdm() {
            return xmdm;
        }

        public void setXmdm(String xmdm) {
            this.xmdm = xmdm;
        }

        public String getXmfzrgh() {
            return xmfzrgh;
        }

        public void setXmfzrgh(String xmfzrgh) {
            this.xmfzrgh = xmfzrgh;
        }

        public String getXmfzrxm() {
            return xmfzrxm;
        }

        public void setXmfzrxm(String xmfzrxm) {
            this.xmfzrxm = xmfzrxm;
        }

        public String getXmjf() {
            return xmjf;
        }

        public void setXmjf(String xmjf) {
            this.xmjf = xmjf;
        }

        public String getXmjf_zc() {
            return xmjf_zc;
        }

        public void setXmjf_zc(String xmjf_zc) {
            this.xmjf_zc = xmjf_zc;
        }

        public String getXmlx() {
            return xmlx;
        }

        public void setXmlx(String xmlx) {
            this.xmlx = xmlx;
        }

        public String getXmmc() {
            return xmmc;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public String getXmmj() {
            return xmmj;
        }

        public void setXmmj(String xmmj) {
            this.xmmj = xmmj;
        }

        public String getZzxs() {
            return zzxs;
        }

        public void setZzxs(String zzxs) {
            this.zzxs = zzxs;
        }

        public List<CyrysetBean> getCyryset() {
            return cyryset;
        }

        /**
         * Stores the caller's list reference without copying or guarding it, so two beans given
         * the same list share its contents.
         */
        public void setCyryset(List<CyrysetBean> cyryset) {
            this.cyryset = cyryset;
        }

        public List<HzdwsetBean> getHzdwset() {
            return hzdwset;
        }

        /**
         * Like setCyryset, keeps the given list by reference. Passing null returns the field to
         * its unset state.
         */
        public void setHzdwset(List<HzdwsetBean> hzdwset) {
            this.hzdwset = hzdwset;
        }

        /**
         * Holds one entry of cyryset: six strings, each with a getter and setter and each null
         * until set. Like the outer class, it is static, so it can be built without a
         * ResultsetBean instance.
         */
        public static class CyrysetBean {

            private String cyrybm;
            private String cyrygh;
            private String cyrytrys;
            private String cyryxb;
            private String cyryxm;
            private String cyryzc;

            public String getCyrybm() {
                return cyrybm;
            }

            public void setCyrybm(String cyrybm) {
                this.cyrybm = cyrybm;
            }

            public String getCyrygh() {
                return cyrygh;
            }

            public void setCyrygh(String cyrygh) {
                this.cyrygh = cyrygh;
            }

            public String getCyrytrys() {
                return cyrytrys;
            }

            public void setCyrytrys(String cyrytrys) {
                this.cyrytrys = cyrytrys;
            }

            public String getCyryxb() {
                return cyryxb;
            }

            public void setCyryxb(String cyryxb) {
                this.cyryxb = cyryxb;
            }

            public String getCyryxm() {
                return cyryxm;
            }

            public void setCyryxm(String cyryxm) {
                this.cyryxm = cyryxm;
            }

            public String getCyryzc() {
                return cyryzc;
            }

            public void setCyryzc(String cyryzc) {
                this.cyryzc = cyryzc;
            }
        }

        /**
         * Holds one entry of hzdwset: four strings, each null until set, stored without checks.
         */
        public static class HzdwsetBean {

            private String hzdwdm;
            private String hzdwhzfs;
            private String hzdwmc;
            private String hzdwxz;

            public String getHzdwdm() {
                return hzdwdm;
            }

            public void setHzdwdm(String hzdwdm) {
                this.hzdwdm = hzdwdm;
            }

            public String getHzdwhzfs() {
                return hzdwhzfs;
            }

            public void setHzdwhzfs(String hzdwhzfs) {
                this.hzdwhzfs = hzdwhzfs;
            }

            public String getHzdwmc() {
                return hzdwmc;
            }

            public void setHzdwmc(String hzdwmc) {
                this.hzdwmc = hzdwmc;
            }

            public String getHzdwxz() {
                return hzdwxz;
            }

            public void setHzdwxz(String hzdwxz) {
                this.hzdwxz = hzdwxz;
            }
        }
    }
}
