/*
 * Models a response of MSG and SUCCESS strings and a list of DATABean records of ten strings each,
 * with plain getters and setters and a toString on the record. Nothing converts the text fields,
 * so values such as rl or lc stay strings even when they hold digits.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

import java.util.List;

public class KxjsListBean {

    private String MSG;
    private String SUCCESS;
    /**
     * Returned as the same list reference passed to setDATA, so a caller's edits affect this
     * object.
     */
    private List<DATABean> DATA;

    public List<DATABean> getDATA() {
        return DATA;
    }

    public String getMSG() {
        return MSG;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setMSG(String MSG) {
        this.MSG = MSG;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Not Serializable, unlike JssqListBean.DATABean. Its fields are set independently, and jsm
     * and jsmValue are two separate strings that nothing keeps consistent.
     */
    public static class DATABean {

        private String buildingName;
        private String bz;
        private String freeNode;
        private String jslx;
        private String jsm;
        private String jsmValue;
        private String lc;
        private String mph;
        private String rl;
        private String zoneName;

        public String getBuildingName() {
            return buildingName;
        }

        public String getBz() {
            return bz;
        }

        public String getFreeNode() {
            return freeNode;
        }

        public String getJslx() {
            return jslx;
        }

        public String getJsm() {
            return jsm;
        }

        public String getJsmValue() {
            return jsmValue;
        }

        public String getLc() {
            return lc;
        }

        public String getMph() {
            return mph;
        }

        public String getRl() {
            return rl;
        }

        public String getZoneName() {
            return zoneName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setFreeNode(String freeNode) {
            this.freeNode = freeNode;
        }

        public void setJslx(String jslx) {
            this.jslx = jslx;
        }

        public void setJsm(String jsm) {
            this.jsm = jsm;
        }

        public void setJsmValue(String jsmValue) {
            this.jsmValue = jsmValue;
        }

        public void setLc(String lc) {
            this.lc = lc;
        }

        public void setMph(String mph) {
            this.mph = mph;
        }

        public void setRl(String rl) {
            this.rl = rl;
        }

        public void setZoneName(String zoneName) {
            this.zoneName = zoneName;
        }

        /**
         * Lists fields in a fixed order that differs from declaration order, starting with
         * zoneName and buildingName and ending with freeNode. An unset field prints as 'null', so
         * a record with only jsm set to A begins DATABean{zoneName='null', buildingName='null',
         * jsm='A'.
         */
        @Override
        public String toString() {
            return "DATABean{" +
                    "zoneName='" + zoneName + '\'' +
                    ", buildingName='" + buildingName + '\'' +
                    ", jsm='" + jsm + '\'' +
                    ", jsmValue='" + jsmValue + '\'' +
                    ", jslx='" + jslx + '\'' +
                    ", lc='" + lc + '\'' +
                    ", mph='" + mph + '\'' +
                    ", rl='" + rl + '\'' +
                    ", bz='" + bz + '\'' +
                    ", freeNode='" + freeNode + '\'' +
                    '}';
        }
    }
}
