/*
 * Models a Serializable set of four lists of dm and mc pairs, typed HdlxBean, JslxBean, JybmBean
 * and ZcBean, plus two plain strings, jbr and lsjs. Each list getter returns the stored reference,
 * and each setter replaces it without copying or checking.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

import java.io.Serializable;
import java.util.List;

public class SxtjBean implements Serializable{

    /**
     * The four list fields each hold a different nested type even though all four share the same
     * dm and mc shape, so a List<JslxBean> can be passed only to setJslx.
     */
    private List<HdlxBean> hdlx;
    private String jbr;
    private List<JslxBean> jslx;
    private List<JybmBean> jybm;
    private String lsjs;
    private List<ZcBean> zc;

    public List<HdlxBean> getHdlx() {
        return hdlx;
    }

    public String getJbr() {
        return jbr;
    }

    public List<JslxBean> getJslx() {
        return jslx;
    }

    public List<JybmBean> getJybm() {
        return jybm;
    }

    public String getLsjs() {
        return lsjs;
    }

    public List<ZcBean> getZc() {
        return zc;
    }

    public void setHdlx(List<HdlxBean> hdlx) {
        this.hdlx = hdlx;
    }

    public void setJbr(String jbr) {
        this.jbr = jbr;
    }

    public void setJslx(List<JslxBean> jslx) {
        this.jslx = jslx;
    }

    public void setJybm(List<JybmBean> jybm) {
        this.jybm = jybm;
    }

    public void setLsjs(String lsjs) {
        this.lsjs = lsjs;
    }

    public void setZc(List<ZcBean> zc) {
        this.zc = zc;
    }

    /**
     * Implements Serializable, as the outer class and the other three nested types do, so entries
     * serialize with the outer bean when the lists themselves are serializable.
     */
    public static class HdlxBean implements Serializable{

        private String dm;
        private String mc;

        public String getDm() {
            return dm;
        }

        public String getMc() {
            return mc;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }
    }

    public static class JslxBean implements Serializable{

        private String dm;
        private String mc;

        public String getDm() {
            return dm;
        }

        public String getMc() {
            return mc;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }
    }

    public static class ZcBean implements Serializable{

        private String dm;
        private String mc;

        public String getDm() {
            return dm;
        }

        public String getMc() {
            return mc;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }
    }

    /**
     * Same dm and mc pair as the other three nested classes. Moving a value from one type to
     * another means copying it field by field, since they share no class other than Object and no
     * conversion method exists here.
     */
    public static class JybmBean implements Serializable{

        private String dm;
        private String mc;

        public String getDm() {
            return dm;
        }

        public String getMc() {
            return mc;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }
    }
}
