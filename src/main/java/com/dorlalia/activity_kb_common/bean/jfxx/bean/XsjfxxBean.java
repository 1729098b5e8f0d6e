/*
 * Stores a three-level tree: a jfxx list of JfxxBean records, each with four Strings (qjje, sjje,
 * xn, yjje) and a detail list of DetailBean pairs (sfbz, sfxm). Every leaf is a String and nothing
 * is parsed or checked, so a caller that needs numbers must convert them itself.
 */
package com.dorlalia.activity_kb_common.bean.jfxx.bean;

import java.util.ArrayList;

public class XsjfxxBean {

    private ArrayList<JfxxBean> jfxx;

    public ArrayList<JfxxBean> getJfxx() {
        return jfxx;
    }

    public void setJfxx(ArrayList<JfxxBean> jfxx) {
        this.jfxx = jfxx;
    }

    public static class JfxxBean {
        private String qjje;
        private String sjje;
        private String xn;
        private String yjje;
        /**
         * Null until setDetail runs; each JfxxBean holds its own list, and getDetail returns that
         * same ArrayList object.
         */
        private ArrayList<DetailBean> detail;

        public ArrayList<DetailBean> getDetail() {
            return detail;
        }

        public String getQjje() {
            return qjje;
        }

        public String getSjje() {
            return sjje;
        }

        public String getXn() {
            return xn;
        }

        public String getYjje() {
            return yjje;
        }

        public void setDetail(ArrayList<DetailBean> detail) {
            this.detail = detail;
        }

        public void setQjje(String qjje) {
            this.qjje = qjje;
        }

        public void setSjje(String sjje) {
            this.sjje = sjje;
        }

        public void setXn(String xn) {
            this.xn = xn;
        }

        public void setYjje(String yjje) {
            this.yjje = yjje;
        }

        /**
         * Static nested inside JfxxBean, so it is named XsjfxxBean.JfxxBean.DetailBean and needs
         * no enclosing instance.
         */
        public static class DetailBean {
            private String sfbz;
            private String sfxm;

            public String getSfbz() {
                return sfbz;
            }

            public String getSfxm() {
                return sfxm;
            }

            public void setSfbz(String sfbz) {
                this.sfbz = sfbz;
            }

            public void setSfxm(String sfxm) {
                this.sfxm = sfxm;
            }
        }
    }
}
