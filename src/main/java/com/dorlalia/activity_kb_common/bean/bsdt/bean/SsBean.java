package com.dorlalia.activity_kb_common.bean.bsdt.bean;

import java.util.List;

/**
 * Dormitories the counsellor looks after: list of dormitory code ssdm and name ssmc.
 */
public class SsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String ssdm;
        private String ssmc;

        public String getSsdm() {
            return ssdm;
        }

        public String getSsmc() {
            return ssmc;
        }
    }
}
