/*
 * Holds a result list of records with eight string fields. Neither class implements Serializable,
 * so instances cannot go through Java serialization, unlike the neighbouring beans. check is the
 * only field with an initial value; the other seven start null.
 */
package com.dorlalia.activity_kb_common.bean.zxjxqd.bean;

import java.util.List;

public class QdCylbListBean {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    public static class ResultBean {
        private String dm;
        private String fz;
        private String right;
        private String uuid;
        private String xh;
        private String xm;
        private String xxdm;
        /**
         * Starts as "0" on every new instance and keeps that value until setCheck or a mapper
         * assigns another one.
         */
        private String check="0";

        public String getCheck() {
            return check;
        }

        public String getDm() {
            return dm;
        }

        public String getFz() {
            return fz;
        }

        public String getRight() {
            return right;
        }

        public String getUuid() {
            return uuid;
        }

        public String getXh() {
            return xh;
        }

        public String getXm() {
            return xm;
        }

        public String getXxdm() {
            return xxdm;
        }

        /**
         * Accepts any string, null included; nothing here limits the value to "0" or any other
         * flag.
         */
        public void setCheck(String check) {
            this.check = check;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setFz(String fz) {
            this.fz = fz;
        }

        public void setRight(String right) {
            this.right = right;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
        }
    }
}
