/*
 * Wraps a list of ListBean records of five strings each. Both the wrapper and the record implement
 * Serializable, so a JcxxBean can be serialized with its list when the list implementation is
 * serializable too.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

import java.io.Serializable;
import java.util.List;

public class JcxxBean implements Serializable{

    /**
     * getList returns the same reference passed to setList, so no copy shields it from outside
     * edits.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable{

        private String xqDm;
        private String jcDm;
        private String zcDm;
        private String info;
        private String skjc;

        public String getInfo() {
            return info;
        }

        public String getJcDm() {
            return jcDm;
        }

        public String getSkjc() {
            return skjc;
        }

        public String getXqDm() {
            return xqDm;
        }

        public String getZcDm() {
            return zcDm;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public void setJcDm(String jcDm) {
            this.jcDm = jcDm;
        }

        public void setSkjc(String skjc) {
            this.skjc = skjc;
        }

        public void setXqDm(String xqDm) {
            this.xqDm = xqDm;
        }

        public void setZcDm(String zcDm) {
            this.zcDm = zcDm;
        }

        /**
         * Prints the fields in declaration order and quotes each value, and an unset field prints
         * as 'null': a record with only info set to A gives ListBean{xqDm='null', jcDm='null',
         * zcDm='null', info='A', skjc='null'}.
         */
        @Override
        public String toString() {
            return "ListBean{" +
                    "xqDm='" + xqDm + '\'' +
                    ", jcDm='" + jcDm + '\'' +
                    ", zcDm='" + zcDm + '\'' +
                    ", info='" + info + '\'' +
                    ", skjc='" + skjc + '\'' +
                    '}';
        }
    }
}
