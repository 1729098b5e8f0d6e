package com.dorlalia.activity_kb_common.bean.syddk;

/**
 * One 在线打卡 item of the reply lists (Dataset.dataset, YwsetDate.value): its code, name, time span and
 * state (zt: "1" checked in).
 */
public class ArrayDate {

    private String dm;
    private String mc;
    private String sj;
    private String zt;

    public String getDm() {
        return dm;
    }

    public String getMc() {
        return mc;
    }

    public String getSj() {
        return sj;
    }

    public String getZt() {
        return zt;
    }
}
