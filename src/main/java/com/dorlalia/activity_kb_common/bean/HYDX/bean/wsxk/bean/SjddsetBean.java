package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

/**
 * 课程的一条上课时间地点：时间 sj、地点 dd、备注 bz。
 */
public class SjddsetBean {
    private String sj;
    private String dd;
    private String bz;

    public String getSj() {
        return sj;
    }

    public String getDd() {
        return dd;
    }

    public String getBz() {
        return bz;
    }
}
