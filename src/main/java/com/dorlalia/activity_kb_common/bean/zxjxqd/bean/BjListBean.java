/*
 * Holds a result list whose records each have five string fields. Every field, including rs, is a
 * String, so any numeric use needs parsing by the caller. Getters and setters only store and
 * return references, and both levels implement Serializable.
 */
package com.dorlalia.activity_kb_common.bean.zxjxqd.bean;

import java.io.Serializable;
import java.util.List;

public class BjListBean implements Serializable {
    /**
     * Null until set; setResult stores the caller's own list, so later changes to that list show
     * through getResult.
     */
    private List<ResultBean> result;
    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean implements Serializable {
        private String bjdm;
        private String bjmc;
        private String kinds;
        private String rs;
        private String xnxq;

        public String getBjdm() {
            return bjdm;
        }

        public String getBjmc() {
            return bjmc;
        }

        public String getKinds() {
            return kinds;
        }

        public String getRs() {
            return rs;
        }

        public String getXnxq() {
            return xnxq;
        }

        public void setBjdm(String bjdm) {
            this.bjdm = bjdm;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setKinds(String kinds) {
            this.kinds = kinds;
        }

        public void setRs(String rs) {
            this.rs = rs;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }
    }
}
