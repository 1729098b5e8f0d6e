/*
 * Carries a list of FfBean under fkxx. Collections.sort on that list applies FfBean's descending
 * order.
 */
package com.dorlalia.activity_kb_common.bean.bzyfk;

import java.util.List;

public class ReturnFfBean {
    private List<FfBean> fkxx;

    public List<FfBean> getFkxx() {
        return fkxx;
    }

    public void setFkxx(List<FfBean> fkxx) {
        this.fkxx = fkxx;
    }
}
