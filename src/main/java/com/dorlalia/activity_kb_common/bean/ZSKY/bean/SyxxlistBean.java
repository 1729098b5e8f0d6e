package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import com.google.gson.Gson;

import java.util.List;

/**
 * 论文送审列表的一行：详情请求用的 hidekey 与按组显示的 display 内容。
 */
public class SyxxlistBean {

    /**
     * Either plain text or a nested object; getHidekey returns it as text (a nested value as JSON).
     */
    private Object hidekey;
    private List<DisplayBean> display;

    public String getHidekey() {
        if (hidekey instanceof String) {
            return (String) hidekey;
        }
        return new Gson().toJson(hidekey);
    }

    public void setHidekey(Object hidekey) {
        this.hidekey = hidekey;
    }

    public List<DisplayBean> getDisplay() {
        return display;
    }

    public void setDisplay(List<DisplayBean> display) {
        this.display = display;
    }
}
