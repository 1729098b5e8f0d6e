/*
 * Wraps a list of QdzBean entries with two strings, yqdrs and zrs, that are kept as text rather
 * than numbers, so any arithmetic on them needs parsing first.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

import java.util.List;

public class RetureQdzList {
    private List<QdzBean> qdz;
    private String yqdrs;
    private String zrs;

    public List<QdzBean> getQdz() {
        return qdz;
    }

    public String getYqdrs() {
        return yqdrs;
    }

    public String getZrs() {
        return zrs;
    }

    public void setQdz(List<QdzBean> qdz) {
        this.qdz = qdz;
    }

    public void setYqdrs(String yqdrs) {
        this.yqdrs = yqdrs;
    }

    public void setZrs(String zrs) {
        this.zrs = zrs;
    }
}
