/*
 * Describes a three-level tree: a wjid plus a list of ListBean groups, each group carrying
 * groupname, groupdm and its own list of GrouplistBean members with four String values. Every
 * level is a plain holder with getters and setters. Lists stay null until set, and the setters
 * keep the caller's list reference rather than copying it.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

import java.util.List;

public class Fwselect {
    private String wjid;

    public String getWjid() {
        return wjid;
    }

    public void setWjid(String wjid) {
        this.wjid = wjid;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    private List<ListBean> list;

    /**
     * Static nested, so a group is created without a Fwselect instance; all its fields start null.
     */
    public static class ListBean {
        private String groupname;

        public String getGroupdm() {
            return groupdm;
        }

        public void setGroupdm(String groupdm) {
            this.groupdm = groupdm;
        }

        private String groupdm;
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
         * Unlike the same-named class in MemberListBean, this one declares only a four-argument
         * constructor, so it has no no-argument form; the two classes are distinct types despite
         * matching fields.
         */
        public static class GrouplistBean {
            private String yhzh;
            private String xm;
            private String state;
            private String xb;

            public GrouplistBean(String yhzh, String xm, String state, String xb) {
                this.yhzh = yhzh;
                this.xm = xm;
                this.state = state;
                this.xb = xb;
            }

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
