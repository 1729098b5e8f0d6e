/*
 * Has the same group-and-member tree as Fwselect, but with a sendtype string at the top instead of
 * wjid, and groups without a groupdm field. MemberListBean.ListBean and Fwselect.ListBean are
 * separate types, so values cannot pass between them without copying field by field.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

public class MemberListBean {
    private String sendtype;

    public String getSendtype() {
        return sendtype;
    }

    public void setSendtype(String sendtype) {
        this.sendtype = sendtype;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    private List<ListBean> list;

    /**
     * Group holder with groupname and a member list that reads null until setGrouplist runs.
     */
    public static class ListBean {
        private String groupname;

        public String getGroupname() {
            return groupname;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public List<GrouplistBean> getGrouplist() {
            return grouplist;
        }

        public void setGrouplist(List<GrouplistBean> grouplist) {
            this.grouplist = grouplist;
        }

        private List<GrouplistBean> grouplist;

        /**
         * Declares no constructor, so Java supplies a public no-argument one and all four fields
         * start null; members are filled through setters.
         */
        public static class GrouplistBean {
            private String yhzh;
            private String xm;
            private String state;
            private String xb;


            public String getYhzh() {
                return yhzh;
            }

            public void setYhzh(String yhzh) {
                this.yhzh = yhzh;
            }

            public String getXm() {
                return xm;
            }

            public void setXm(String xm) {
                this.xm = xm;
            }

            public String getState() {
                return state;
            }

            public void setState(String state) {
                this.state = state;
            }

            public String getXb() {
                return xb;
            }

            public void setXb(String xb) {
                this.xb = xb;
            }
        }
    }
}
