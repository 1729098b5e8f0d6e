/*
 * Wraps a list of KycgLbBean rows under resultset; the setter stores it and the getter returns
 * that same reference.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class ReturnKycgLb {


    private List<KycgLbBean> resultset;

    public List<KycgLbBean> getResultset() {
        return resultset;
    }

    public void setResultset(List<KycgLbBean> resultset) {
        this.resultset = resultset;
    }

}
