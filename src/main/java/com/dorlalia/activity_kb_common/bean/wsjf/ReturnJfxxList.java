/*
 * Envelope with the same msg, flag, tocken and xxdm strings as JfjlList, but its resultSet holds
 * ResultSetDTO groups. Each group carries group and groupdm strings, a list of ItemsDTO entries
 * and a list of jffsitemDTO entries, so data nests from this envelope through groups down to
 * items. No field is checked or defaulted, so each is null until its setter runs.
 */
package com.dorlalia.activity_kb_common.bean.wsjf;

import java.util.List;

public class ReturnJfxxList {
    private String msg;
    private String flag;
    private String tocken;
    private String xxdm;
    private List<ResultSetDTO> resultSet;

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public List<ResultSetDTO> getResultSet() {
        return resultSet;
    }

    public String getTocken() {
        return tocken;
    }

    public String getXxdm() {
        return xxdm;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResultSet(List<ResultSetDTO> resultSet) {
        this.resultSet = resultSet;
    }

    public void setTocken(String tocken) {
        this.tocken = tocken;
    }

    public void setXxdm(String xxdm) {
        this.xxdm = xxdm;
    }

    /**
     * Static nested, so groups can be created without an outer ReturnJfxxList; items and jffsitem
     * are separate lists with no link between their indexes in this code.
     */
    public static class ResultSetDTO {
        private String group;
        private String groupdm;
        private List<ItemsDTO> items;
        private List<jffsitemDTO> jffsitem;

        public String getGroup() {
            return group;
        }

        public String getGroupdm() {
            return groupdm;
        }

        public List<ItemsDTO> getItems() {
            return items;
        }

        public List<jffsitemDTO> getJffsitem() {
            return jffsitem;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public void setGroupdm(String groupdm) {
            this.groupdm = groupdm;
        }

        public void setItems(List<ItemsDTO> items) {
            this.items = items;
        }

        public void setJffsitem(List<jffsitemDTO> jffsitem) {
            this.jffsitem = jffsitem;
        }

    }
}
