/*
 * Pairs a name string skbjmc with a code string skbj; the only constructor sets both, and setters
 * can replace them later.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

//其他班级
public class QtbjBean {
    private String skbjmc;
    private String skbj;

    /**
     * The name comes first and the code second, so swapping the arguments would store the code in
     * skbjmc.
     */
    public QtbjBean(String mc,String dm){
        this.skbjmc=mc;
        this.skbj=dm;
    }

    public String getSkbj() {
        return skbj;
    }

    public String getSkbjmc() {
        return skbjmc;
    }

    public void setSkbj(String skbj) {
        this.skbj = skbj;
    }

    public void setSkbjmc(String skbjmc) {
        this.skbjmc = skbjmc;
    }
}
