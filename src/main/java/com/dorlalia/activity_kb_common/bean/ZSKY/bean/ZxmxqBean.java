/*
 * Holds a resultset of ResultsetBean records. Each record is a flat set of string fields with two
 * nested lists, one of CyrysetBean entries and one of HzdwsetBean entries. Values are only stored
 * and returned; nothing converts, validates or defaults them, so any field may be null. The
 * toString methods render a record and its lists as text. ZxmxqBean relies on the list's own
 * toString, which in turn calls each element's toString. HzdwsetBean has no toString of its own,
 * so its entries print in Object's default form of class name and hash code.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class ZxmxqBean {

    /**
     * Stays null until set. The getter returns the stored reference, not a copy.
     */
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultsetBean> resultset) {
        this.resultset = resultset;
    }

    /**
     * Prints the list through List.toString. A null list yields ZxmxqBean{resultset=null} and an
     * empty one yields ZxmxqBean{resultset=[]}. Otherwise each element's own toString fills the
     * brackets, separated by a comma and a space.
     */
    @Override
    public String
    toString() {
        return "ZxmxqBean{" +
                "resultset=" + resultset +
                '}';
    }

    /**
     * Amounts and dates such as xmjf, xmjf_zc, pzrq, nyq and nyz are held as raw strings, so no
     * parsing, format or range check happens in this class.
     */
    public static class ResultsetBean {

        private String xmdm;
        private String xmmc;
        private String xmly;
        private String pzrq;
        private String pzwh;
        private String pzbm;
        private String hth;
        private String xmfzrgh;
        private String xmfzrxm;
        private String hdlx;
        private String hzxs;
        private String zzxs;
        private String xmmj;
        private String xkfl1;
        private String xkfl2;
        private String fwhy;
        private String cdbm;
        private String xmjf;
        private String xmjf_zc;
        private String nyq;
        private String nyz;
        /**
         * Both nested lists are kept by reference and may be null. They appear in toString output
         * but are not read by any other logic here.
         */
        private List<CyrysetBean> cyryset;
        private List<HzdwsetBean> hzdwset;

        public String getXmdm() {
            return xmdm;
        }

        public String getXmmc() {
            return xmmc;
        }

        public String getXmly() {
            return xmly;
        }

        public String getPzrq() {
            return pzrq;
        }

        public String getPzwh() {
            return pzwh;
        }

        public String getPzbm() {
            return pzbm;
        }

        public String getHth() {
            return hth;
        }

        public String getXmfzrgh() {
            return xmfzrgh;
        }

        public String getXmfzrxm() {
            return xmfzrxm;
        }

        public String getHdlx() {
            return hdlx;
        }

        public String getHzxs() {
            return hzxs;
        }

        public String getZzxs() {
            return zzxs;
        }

        public String getXmmj() {
            return xmmj;
        }

        public String getXkfl1() {
            return xkfl1;
        }

        public String getXkfl2() {
            return xkfl2;
        }

        public String getFwhy() {
            return fwhy;
        }

        public String getCdbm() {
            return cdbm;
        }

        public String getXmjf() {
            return xmjf;
        }

        public String getXmjf_zc() {
            return xmjf_zc;
        }

        public String getNyq() {
            return nyq;
        }

        public String getNyz() {
            return nyz;
        }

        public List<CyrysetBean> getCyryset() {
            return cyryset;
        }

        public List<HzdwsetBean> getHzdwset() {
            return hzdwset;
        }

        public void setXmdm(String xmdm) {
            this.xmdm = xmdm;
        }

        public void setXmmc(String xmmc) {
            this.xmmc = xmmc;
        }

        public void setXmly(String xmly) {
            this.xmly = xmly;
        }

        public void setPzrq(String pzrq) {
            this.pzrq = pzrq;
        }

        public void setPzwh(String pzwh) {
            this.pzwh = pzwh;
        }

        public void setPzbm(String pzbm) {
            this.pzbm = pzbm;
        }

        public void setHth(String hth) {
            this.hth = hth;
        }

        public void setXmfzrgh(String xmfzrgh) {
            this.xmfzrgh = xmfzrgh;
        }

        public void setXmfzrxm(String xmfzrxm) {
            this.xmfzrxm = xmfzrxm;
        }

        public void setHdlx(String hdlx) {
            this.hdlx = hdlx;
        }

        public void setHzxs(String hzxs) {
            this.hzxs = hzxs;
        }

        public void setZzxs(String zzxs) {
            this.zzxs = zzxs;
        }

        public void setXmmj(String xmmj) {
            this.xmmj = xmmj;
        }

        public void setXkfl1(String xkfl1) {
            this.xkfl1 = xkfl1;
        }

        public void setXkfl2(String xkfl2) {
            this.xkfl2 = xkfl2;
        }

        public void setFwhy(String fwhy) {
            this.fwhy = fwhy;
        }

        public void setCdbm(String cdbm) {
            this.cdbm = cdbm;
        }

        public void setXmjf(String xmjf) {
            this.xmjf = xmjf;
        }

        public void setXmjf_zc(String xmjf_zc) {
            this.xmjf_zc = xmjf_zc;
        }

        public void setNyq(String nyq) {
            this.nyq = nyq;
        }

        public void setNyz(String nyz) {
            this.nyz = nyz;
        }

        public void setCyryset(List<CyrysetBean> cyryset) {
            this.cyryset = cyryset;
        }

        public void setHzdwset(List<HzdwsetBean> hzdwset) {
            this.hzdwset = hzdwset;
        }

        /**
         * Each String field is wrapped in single quotes while the two lists are not, so a null
         * string prints as 'null' but a null list prints as bare null. For example, a record with
         * only xmdm set to "X1" starts ResultsetBean{xmdm='X1', xmmc='null' and ends cyryset=null,
         * hzdwset=null}. A field added to the class does not show up here unless it is also added
         * to this string.
         */
        @Override
        public String toString() {
            return "ResultsetBean{" +
                    "xmdm='" + xmdm + '\'' +
                    ", xmmc='" + xmmc + '\'' +
                    ", xmly='" + xmly + '\'' +
                    ", pzrq='" + pzrq + '\'' +
                    ", pzwh='" + pzwh + '\'' +
                    ", pzbm='" + pzbm + '\'' +
                    ", hth='" + hth + '\'' +
                    ", xmfzrgh='" + xmfzrgh + '\'' +
                    ", xmfzrxm='" + xmfzrxm + '\'' +
                    ", hdlx='" + hdlx + '\'' +
                    ", hzxs='" + hzxs + '\'' +
                    ", zzxs='" + zzxs + '\'' +
                    ", xmmj='" + xmmj + '\'' +
                    ", xkfl1='" + xkfl1 + '\'' +
                    ", xkfl2='" + xkfl2 + '\'' +
                    ", fwhy='" + fwhy + '\'' +
                    ", cdbm='" + cdbm + '\'' +
                    ", xmjf='" + xmjf + '\'' +
                    ", xmjf_zc='" + xmjf_zc + '\'' +
                    ", nyq='" + nyq + '\'' +
                    ", nyz='" + nyz + '\'' +
                    ", cyryset=" + cyryset +
                    ", hzdwset=" + hzdwset +
                    '}';
        }

        /**
         * Partner entry of four string fields. With no toString override, it appears in the parent
         * record's output as its class name plus a hash code rather than its field values.
         */
        public static class HzdwsetBean {

            private String hzdwdm;
            private String hzdwhzfs;
            private String hzdwmc;
            private String hzdwxz;

            public String getHzdwdm() {
                return hzdwdm;
            }

            public String getHzdwhzfs() {
                return hzdwhzfs;
            }

            public String getHzdwmc() {
                return hzdwmc;
            }

            public String getHzdwxz() {
                return hzdwxz;
            }

            public void setHzdwdm(String hzdwdm) {
                this.hzdwdm = hzdwdm;
            }

            public void setHzdwhzfs(String hzdwhzfs) {
                this.hzdwhzfs = hzdwhzfs;
            }

            public void setHzdwmc(String hzdwmc) {
                this.hzdwmc = hzdwmc;
            }

            public void setHzdwxz(String hzdwxz) {
                this.hzdwxz = hzdwxz;
            }
        }

        /**
         * One entry of the cyryset list, made of six string fields. It has its own toString, so
         * its values print readably inside the parent record's output.
         */
        public static class CyrysetBean {

            private String cyrygh;
            private String cyryxm;
            private String cyryxb;
            private String cyryzc;
            private String cyrytrys;
            private String cyrybm;

            public String getCyrygh() {
                return cyrygh;
            }

            public String getCyryxm() {
                return cyryxm;
            }

            public String getCyryxb() {
                return cyryxb;
            }

            public String getCyryzc() {
                return cyryzc;
            }

            public String getCyrytrys() {
                return cyrytrys;
            }

            public String getCyrybm() {
                return cyrybm;
            }

            public void setCyrygh(String cyrygh) {
                this.cyrygh = cyrygh;
            }

            public void setCyryxm(String cyryxm) {
                this.cyryxm = cyryxm;
            }

            public void setCyryxb(String cyryxb) {
                this.cyryxb = cyryxb;
            }

            public void setCyryzc(String cyryzc) {
                this.cyryzc = cyryzc;
            }

            public void setCyrytrys(String cyrytrys) {
                this.cyrytrys = cyrytrys;
            }

            public void setCyrybm(String cyrybm) {
                this.cyrybm = cyrybm;
            }


            /**
             * Uses the same single-quote style as the parent. An entry with only cyryxm set to "A"
             * prints CyrysetBean{cyrygh='null', cyryxm='A', and then the other four fields, each
             * as 'null'.
             */
            @Override
            public String toString() {
                return "CyrysetBean{" +
                        "cyrygh='" + cyrygh + '\'' +
                        ", cyryxm='" + cyryxm + '\'' +
                        ", cyryxb='" + cyryxb + '\'' +
                        ", cyryzc='" + cyryzc + '\'' +
                        ", cyrytrys='" + cyrytrys + '\'' +
                        ", cyrybm='" + cyrybm + '\'' +
                        '}';
            }
        }
    }
}
