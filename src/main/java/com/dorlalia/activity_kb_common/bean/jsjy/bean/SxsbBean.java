/*
 * Wraps a list of SxsbListBean pairs, each a sxsb string and a sxsbValue string, kept in a field
 * named DATA.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

import java.util.List;

public class SxsbBean {

    private List<SxsbListBean> DATA;

    /**
     * The accessors are named getSxsbList and setSxsbList, so JavaBeans introspection sees a
     * property sxsbList, while field-level access sees DATA.
     */
    public List<SxsbListBean> getSxsbList() {
        return DATA;
    }

    public void setSxsbList(List<SxsbListBean> DATA) {
        this.DATA = DATA;
    }

    public static class SxsbListBean {

        private String sxsb;
        private String sxsbValue;

        public String getSxsb() {
            return sxsb;
        }

        public String getSxsbValue() {
            return sxsbValue;
        }

        public void setSxsb(String sxsb) {
            this.sxsb = sxsb;
        }

        public void setSxsbValue(String sxsbValue) {
            this.sxsbValue = sxsbValue;
        }
    }
}
