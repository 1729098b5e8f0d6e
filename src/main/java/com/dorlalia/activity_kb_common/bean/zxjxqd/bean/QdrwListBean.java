/*
 * Holds a response made of an int count, a string fwqrq and a list of ResultBean records with
 * eight string fields each. Nothing ties count to the list: each value is stored and returned on
 * its own, so count can differ from result.size() and callers should not assume they match.
 * Getters and setters pass references straight through, and both classes implement Serializable.
 */
package com.dorlalia.activity_kb_common.bean.zxjxqd.bean;

import java.io.Serializable;
import java.util.List;

public class QdrwListBean implements Serializable {

    /**
     * A primitive int, so it reads 0 rather than null when never set, and that cannot be told
     * apart from an explicit count of zero.
     */
    private int count;
    /**
     * Kept as a raw string with no parsing or format check here.
     */
    private String fwqrq;
    /**
     * Null until set; the list reference is stored, not copied.
     */
    private List<ResultBean> result;

    public int getCount() {
        return count;
    }

    public String getFwqrq() {
        return fwqrq;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setFwqrq(String fwqrq) {
        this.fwqrq = fwqrq;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One record of the result list; every field, dtsj and kssj included, is a raw String, so any
     * ordering or arithmetic on them needs parsing by the caller.
     */
    public static class ResultBean implements Serializable {
        private String des;
        private String dm;
        private String dtsj;
        private String fbruuid;
        private String jsdm;
        private String kssj;
        private String skbjdm;
        private String xnxq;

        public String getDes() {
            return des;
        }

        public String getDm() {
            return dm;
        }

        public String getDtsj() {
            return dtsj;
        }

        public String getFbruuid() {
            return fbruuid;
        }

        public String getJsdm() {
            return jsdm;
        }

        public String getKssj() {
            return kssj;
        }

        public String getSkbjdm() {
            return skbjdm;
        }

        public String getXnxq() {
            return xnxq;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setDtsj(String dtsj) {
            this.dtsj = dtsj;
        }

        public void setFbruuid(String fbruuid) {
            this.fbruuid = fbruuid;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }

        public void setKssj(String kssj) {
            this.kssj = kssj;
        }

        public void setSkbjdm(String skbjdm) {
            this.skbjdm = skbjdm;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }
    }
}
