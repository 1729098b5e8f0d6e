/*
 * Pairs an int state with a byte array, both set by the constructor; the array is stored and
 * returned as the same object, never copied.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class RxcjBean {

    private int state;
    byte[] result;

    public RxcjBean(int state, byte[] result) {
        this.state = state;
        this.result = result;
    }

    public byte[] getResult() {
        return result;
    }

    public int getState() {
        return state;
    }

    public void setResult(byte[] result) {
        this.result = result;
    }

    public void setState(int state) {
        this.state = state;
    }

}
