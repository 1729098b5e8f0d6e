package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

/**
 * 选课提交结果：flag（"1" 成功）、提示 bz。
 */
public class TjPassBean {
    private String flag;
    private String bz;
    private String xkh;

    public String getFlag() {
        return flag;
    }

    public String getBz() {
        return bz;
    }

    public String getXkh() {
        return xkh;
    }
}
