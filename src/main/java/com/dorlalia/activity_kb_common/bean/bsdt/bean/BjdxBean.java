package com.dorlalia.activity_kb_common.bean.bsdt.bean;

import java.util.List;

/**
 * Classes the counsellor looks after: list of class code bjdm and name bjmc.
 */
public class BjdxBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String bjdm;
        private String bjmc;

        public String getBjdm() {
            return bjdm;
        }

        public String getBjmc() {
            return bjmc;
        }
    }
}
