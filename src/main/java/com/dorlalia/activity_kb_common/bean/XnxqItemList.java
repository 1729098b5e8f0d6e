/*
 * Wraps a list of XnxqItem, and toString prints the list through each item's own toString.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class XnxqItemList {
    private List<XnxqItem> xnxq;

    public List<XnxqItem> getXnxq() {
        return xnxq;
    }

    public void setXnxq(List<XnxqItem> xnxq) {
        this.xnxq = xnxq;
    }

    @Override
    public String toString() {
        return "XnxqItemList{" +
                "xnxq=" + xnxq +
                '}';
    }
}
