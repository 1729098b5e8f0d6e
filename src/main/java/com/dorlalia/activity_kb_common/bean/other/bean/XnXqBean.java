/*
 * Plain container for a SUCCESS string and a list of DATABean entries, each holding three strings,
 * with no logic. getDATA returns the stored list itself, not a copy, so callers that modify it
 * change the bean. DATA is null until set.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

public class XnXqBean {
    private String SUCCESS;
    private List<DATABean> DATA;

    public List<DATABean> getDATA() {
        return DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Static nested, so instances can be created without an enclosing XnXqBean.
     */
    public static class DATABean {
        private String dm;
        private String mc;
        private String dqxq;

        public String getDm() {
            return dm;
        }

        public String getDqxq() {
            return dqxq;
        }

        public String getMc() {
            return mc;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setDqxq(String dqxq) {
            this.dqxq = dqxq;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }
    }
}
