package com.dorlalia.activity_kb_common.bean;

/**
 * 滚动选择器的一项：显示内容 showConetnt 与它代表的值 showId。
 */
public class Pickers {
    private String showConetnt;
    private String showId;

    public Pickers(String showConetnt, String showId) {
        this.showConetnt = showConetnt;
        this.showId = showId;
    }

    public String getShowConetnt() {
        return showConetnt;
    }

    public String getShowId() {
        return showId;
    }
}
