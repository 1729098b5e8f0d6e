package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

/**
 * The names offered in a questionnaire type (类型) popup list.
 */
public class LxListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
