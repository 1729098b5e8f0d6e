/*
 * Groups five text values (kbid, kcmc, the period, the major name and a remark), set together
 * through the single constructor and changed one at a time through setters, with no validation on
 * any of them.
 */
package com.dorlalia.activity_kb_common.bean.xjdj.bean;

public class PRHeadBean {

   /**
    * These fields have no access modifier, so other classes in this package can read and write
    * them directly, not only through the accessors below.
    */
   String kbid;
    String kcmc;
    String jc;//节次
    String zymc;//专业名称
    String commit;//备注

    public PRHeadBean(String kbid, String kcmc, String jc, String zymc, String commit) {
        this.kbid = kbid;
        this.kcmc = kcmc;
        this.jc = jc;
        this.zymc = zymc;
        this.commit = commit;
    }

    public String getCommit() {
        return commit;
    }

    public String getJc() {
        return jc;
    }

    public String getKbid() {
        return kbid;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getZymc() {
        return zymc;
    }

    public void setCommit(String commit) {
        this.commit = commit;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public void setKbid(String kbid) {
        this.kbid = kbid;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setZymc(String zymc) {
        this.zymc = zymc;
    }


}
