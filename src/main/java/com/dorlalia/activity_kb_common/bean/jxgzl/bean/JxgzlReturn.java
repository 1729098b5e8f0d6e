package com.dorlalia.activity_kb_common.bean.jxgzl.bean;

import java.util.List;

/**
 * 教学工作量 term list reply: the xnxq array of terms.
 */
public class JxgzlReturn {
    private List<XnxqBean> xnxq;

    public List<XnxqBean> getXnxq() {
        return xnxq;
    }

    public void setXnxq(List<XnxqBean> xnxq) {
        this.xnxq = xnxq;
    }
}
