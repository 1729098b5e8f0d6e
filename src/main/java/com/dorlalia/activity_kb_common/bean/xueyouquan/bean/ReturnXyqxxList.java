/*
 * Groups a list of XyqJsxxBean records, one SettingsBean and a yxxsfbzt String. Each getter
 * returns whatever its setter last stored, or null until then, and lists are shared by reference.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import java.util.List;

public class ReturnXyqxxList {

    private List<XyqJsxxBean> js;
    private SettingsBean settings;
    private String yxxsfbzt;

    public List<XyqJsxxBean> getJs() {
        return js;
    }

    public SettingsBean getSettings() {
        return settings;
    }

    public String getYxxsfbzt() {
        return yxxsfbzt;
    }

    public void setJs(List<XyqJsxxBean> js) {
        this.js = js;
    }

    public void setSettings(SettingsBean settings) {
        this.settings = settings;
    }

    public void setYxxsfbzt(String yxxsfbzt) {
        this.yxxsfbzt = yxxsfbzt;
    }

}
