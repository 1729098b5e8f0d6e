/*
 * Wraps a single untyped hidekey value, set in the constructor and exposed as Object.
 */
package com.dorlalia.activity_kb_common.bean.bsdt.bean;

public class HidkeyBean {
  private Object hidekey;

  public HidkeyBean(Object hidekey) {
    this.hidekey = hidekey;
  }

  public Object getHidkey() {
    return hidekey;
  }

  public void setHidkey(Object hidekey) {
    this.hidekey = hidekey;
  }

}
