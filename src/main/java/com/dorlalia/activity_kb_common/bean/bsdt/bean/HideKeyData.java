/*
 * Holds three strings, lczt, wflogid and ywinstanceid, with only the default constructor, so each
 * starts null until its setter runs.
 */
package com.dorlalia.activity_kb_common.bean.bsdt.bean;

public class HideKeyData {
  private String lczt;
  private String wflogid;
  private String ywinstanceid;


  public String getLczt() {
    return lczt;
  }

  public String getWflogid() {
    return wflogid;
  }

  public String getYwinstanceid() {
    return ywinstanceid;
  }

  public void setLczt(String lczt) {
    this.lczt = lczt;
  }

  public void setWflogid(String wflogid) {
    this.wflogid = wflogid;
  }

  public void setYwinstanceid(String ywinstanceid) {
    this.ywinstanceid = ywinstanceid;
  }
}
