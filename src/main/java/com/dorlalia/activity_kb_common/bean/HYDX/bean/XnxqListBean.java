/*
 * Holds a list named xnxq of XnxqBean entries, each with dm, dqxq and mc Strings; the list is
 * stored and returned by reference.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

import java.util.List;

public class XnxqListBean {

    private List<XnxqBean> xnxq;

    public List<XnxqBean> getXnxq() {
        return xnxq;
    }

    public void setXnxq(List<XnxqBean> xnxq) {
        this.xnxq = xnxq;
    }

    public static class XnxqBean {

        private String dm;
        private String dqxq;
        private String mc;

        /**
         * Declaring the two-argument constructor removes Java's implicit default one, so this
         * explicit no-argument constructor keeps setter-based construction working.
         */
        public XnxqBean() {
        }

        /** A fixed choice built in code, such as the 学综/教务/掌上 sources of the survey screens. */
        public XnxqBean(String dm, String mc) {
            // dqxq is not set here and stays null for instances built this way.
            this.dm = dm;
            this.mc = mc;
        }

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
