/*
 * Holds a record three levels deep: the outer bean has thirteen String fields and a list of
 * TminfoBean entries, and each TminfoBean keeps a list of TmxxinfoBean options. All three classes
 * implement Serializable, so serializing the outer bean walks both lists, provided the runtime
 * List implementations are serializable too. No level computes or checks anything; every value is
 * returned exactly as stored, and lists are held by reference.
 */
package com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean;

import java.io.Serializable;
import java.util.List;

public class WjxqlbBean implements Serializable {

    /**
     * Every String field starts null; the outer bean has only the implicit no-arg constructor.
     */
    private String dcdxlx;
    private String fqbm;
    private String gxxx;
    private String jsqtx;
    private String jsrq;
    private String ksqtx;
    private String ksrq;
    private String sfjm;
    private String wjbt;
    private String wjid;
    /**
     * Null until setTminfo runs; getTminfo hands back this same list, so a caller that edits it
     * changes the bean's state.
     */
    private List<TminfoBean> tminfo;
    private String wjsm;
    private String wjzt;
    private String xxtxfs;

    public String getDcdxlx() {
        return dcdxlx;
    }

    public String getFqbm() {
        return fqbm;
    }

    public String getGxxx() {
        return gxxx;
    }

    public String getJsqtx() {
        return jsqtx;
    }

    public String getJsrq() {
        return jsrq;
    }

    public String getKsqtx() {
        return ksqtx;
    }

    public String getKsrq() {
        return ksrq;
    }

    public String getSfjm() {
        return sfjm;
    }

    public List<TminfoBean> getTminfo() {
        return tminfo;
    }

    public String getWjbt() {
        return wjbt;
    }

    public String getWjid() {
        return wjid;
    }

    public String getWjsm() {
        return wjsm;
    }

    public String getWjzt() {
        return wjzt;
    }

    public String getXxtxfs() {
        return xxtxfs;
    }

    public void setDcdxlx(String dcdxlx) {
        this.dcdxlx = dcdxlx;
    }

    public void setFqbm(String fqbm) {
        this.fqbm = fqbm;
    }

    public void setGxxx(String gxxx) {
        this.gxxx = gxxx;
    }

    public void setJsqtx(String jsqtx) {
        this.jsqtx = jsqtx;
    }

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public void setKsqtx(String ksqtx) {
        this.ksqtx = ksqtx;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public void setSfjm(String sfjm) {
        this.sfjm = sfjm;
    }

    public void setTminfo(List<TminfoBean> tminfo) {
        this.tminfo = tminfo;
    }

    public void setWjbt(String wjbt) {
        this.wjbt = wjbt;
    }

    public void setWjid(String wjid) {
        this.wjid = wjid;
    }

    public void setWjsm(String wjsm) {
        this.wjsm = wjsm;
    }

    public void setWjzt(String wjzt) {
        this.wjzt = wjzt;
    }

    public void setXxtxfs(String xxtxfs) {
        this.xxtxfs = xxtxfs;
    }

    /**
     * Static nested, built empty through the implicit constructor and filled by setters; it holds
     * seven String fields plus the option list.
     */
    public static class TminfoBean implements Serializable {

        private String need;
        /**
         * need, sxh, zdxz and zsxz are all kept as text, with no parsing or range check here.
         */
        private String sxh;
        private String tg;
        private String tmid;
        private String tx;
        private String zdxz;
        private String zsxz;
        /**
         * Null until setTmxxinfo runs; held by reference like the outer tminfo list.
         */
        private List<TmxxinfoBean> tmxxinfo;

        public String getNeed() {
            return need;
        }

        public String getSxh() {
            return sxh;
        }

        public String getTg() {
            return tg;
        }

        public String getTmid() {
            return tmid;
        }

        public String getTx() {
            return tx;
        }

        public String getZdxz() {
            return zdxz;
        }

        public String getZsxz() {
            return zsxz;
        }

        public List<TmxxinfoBean> getTmxxinfo() {
            return tmxxinfo;
        }

        public void setNeed(String need) {
            this.need = need;
        }

        public void setSxh(String sxh) {
            this.sxh = sxh;
        }

        public void setTg(String tg) {
            this.tg = tg;
        }

        public void setTmid(String tmid) {
            this.tmid = tmid;
        }

        public void setTx(String tx) {
            this.tx = tx;
        }

        public void setZdxz(String zdxz) {
            this.zdxz = zdxz;
        }

        public void setZsxz(String zsxz) {
            this.zsxz = zsxz;
        }

        public void setTmxxinfo(List<TmxxinfoBean> tmxxinfo) {
            this.tmxxinfo = tmxxinfo;
        }

        /**
         * Has only the four-argument constructor and no no-arg one, so any code that builds it
         * must pass all four values; TmxxinfoBeanState has these same fields plus an int state.
         */
        public static class TmxxinfoBean implements Serializable {

            private String xxnr;
            private String rs;
            private String xxid;
            private String xxbh;

            /**
             * Stores each argument as given, nulls included; the setters below can replace any of
             * them later.
             */
            public TmxxinfoBean(String xxnr, String rs, String xxid, String xxbh) {
                this.xxnr = xxnr;
                this.rs = rs;
                this.xxid = xxid;
                this.xxbh = xxbh;
            }

            public String getRs() {
                return rs;
            }

            public String getXxbh() {
                return xxbh;
            }

            public String getXxid() {
                return xxid;
            }

            public String getXxnr() {
                return xxnr;
            }

            public void setRs(String rs) {
                this.rs = rs;
            }

            public void setXxbh(String xxbh) {
                this.xxbh = xxbh;
            }

            public void setXxid(String xxid) {
                this.xxid = xxid;
            }

            public void setXxnr(String xxnr) {
                this.xxnr = xxnr;
            }
        }
    }
}
