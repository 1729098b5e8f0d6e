package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

/**
 * One 院系/专业/班级 entry (code dm, name mc) of the activity target tree in HddxYxbTjActivity.
 */
public class YxbBean {
    private String dm;
    private String mc;

    public YxbBean(String dm, String mc) {
        this.dm = dm;
        this.mc = mc;
    }

    public String getDm() {
        return dm;
    }

    public String getMc() {
        return mc;
    }
}
