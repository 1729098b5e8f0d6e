/*
 * Holds a list of ZdyViewBean items along with three strings, flag, msg and multisep, none of
 * which is parsed or checked here. Getters and setters only pass references through, and the class
 * does not implement Serializable.
 */
package com.dorlalia.activity_kb_common.bean.zxjxqd.bean;

import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;

import java.util.List;

public class ZdyQDViewReturn {
    /**
     * Null until set; the list is shared with whoever passed it in.
     */
    private List<ZdyViewBean>dataset;
    private String flag;
    private String msg;
    private String multisep;

    public List<ZdyViewBean> getDataset() {
        return dataset;
    }

    public String getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getMultisep() {
        return multisep;
    }

    public void setDataset(List<ZdyViewBean> dataset) {
        this.dataset = dataset;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMultisep(String multisep) {
        this.multisep = multisep;
    }
}
