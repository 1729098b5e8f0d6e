package com.dorlalia.activity_kb_common.bean.wjsjxx.bean;

import java.util.List;

/**
 * The publisher's questionnaire list (发布者问卷列表): one entry per questionnaire with its title and
 * creation date.
 */
public class FbzwjlbBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String wjbt;
        private String cdate;

        public String getWjbt() {
            return wjbt;
        }

        public String getCdate() {
            return cdate;
        }
    }
}
