/*
 * Pairs a yccs string with a yclx string, both given to the constructor, plus a ycdm string that
 * starts empty and is set afterwards through setYcdm.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

/**
 考勤异常信息的缺勤次数和缺勤类型的持久化对象
 */
public class KqycxxBean {
    /**
     * Starts as an empty string rather than null, unlike yccs and yclx, which take whatever the
     * constructor receives.
     */
    private String  ycdm="";//异常代码
    private String  yccs;  //异常次数
    private String  yclx;  //异常类型

    public  KqycxxBean(String yccs,String yclx){
              this.yccs=yccs;
              this.yclx=yclx;
    }

    public String getYccs() {
        return yccs;
    }

    public String getYcdm() {
        return ycdm;
    }

    public String getYclx() {
        return yclx;
    }

    public void setYccs(String yccs) {
        this.yccs = yccs;
    }

    public void setYcdm(String ycdm) {
        this.ycdm = ycdm;
    }

    public void setYclx(String yclx) {
        this.yclx = yclx;
    }
}
