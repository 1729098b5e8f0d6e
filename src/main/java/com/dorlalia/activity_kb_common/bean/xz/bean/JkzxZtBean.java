package com.dorlalia.activity_kb_common.bean.xz.bean;

import java.util.List;

/**
 * The consultation states (咨询状态) offered as a filter of the health-consultation list: one name per
 * entry.
 */
public class JkzxZtBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String zxztmc;

        public String getZxztmc() {
            return zxztmc;
        }
    }
}
