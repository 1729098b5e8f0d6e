/*
 * Holds three strings and one ZdyQDViewReturn. The ZdyQDViewReturn is stored in a field named
 * reuslt but is exposed through getDataset and setDataset, so a mapper that binds by field name
 * sees reuslt while one that binds by property sees dataset.
 */
package com.dorlalia.activity_kb_common.bean.zxjxqd.bean;

public class StudentXxBean {
    private String dtsj;
    private String kssj;
    private ZdyQDViewReturn reuslt;
    private String xzjg;

    public ZdyQDViewReturn getDataset() {
        return reuslt;
    }

    public String getDtsj() {
        return dtsj;
    }

    public String getKssj() {
        return kssj;
    }

    public String getXzjg() {
        return xzjg;
    }

    public void setDataset(ZdyQDViewReturn reuslt) {
        this.reuslt = reuslt;
    }

    public void setDtsj(String dtsj) {
        this.dtsj = dtsj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setXzjg(String xzjg) {
        this.xzjg = xzjg;
    }
}
