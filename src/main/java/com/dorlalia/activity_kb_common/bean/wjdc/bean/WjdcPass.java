/*
 * Pairs an int position with a WjTmBean; the no-arg constructor leaves pos at 0 and bean null.
 */
package com.dorlalia.activity_kb_common.bean.wjdc.bean;

public class WjdcPass {

    private int pos;
    /**
     * Kept by reference, so changes made through it also reach the caller's entry.
     */
    private WjTmBean bean;

    public WjdcPass() {
    }

    public WjdcPass(int pos, WjTmBean bean) {
        this.pos = pos;
        this.bean = bean;
    }

    public WjTmBean getBean() {
        return bean;
    }

    public int getPos() {
        return pos;
    }

    public void setBean(WjTmBean bean) {
        this.bean = bean;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
