/*
 * A pair of strings, yhbzkssj and yhbzjssj, kept as unparsed text with no check on their order or
 * format.
 */
package com.dorlalia.activity_kb_common.bean;

public class YhbzsjBean {
    private String yhbzjssj;
    private String yhbzkssj;

    public String getYhbzjssj() {
        return yhbzjssj;
    }

    public String getYhbzkssj() {
        return yhbzkssj;
    }

    public void setYhbzjssj(String yhbzjssj) {
        this.yhbzjssj = yhbzjssj;
    }

    public void setYhbzkssj(String yhbzkssj) {
        this.yhbzkssj = yhbzkssj;
    }

}
