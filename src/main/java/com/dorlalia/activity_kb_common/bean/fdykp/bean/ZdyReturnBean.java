/*
 * Holds a flag, a message, a multisep string and a list of ListBean entries, each wrapping its own
 * list of ZdyViewBean items. Reading one item therefore takes getList().get(i).getItem().get(j).
 */
package com.dorlalia.activity_kb_common.bean.fdykp.bean;

import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;

import java.util.List;

/**
 * 根据自定义字段的格式重定义返回的数据格式获取内容
 **/
public class ZdyReturnBean {
    private String flag;
    private String msg;
    private String multisep;
    private List<ListBean> list;

    public String getFlag() {
        return flag;
    }

    public List<ListBean> getList() {
        return list;
    }

    public String getMsg() {
        return msg;
    }

    public String getMultisep() {
        return multisep;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMultisep(String multisep) {
        this.multisep = multisep;
    }

    /**
     * Both the outer list and each item list may be null when unset, so both levels need a check
     * before indexing.
     */
    public static class ListBean {

        private List<ZdyViewBean> item;

        public List<ZdyViewBean> getItem() {
            return item;
        }

        public void setItem(List<ZdyViewBean> item) {
            this.item = item;
        }

    }
}
