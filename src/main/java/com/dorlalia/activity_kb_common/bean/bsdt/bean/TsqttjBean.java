/*
 * Holds a list of ListBean rows, each with the three strings lxdm, lxmc and rs; rs is kept as
 * text, so any arithmetic on it needs parsing first.
 */
package com.dorlalia.activity_kb_common.bean.bsdt.bean;

import java.util.List;

public class TsqttjBean {


    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row of list; each field starts null until its setter runs.
     */
    public static class ListBean {

        private String lxdm;
        private String lxmc;
        private String rs;

        public String getLxdm() {
            return lxdm;
        }

        public String getLxmc() {
            return lxmc;
        }

        public String getRs() {
            return rs;
        }

        public void setLxdm(String lxdm) {
            this.lxdm = lxdm;
        }

        public void setLxmc(String lxmc) {
            this.lxmc = lxmc;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }
    }
}
