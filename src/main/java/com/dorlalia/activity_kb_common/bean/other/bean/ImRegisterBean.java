/*
 * Wraps a flg string and a DesBean that holds a uid string and a name typed as Object, each read
 * and written through plain getters and setters with no checks.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

/**
 * <Im功能注册的bean类>
 */
public class ImRegisterBean {

    private DesBean des;
    private String flg;

    public DesBean getDes() {
        return des;
    }

    public String getFlg() {
        return flg;
    }

    public void setDes(DesBean des) {
        this.des = des;
    }

    public void setFlg(String flg) {
        this.flg = flg;
    }

    public static class DesBean {

        /**
         * name is declared Object, so it can hold any value or null, and callers must check its
         * runtime type before casting.
         */
        private Object name;
        private String uid;

        public Object getName() {
            return name;
        }

        public String getUid() {
            return uid;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }
    }
}
