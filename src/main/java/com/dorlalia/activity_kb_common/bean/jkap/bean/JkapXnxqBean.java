package com.dorlalia.activity_kb_common.bean.jkap.bean;

/**
 * One term of the 监考安排 term list: mc is the tab title, dm the term code.
 */
public class JkapXnxqBean {
    private String mc;
    private String dm;

    public JkapXnxqBean(String mc, String dm) {
        this.mc = mc;
        this.dm = dm;
    }

    public String getMc() {
        return mc;
    }

    public String getDm() {
        return dm;
    }
}
