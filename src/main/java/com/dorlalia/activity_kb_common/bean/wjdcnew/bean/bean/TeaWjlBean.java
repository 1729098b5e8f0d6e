/*
 * Wraps a list of ListBean rows with nine String fields each, and both levels implement
 * Serializable. The row fields dcnr through xnxq are declared after the accessors, which Java
 * allows without any effect on behaviour.
 */
package com.dorlalia.activity_kb_common.bean.wjdcnew.bean.bean;

import java.io.Serializable;
import java.util.List;

public class TeaWjlBean implements Serializable {

    /**
     * Serializing a TeaWjlBean writes this list too, which succeeds only if the runtime List
     * implementation is serializable, since the List interface itself is not.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Its nine fields match nine of WjdcXqBean's seventeen fields by name and type, so a row
     * carries a subset of that bean.
     */
    public static class ListBean implements Serializable {


        private String dcdx;

        public String getDcdx() {
            return dcdx;
        }

        public String getDcnr() {
            return dcnr;
        }

        public String getFlag() {
            return flag;
        }

        public String getFqbm() {
            return fqbm;
        }

        public String getJssj() {
            return jssj;
        }

        public String getKssj() {
            return kssj;
        }

        public String getWjbt() {
            return wjbt;
        }

        public String getWjid() {
            return wjid;
        }

        public String getXnxq() {
            return xnxq;
        }

        public void setDcdx(String dcdx) {
            this.dcdx = dcdx;
        }

        public void setDcnr(String dcnr) {
            this.dcnr = dcnr;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setFqbm(String fqbm) {
            this.fqbm = fqbm;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public void setKssj(String kssj) {
            this.kssj = kssj;
        }

        public void setWjbt(String wjbt) {
            this.wjbt = wjbt;
        }

        public void setWjid(String wjid) {
            this.wjid = wjid;
        }

        public void setXnxq(String xnxq) {
            this.xnxq = xnxq;
        }


        /**
         * Declared below the methods that use them; a field is visible throughout its class
         * whatever its position.
         */
        private String dcnr;
        private String flag;
        private String fqbm;
        private String jssj;
        private String kssj;
        private String wjbt;
        private String wjid;
        private String xnxq;
    }
}
