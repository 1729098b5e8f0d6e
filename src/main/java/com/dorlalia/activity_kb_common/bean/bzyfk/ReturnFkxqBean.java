/*
 * Carries a list of FkxqBean under fkxx, stored as given and null until set.
 */
package com.dorlalia.activity_kb_common.bean.bzyfk;

import java.util.List;

public class ReturnFkxqBean {
    private List<FkxqBean> fkxx;

    public List<FkxqBean> getFkxx() {
        return fkxx;
    }

    public void setFkxx(List<FkxqBean> fkxx) {
        this.fkxx = fkxx;
    }
}
