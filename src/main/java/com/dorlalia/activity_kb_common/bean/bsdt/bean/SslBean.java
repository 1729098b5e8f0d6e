package com.dorlalia.activity_kb_common.bean.bsdt.bean;

import java.util.List;

/**
 * Dormitory buildings the counsellor looks after: list of building code buildingdm and name
 * buildname.
 */
public class SslBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String buildingdm;
        private String buildname;

        public String getBuildingdm() {
            return buildingdm;
        }

        public String getBuildname() {
            return buildname;
        }
    }
}
