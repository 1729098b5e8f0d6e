package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

/**
 * The people of one class in the 发送对象 (recipients) picker: account, name, sex and whether the
 * person is ticked (state "1"); FsdxBigListBean holds the classes themselves. FsdxListActivity builds both
 * from a MemberListBean reply.
 */
public class FsdxSmallListBean {
    private List<ListBean> list;

    public FsdxSmallListBean(List<ListBean> list) {
        this.list = list;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String userid;
        private String name;
        private String xb;
        private String state;

        public ListBean(String userid, String name, String xb, String state) {
            this.userid = userid;
            this.name = name;
            this.xb = xb;
            this.state = state;
        }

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

        public void setState(String state) {
            this.state = state;
        }
    }
}
