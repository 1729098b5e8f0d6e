package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

/**
 * The people of one class in the 发送对象 (recipients) picker: account, name, sex and whether the
 * person is ticked (state "1"); FsdxBigListBean holds the classes themselves.
 */
public class FsdxSmallListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userid;
        private String name;
        private String xb;
        private String state;

        public String getUserid() {
            return userid;
        }

        public String getName() {
            return name;
        }

        public String getXb() {
            return xb;
        }

        public String getState() {
            return state;
        }
    }
}
