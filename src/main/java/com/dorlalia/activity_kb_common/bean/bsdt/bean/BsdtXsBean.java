package com.dorlalia.activity_kb_common.bean.bsdt.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Students of a class (list of account yhzh and name xm). Serializable: the whole bean is handed to
 * the student picker screens as the "list" extra.
 */
public class BsdtXsBean implements Serializable {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String yhzh;
        private String xm;

        public String getYhzh() {
            return yhzh;
        }

        public String getXm() {
            return xm;
        }
    }
}
