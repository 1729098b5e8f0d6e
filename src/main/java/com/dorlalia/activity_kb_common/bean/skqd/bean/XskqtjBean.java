package com.dorlalia.activity_kb_common.bean.skqd.bean;

import java.util.List;

/**
 * 签到统计中的一名学生：学号、姓名、性别 xb（"0" 男，"1" 女）及各类考勤异常次数 kqycxx。
 */
public class XskqtjBean {
   private String xh;
   private String xm;
   private String xb;
   private List<KqycxxBean> kqycxx;

   public String getXh() {
      return xh;
   }

   public String getXm() {
      return xm;
   }

   public String getXb() {
      return xb;
   }

   public List<KqycxxBean> getKqycxx() {
      return kqycxx;
   }

   public void setXh(String xh) {
      this.xh = xh;
   }

   public void setXm(String xm) {
      this.xm = xm;
   }

   public void setXb(String xb) {
      this.xb = xb;
   }

   public void setKqycxx(List<KqycxxBean> kqycxx) {
      this.kqycxx = kqycxx;
   }
}
