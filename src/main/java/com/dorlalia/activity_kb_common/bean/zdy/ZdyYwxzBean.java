package com.dorlalia.activity_kb_common.bean.zdy;

/**
 * 自定义表单返回的业务审核信息 ywxzobj（审核类型、审批方式、流程节点、表单 id 等）。
 */
public class ZdyYwxzBean {

    private String shtype;
    private String spfs;
    private String spzdbj;
    private String nodeid;
    private String placeno;
    private String procid;
    private String wzsh;
    private String lastlevel;
    private String showsh;
    private String formid;

    public String getShtype() {
        return shtype;
    }

    public String getSpfs() {
        return spfs;
    }

    public String getSpzdbj() {
        return spzdbj;
    }

    public String getNodeid() {
        return nodeid;
    }

    public String getPlaceno() {
        return placeno;
    }

    public String getProcid() {
        return procid;
    }

    public String getWzsh() {
        return wzsh;
    }

    public String getLastlevel() {
        return lastlevel;
    }

    public String getShowsh() {
        return showsh;
    }

    public String getFormid() {
        return formid;
    }
}
