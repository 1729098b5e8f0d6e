package com.dorlalia.activity_kb_common.bean;

/**
 * 网络检测结果："1"为网络可用，"0"为断开。
 */
public class CheckWifiBean {

    private String enable = "0";

    public String getEnable() {
        return enable;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }
}
