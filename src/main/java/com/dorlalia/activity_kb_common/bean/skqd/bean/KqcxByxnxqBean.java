/*
 * Carries one response made of two Integer values (kqcs and ykqcs), a string xqcql and a list of
 * ResultSetDTO rows, each with five string fields. All values are set and read only through plain
 * accessors, with no checks or defaults.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

import java.util.List;

public class KqcxByxnxqBean {

    /**
     * Boxed Integer rather than int, so a value that was never set stays null, and unboxing it
     * into an int throws NullPointerException.
     */
    private Integer kqcs;
    /**
     * Stays null until setResultSet is called, and the getter returns this same list reference, so
     * a caller that edits the returned list changes this bean's content.
     */
    private List<ResultSetDTO> resultSet;
    private String xqcql;
    private Integer ykqcs;

    public Integer getKqcs() {
        return kqcs;
    }

    public List<ResultSetDTO> getResultSet() {
        return resultSet;
    }

    public String getXqcql() {
        return xqcql;
    }

    public Integer getYkqcs() {
        return ykqcs;
    }

    public void setKqcs(Integer kqcs) {
        this.kqcs = kqcs;
    }

    public void setResultSet(List<ResultSetDTO> resultSet) {
        this.resultSet = resultSet;
    }

    public void setXqcql(String xqcql) {
        this.xqcql = xqcql;
    }

    public void setYkqcs(Integer ykqcs) {
        this.ykqcs = ykqcs;
    }

    /**
     * An inner class rather than a static nested one, so each instance needs an enclosing
     * KqcxByxnxqBean and is created with outer.new ResultSetDTO().
     */
    public class ResultSetDTO {
        private String cqrs;
        private String cqzrs;
        private String jc;
        private String qdqk;
        private String rq;

        public String getCqrs() {
            return cqrs;
        }

        public String getCqzrs() {
            return cqzrs;
        }

        public String getJc() {
            return jc;
        }

        public String getQdqk() {
            return qdqk;
        }

        public String getRq() {
            return rq;
        }

        public void setCqrs(String cqrs) {
            this.cqrs = cqrs;
        }

        public void setCqzrs(String cqzrs) {
            this.cqzrs = cqzrs;
        }

        public void setJc(String jc) {
            this.jc = jc;
        }

        public void setQdqk(String qdqk) {
            this.qdqk = qdqk;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }
    }
}
