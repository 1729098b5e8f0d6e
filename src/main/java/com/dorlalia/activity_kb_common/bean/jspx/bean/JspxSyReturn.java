/*
 * Wraps a list of ListBean rows, each a flat set of seventeen String properties with plain
 * accessors and no logic. getList returns the stored list object itself, so callers read and
 * change rows through it. Each row's fields are null until their setters run.
 */
package com.dorlalia.activity_kb_common.bean.jspx.bean;

import java.util.List;

public class JspxSyReturn {
    /**
     * Null, not an empty list, until setList runs, so iterating getList() needs a null check
     * first.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static, so it can be created with new JspxSyReturn.ListBean() and no outer instance. It
     * shares most field names with JspxWpjBean but is a separate type, so a row of one cannot be
     * used as the other without copying each field.
     */
    public static class ListBean {

        private String bjdm;
        private String bjmc;
        private String kcdm;
        private String kcmc;
        private String loginid;
        private String pjfs;
        /**
         * Underscore names such as pjlc_m and xq_m are kept as they stand, giving accessors
         * getPjlc_m and setPjlc_m; any code that matches properties by name must use the
         * underscore form.
         */
        private String pjlc_m;
        private String pjzt_m;
        private String pjztmc;
        private String skbjdf;
        private String skbjdm;
        private String skbjmc;
        private String username;
        private String xn;
        private String xq_m;
        /**
         * skbjdf and xzbjdf are Strings like every other field; this class does no arithmetic or
         * comparison on them, and JspxWpjBean has no fields with these names.
         */
        private String xzbjdf;
        private String yhdm;

        public String getBjdm() {
            return bjdm;
        }

        public void setBjdm(String bjdm) {
            this.bjdm = bjdm;
        }

        public String getBjmc() {
            return bjmc;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public String getKcdm() {
            return kcdm;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public String getLoginid() {
            return loginid;
        }

        public void setLoginid(String loginid) {
            this.loginid = loginid;
        }

        public String getPjfs() {
            return pjfs;
        }

        public void setPjfs(String pjfs) {
            this.pjfs = pjfs;
        }

        public String getPjlc_m() {
            return pjlc_m;
        }

        public void setPjlc_m(String pjlc_m) {
            this.pjlc_m = pjlc_m;
        }

        public String getPjzt_m() {
            return pjzt_m;
        }

        public void setPjzt_m(String pjzt_m) {
            this.pjzt_m = pjzt_m;
        }

        public String getPjztmc() {
            return pjztmc;
        }

        public void setPjztmc(String pjztmc) {
            this.pjztmc = pjztmc;
        }

        public String getSkbjdf() {
            return skbjdf;
        }

        public void setSkbjdf(String skbjdf) {
            this.skbjdf = skbjdf;
        }

        public String getSkbjdm() {
            return skbjdm;
        }

        public void setSkbjdm(String skbjdm) {
            this.skbjdm = skbjdm;
        }

        public String getSkbjmc() {
            return skbjmc;
        }

        public void setSkbjmc(String skbjmc) {
            this.skbjmc = skbjmc;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getXn() {
            return xn;
        }

        public void setXn(String xn) {
            this.xn = xn;
        }

        public String getXq_m() {
            return xq_m;
        }

        public void setXq_m(String xq_m) {
            this.xq_m = xq_m;
        }

        public String getXzbjdf() {
            return xzbjdf;
        }

        public void setXzbjdf(String xzbjdf) {
            this.xzbjdf = xzbjdf;
        }

        public String getYhdm() {
            return yhdm;
        }

        public void setYhdm(String yhdm) {
            this.yhdm = yhdm;
        }
    }
}
