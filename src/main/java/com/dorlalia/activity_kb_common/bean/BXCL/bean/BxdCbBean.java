/*
 * Pairs two String values, bxdh and cbsj. They can be supplied together through the two-argument
 * constructor, or set separately after using the empty one.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

public class BxdCbBean {

    private String bxdh;
    private String cbsj;

    public BxdCbBean() {
    }

    public BxdCbBean(String bxdh, String cbsj) {
        this.bxdh = bxdh;
        this.cbsj = cbsj;
    }

    public String getBxdh() {
        return bxdh;
    }

    public String getCbsj() {
        return cbsj;
    }

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public void setCbsj(String cbsj) {
        this.cbsj = cbsj;
    }
}
