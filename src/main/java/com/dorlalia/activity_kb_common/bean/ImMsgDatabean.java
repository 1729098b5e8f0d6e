/*
 * Pairs a message-list DATABean with a time and a key so that lists of these objects can be sorted
 * newest first through compareTo.
 */
package com.dorlalia.activity_kb_common.bean;

import com.dorlalia.activity_kb_common.ui.im.MsgListBean;

/**
 * 本类做时间的排序与取出
 */

public class ImMsgDatabean implements Comparable<ImMsgDatabean>{

    private long time;//时间
    private Integer key;//应该来说是唯一的
    private MsgListBean.DATABean mDATABean;

    public ImMsgDatabean() {
    }

    public ImMsgDatabean(Integer key,long time, MsgListBean.DATABean mDATABean) {
        this.key = key;
        this.time = time;
        this.mDATABean = mDATABean;
    }


    /**
     * Compares the other object's time against this one, so larger times sort earlier. With times
     * 100 and 200, compare(200, 100) is 1 and the entry with 100 goes after. Equal times give 0 on
     * both branches, so key never breaks ties.
     */
    @Override
    public int compareTo(ImMsgDatabean another) {
        // 按时间倒序排列
        int rs;
        rs = Long.compare(another.getTime(), this.getTime());
        if (rs != 0)
            return rs;
        else
            return rs;
    }

    public MsgListBean.DATABean getDATABean() {
        return mDATABean;
    }

    public Integer getKey() {
        return key;
    }

    public long getTime() {
        return time;
    }

    public void setDATABean(MsgListBean.DATABean DATABean) {
        mDATABean = DATABean;
    }

    public void setKey(Integer key) {
        this.key = key;
    }

    public void setTime(long time) {
        this.time = time;
    }


}
