package com.dorlalia.activity_kb_common.bean.zspj.bean;

/**
 * One answer text (nr) of a questionnaire's open question, as WjdcWdJgActivity lists them.
 */
public class WdtNrBean {
    private String nr;

    public WdtNrBean(String nr) {
        this.nr = nr;
    }

    public String getNr() {
        return nr;
    }
}
