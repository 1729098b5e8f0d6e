/*
 * Wraps a list of the nested ResultSetBean rows, each carrying three strings. The outer toString
 * appends the list, and a standard List prints each row through ResultSetBean.toString, so one
 * call dumps every row.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class XiaoXiBean {

    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    /**
     * A null resultSet prints as "resultSet=null", not as an empty list.
     */
    @Override
    public String toString() {
        return "XiaoXiBean{" +
                "resultSet=" + resultSet +
                '}';
    }

    /**
     * Every field here is a String, unreadnum too, so a caller that wants a count has to parse it
     * and handle null or non-numeric text.
     */
    public static class ResultSetBean {
        private String lx;
        private String lxmc;
        private String unreadnum;

        public String getLx() {
            return lx;
        }

        public String getLxmc() {
            return lxmc;
        }

        public String getUnreadnum() {
            return unreadnum;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public void setLxmc(String lxmc) {
            this.lxmc = lxmc;
        }

        public void setUnreadnum(String unreadnum) {
            this.unreadnum = unreadnum;
        }

        @Override
        public String toString() {
            return "ResultSetBean{" +
                    "lx='" + lx + '\'' +
                    ", lxmc='" + lxmc + '\'' +
                    ", unreadnum='" + unreadnum + '\'' +
                    '}';
        }
    }
}
