/*
 * Holds a resultSet list of ResultSetBean rows, and each row has seven text fields and an optional
 * ZdyMenuBean reference. Rows come from either constructor: the empty one leaves everything null,
 * and the other sets only the menu bean, leaving the string fields to be filled later through
 * setters. The outer class and the row class are marked Serializable, and no code here validates
 * or converts any value.
 */
package com.dorlalia.activity_kb_common.bean.jxgc.bean;

import com.dorlalia.activity_kb_common.bean.zdy.ZdyMenuBean;

import java.io.Serializable;
import java.util.List;

public class JxhdStateByKciBean implements Serializable {

    /**
     * Stored and returned by reference, not copied, so edits made through the caller's list show
     * up here.
     */
    private List<ResultSetBean> resultSet;

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public static class ResultSetBean implements Serializable{

        private String jsstate;
        private String jsstatemc;
        private String level;
        private String service;
        private String servicename;
        private String xsstate;
        private String xsstatemc;

        /**
         * Kept apart from the string fields; it is set through the one-argument constructor or
         * setZdyMenuBean, and it is null after the empty constructor.
         */
        private ZdyMenuBean zdyMenuBean;

        /**
         * Needed beside the one-argument constructor, because once any constructor is declared
         * Java no longer supplies a default one; without this line, new ResultSetBean() would not
         * compile.
         */
        public ResultSetBean(){}

        public ResultSetBean(ZdyMenuBean zdyMenuBean){
            this.zdyMenuBean = zdyMenuBean;
        }

        public String getJsstate() {
            return jsstate;
        }

        public String getJsstatemc() {
            return jsstatemc;
        }

        public String getLevel() {
            return level;
        }

        public String getService() {
            return service;
        }

        public String getServicename() {
            return servicename;
        }

        public String getXsstate() {
            return xsstate;
        }

        public String getXsstatemc() {
            return xsstatemc;
        }


        public ZdyMenuBean getZdyMenuBean() {
            return zdyMenuBean;
        }

        public void setJsstate(String jsstate) {
            this.jsstate = jsstate;
        }

        public void setJsstatemc(String jsstatemc) {
            this.jsstatemc = jsstatemc;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setService(String service) {
            this.service = service;
        }

        public void setServicename(String servicename) {
            this.servicename = servicename;
        }

        public void setXsstate(String xsstate) {
            this.xsstate = xsstate;
        }

        public void setXsstatemc(String xsstatemc) {
            this.xsstatemc = xsstatemc;
        }

        public void setZdyMenuBean(ZdyMenuBean zdyMenuBean) {
            this.zdyMenuBean = zdyMenuBean;
        }
    }
}
