/*
 * Groups JslqjcBean entries under one xnxqdm and xnxqmc pair; it is the middle level between
 * ReturnJslqjcList and JslqjcBean.
 */
package com.dorlalia.activity_kb_common.bean.jslqjc.bean;

import java.util.List;

public class ResultJslqjc {

    private String xnxqdm;
    private String xnxqmc;
    /**
     * Null until setJcset runs; the list is kept and returned by reference.
     */
    private List<JslqjcBean> jcset;

    public String getXnxqdm() {
        return xnxqdm;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }

    public List<JslqjcBean> getJcset() {
        return jcset;
    }

    public void setJcset(List<JslqjcBean> jcset) {
        this.jcset = jcset;
    }
}
