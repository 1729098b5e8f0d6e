/*
 * Wraps a list of ZbktSkbjBean under a single skbj field, which is null until set.
 */
package com.dorlalia.activity_kb_common.bean.zbkt.bean;

import java.util.List;

public class ReturnZbktSkbjBean {
    private List<ZbktSkbjBean> skbj;

    public List<ZbktSkbjBean> getSkbj() {
        return skbj;
    }

    public void setSkbj(List<ZbktSkbjBean> skbj) {
        this.skbj = skbj;
    }
}
