package com.dorlalia.activity_kb_common.bean.wsjf;

/**
 * 缴费项可用的一种支付方式，dm 为方式代码（"wepay"、"alipay"、"pcpay"）。
 */
public class jffsitemDTO {
    private String dm;

    public String getDm() {
        return dm;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }
}
