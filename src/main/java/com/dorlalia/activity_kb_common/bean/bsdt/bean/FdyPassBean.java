/*
 * Pairs two strings, tab and flag, both set by the constructor and changeable later through
 * setters.
 */
package com.dorlalia.activity_kb_common.bean.bsdt.bean;

public class FdyPassBean {
  private String flag;
  private String tab;


  /**
   * Arguments come tab first, then flag, which is the reverse of the field order.
   */
  public FdyPassBean(String tab, String flag) {
    this.flag = flag;
    this.tab = tab;
  }

  public String getFlag() {
    return flag;
  }

  public String getTab() {
    return tab;
  }

  public void setFlag(String flag) {
    this.flag = flag;
  }

  public void setTab(String tab) {
    this.tab = tab;
  }

}
