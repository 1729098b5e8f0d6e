/*
 * Models a response envelope of flag, msg and a list of field descriptors, where each descriptor
 * can carry its own list of code/name options. The three levels nest as QztjBean holding
 * DatasetBean entries holding FieldOptionsBean entries. All three are static nested classes, so
 * inner ones can be created without an outer instance. Every value, including numeric-looking
 * ones, is kept as a String, and the lists stay null until their setters run.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

/**
 * 签到签退具体分析实体类
 */
public class QztjBean {

    private String flag;
    private String msg;
    /**
     * Stored by reference without copying, so changes the caller makes to the list after
     * setDataset show through getDataset.
     */
    private List<DatasetBean> dataset;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<DatasetBean> getDataset() {
        return dataset;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setDataset(List<DatasetBean> dataset) {
        this.dataset = dataset;
    }

    /**
     * One field descriptor with twelve String attributes and an options list. Instances are
     * created as QztjBean.DatasetBean without needing a QztjBean.
     */
    public static class DatasetBean {
        /**
         * field_ywid : YHXH
         * field_zjc : 1
         * field_lable : 用户序号
         * field_ctr : span
         * field_u : int
         * field_need : 1
         * field_l : 100
         * field_gl :
         * field_v_style : hidden="true"
         * field_editflag : 0
         * style :
         * field_options :
         */

        private String field_ywid;
        /**
         * Numeric-looking entries in the sample above, such as field_zjc, field_need, field_l and
         * field_editflag, are Strings here. A value like 100 must be parsed before any arithmetic.
         */
        private String field_zjc;
        private String field_lable;
        private String field_ctr;
        private String field_u;
        private String field_need;
        private String field_l;
        /**
         * field_value is absent from the sample above, so it stays null unless the data or a
         * setter supplies it, and readers should expect null.
         */
        private String field_value;
        /**
         * field_gl and style appear empty in the sample, so an empty String rather than null may
         * be their normal value.
         */
        private String field_gl;
        private String field_v_style;
        private String field_editflag;
        private String style;
        /**
         * Option list for this descriptor. It is null until set and may be empty, so iterate only
         * after a null check.
         */
        private List<FieldOptionsBean> field_options;

        public String getField_ywid() {
            return field_ywid;
        }

        public String getField_zjc() {
            return field_zjc;
        }

        public String getField_lable() {
            return field_lable;
        }

        public String getField_ctr() {
            return field_ctr;
        }

        public String getField_u() {
            return field_u;
        }

        public String getField_need() {
            return field_need;
        }

        public String getField_l() {
            return field_l;
        }

        public String getField_value() {
            return field_value;
        }

        public String getField_gl() {
            return field_gl;
        }

        public String getField_v_style() {
            return field_v_style;
        }

        public String getField_editflag() {
            return field_editflag;
        }

        public String getStyle() {
            return style;
        }

        public List<FieldOptionsBean> getField_options() {
            return field_options;
        }

        public void setField_ywid(String field_ywid) {
            this.field_ywid = field_ywid;
        }

        public void setField_zjc(String field_zjc) {
            this.field_zjc = field_zjc;
        }

        public void setField_lable(String field_lable) {
            this.field_lable = field_lable;
        }

        public void setField_ctr(String field_ctr) {
            this.field_ctr = field_ctr;
        }

        public void setField_u(String field_u) {
            this.field_u = field_u;
        }

        public void setField_need(String field_need) {
            this.field_need = field_need;
        }

        public void setField_l(String field_l) {
            this.field_l = field_l;
        }

        public void setField_value(String field_value) {
            this.field_value = field_value;
        }

        public void setField_gl(String field_gl) {
            this.field_gl = field_gl;
        }

        public void setField_v_style(String field_v_style) {
            this.field_v_style = field_v_style;
        }

        public void setField_editflag(String field_editflag) {
            this.field_editflag = field_editflag;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setField_options(List<FieldOptionsBean> field_options) {
            this.field_options = field_options;
        }

        /**
         * Code/name pair stored as dm and mc. The sample below shows both holding the same text,
         * so neither can be assumed to be a distinct key.
         */
        public static class FieldOptionsBean {
            /**
             * dm : 全周
             * mc : 全周
             */

            private String dm;
            private String mc;

            public String getDm() {
                return dm;
            }

            public String getMc() {
                return mc;
            }

            public void setDm(String dm) {
                this.dm = dm;
            }

            public void setMc(String mc) {
                this.mc = mc;
            }
        }
    }
}
