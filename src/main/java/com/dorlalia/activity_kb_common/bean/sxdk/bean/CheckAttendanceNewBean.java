/*
 * Wraps a list of ResultSetBean records, each a set of twelve string fields with getters and
 * setters. Both classes implement Serializable. The outer bean holds nothing but the resultSet
 * list, which stays null until setResultSet is called.
 */
package com.dorlalia.activity_kb_common.bean.sxdk.bean;

import java.io.Serializable;
import java.util.List;

public class CheckAttendanceNewBean implements Serializable {


    /**
     * Java serialization of the outer bean writes this list object as well. The concrete List and
     * every element in it must therefore be serializable at run time; ResultSetBean is, but the
     * List interface itself does not guarantee it.
     */
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * Declared static so that instances can exist without an enclosing CheckAttendanceNewBean and
     * serialize without carrying one along.
     */
    public static class ResultSetBean implements Serializable {

        private String dkkssj;
        private String dkzt;
        private String dknr;
        private String dkjssj;
        private String check_date;
        private String dkjd;
        private String dkdd;
        private String dkjlxz;
        private String dkjlxzvalue;
        private String dkwd;
        private String dkdm;
        /**
         * Its accessors are named getSfqd and setSfqd. Tools that map by property name therefore
         * see sfqd, while anything that maps by field name sees sfdq.
         */
        private String sfdq;

        public String getCheck_date() {
            return check_date;
        }

        public String getDkdd() {
            return dkdd;
        }

        public String getDkdm() {
            return dkdm;
        }

        public String getDkjd() {
            return dkjd;
        }

        public String getDkjlxz() {
            return dkjlxz;
        }

        public String getDkjlxzvalue() {
            return dkjlxzvalue;
        }

        public String getDkjssj() {
            return dkjssj;
        }

        public String getDkkssj() {
            return dkkssj;
        }

        public String getDknr() {
            return dknr;
        }

        public String getDkwd() {
            return dkwd;
        }

        public String getDkzt() {
            return dkzt;
        }

        public String getSfqd() {
            return sfdq;
        }

        public void setCheck_date(String check_date) {
            this.check_date = check_date;
        }

        public void setDkdd(String dkdd) {
            this.dkdd = dkdd;
        }

        public void setDkdm(String dkdm) {
            this.dkdm = dkdm;
        }

        public void setDkjd(String dkjd) {
            this.dkjd = dkjd;
        }

        public void setDkjlxz(String dkjlxz) {
            this.dkjlxz = dkjlxz;
        }

        public void setDkjlxzvalue(String dkjlxzvalue) {
            this.dkjlxzvalue = dkjlxzvalue;
        }

        public void setDkjssj(String dkjssj) {
            this.dkjssj = dkjssj;
        }

        public void setDkkssj(String dkkssj) {
            this.dkkssj = dkkssj;
        }

        public void setDknr(String dknr) {
            this.dknr = dknr;
        }

        public void setDkwd(String dkwd) {
            this.dkwd = dkwd;
        }

        public void setDkzt(String dkzt) {
            this.dkzt = dkzt;
        }

        public void setSfqd(String sfdq) {
            this.sfdq = sfdq;
        }
    }
}
