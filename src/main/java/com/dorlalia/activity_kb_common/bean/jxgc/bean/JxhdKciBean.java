/*
 * Holds a response in which the currentsj string sits beside a list of ResultSetBean rows, and
 * each row is a group of text fields for one entry. Every field is a String or a list, starts as
 * null, and is read and written only through plain getters and setters, with no checks or
 * conversion. Both the outer class and the row class implement Serializable, so a whole instance
 * and its rows can go through Java serialization together.
 */
package com.dorlalia.activity_kb_common.bean.jxgc.bean;

import java.io.Serializable;
import java.util.List;

public class JxhdKciBean implements Serializable {

    private String currentsj;
    /**
     * The list reference is stored and returned as given, not copied, so a caller who changes the
     * list after setting it changes what getResultSet returns.
     */
    private List<ResultSetBean> resultSet;

    public String getCurrentsj() {
        return currentsj;
    }

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setCurrentsj(String currentsj) {
        this.currentsj = currentsj;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Static nested class, so rows can be built without an outer instance; it is Serializable on
     * its own, which the outer list needs when it is serialized.
     */
    public static class ResultSetBean implements Serializable{

        /**节次*/
        private String jc;
        /** 上课日期 */
        private String rq;
        /**
         * Unlike the fields around it, it has no descriptive comment; it is only stored, returned
         * and printed by toString.
         */
        private String mdyq;
        /**上课编号*/
        private String sectid;
        /**周次*/
        private String zc;
        /**节次代码*/
        private String jcdm;
        /**上课内容*/
        private String sknr;
        /**状态*/
        private String state;
        /**节次描述*/
        private String jcxxMs;

        public String getJcxxMs() {
            return jcxxMs;
        }

        public void setJcxxMs(String jcxxMs) {
            this.jcxxMs = jcxxMs;
        }

        public String getJc() {
            return jc;
        }

        public String getJcdm() {
            return jcdm;
        }

        public String getMdyq() {
            return mdyq;
        }

        public String getRq() {
            return rq;
        }

        public String getSectid() {
            return sectid;
        }

        public String getSknr() {
            return sknr;
        }

        public String getState() {
            return state;
        }

        public String getZc() {
            return zc;
        }

        public void setJc(String jc) {
            this.jc = jc;
        }

        public void setJcdm(String jcdm) {
            this.jcdm = jcdm;
        }

        public void setMdyq(String mdyq) {
            this.mdyq = mdyq;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }

        public void setSectid(String sectid) {
            this.sectid = sectid;
        }

        public void setSknr(String sknr) {
            this.sknr = sknr;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setZc(String zc) {
            this.zc = zc;
        }

        @Override
        public String toString(){
            // The text comes from plain string concatenation, so a null field prints as null
            // inside the quotes, for example jc='null'; the fields run from jc through state, and
            // jcxxMs, declared after them, is not part of the text.
            return "ResultSetBean{" +
                    "jc='" + jc + '\'' +
                    ", rq='" + rq + '\'' +
                    ", mdyq='" + mdyq + '\'' +
                    ", sectid='" + sectid + '\'' +
                    ", zc='" + zc + '\'' +
                    ", jcdm='" + jcdm + '\'' +
                    ", sknr='" + sknr + '\'' +
                    ", state='" + state + '\'' +
                    '}';
        }
    }
}
