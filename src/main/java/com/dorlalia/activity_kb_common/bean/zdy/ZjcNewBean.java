/*
 * Holds eight string properties and a list of ZjcBaseBean entries, with plain getters and setters.
 * All values are stored as given: counts and flags stay strings, and nothing checks that the list
 * matches them.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

import java.util.List;

public class ZjcNewBean {

    /**
     * list : [{"analyse":"拓展简约了循环两个的前两个直接删掉就不会出来了，超神了，卧槽","ddsjct":"8:00","jcAnalyse":"拓展兼容了值为空的情况","jcinfo":"6","jssjct":"8:40","skjc":"2","jcstr":"1,2"},{"analyse":"拓展简约了循环两个的前两个直接删掉就不会出来了，超神了，卧槽","ddsjct":"8:00","jcAnalyse":"拓展兼容了值为空的情况","jcinfo":"6","jssjct":"8:40","skjc":"2","jcstr":"3,4"}]
     * pkts :
     * ksxq : 3
     * zwpksfzyjx : true
     * swpkjs :
     * xwpkjs :
     * zspkjs : 0
     * wspkjs : 0
     * zwpkjs : 3
     */

    private String pkts;
    private String ksxq;
    /**
     * The sample value is "true", but it is stored as a String, so callers must compare its text.
     */
    private String zwpksfzyjx;
    private String swpkjs;
    private String xwpkjs;
    /**
     * Like the next two fields, the sample values are digit strings such as "0" and "3", kept as
     * text and not parsed here.
     */
    private String zspkjs;
    private String wspkjs;
    private String zwpkjs;
    /**
     * null until setList is called; each entry carries its own text fields, such as jcstr "1,2" or
     * "3,4" in the sample.
     */
    private List<ZjcBaseBean> list;

    public String getPkts() {
        return pkts;
    }

    public void setPkts(String pkts) {
        this.pkts = pkts;
    }

    public String getKsxq() {
        return ksxq;
    }

    public void setKsxq(String ksxq) {
        this.ksxq = ksxq;
    }

    public String getZwpksfzyjx() {
        return zwpksfzyjx;
    }

    public void setZwpksfzyjx(String zwpksfzyjx) {
        this.zwpksfzyjx = zwpksfzyjx;
    }

    public String getSwpkjs() {
        return swpkjs;
    }

    public void setSwpkjs(String swpkjs) {
        this.swpkjs = swpkjs;
    }

    public String getXwpkjs() {
        return xwpkjs;
    }

    public void setXwpkjs(String xwpkjs) {
        this.xwpkjs = xwpkjs;
    }

    public String getZspkjs() {
        return zspkjs;
    }

    public void setZspkjs(String zspkjs) {
        this.zspkjs = zspkjs;
    }

    public String getWspkjs() {
        return wspkjs;
    }

    public void setWspkjs(String wspkjs) {
        this.wspkjs = wspkjs;
    }

    public String getZwpkjs() {
        return zwpkjs;
    }

    public void setZwpkjs(String zwpkjs) {
        this.zwpkjs = zwpkjs;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<ZjcBaseBean> getList() {
        return list;
    }

    public void setList(List<ZjcBaseBean> list) {
        this.list = list;
    }


}
