/*
 * Holds seven string fields for one row and orders rows by rq. Each row's sort key comes from
 * PinyinHelper.PinyinSortKey(rq), so a natural-order sort of a list puts the rows in descending
 * order of that key.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

import config.PinyinHelper;

public class CqltjBean implements Comparable<CqltjBean>{
   private String dm;
   private String jc;
   private String qdzt;
   private String rq;
   private String yqdrs;
   private String zc;
   private String zrs;

   //按rq倒序排序
   @Override
   public int compareTo(CqltjBean users) {
       // The other bean's key is compared against this one's, which reverses the natural order:
       // when this key sorts before the other's, the result is positive, so this row goes later in
       // a sorted list.
       return PinyinHelper.PinyinSortKey(users.rq).compareTo(PinyinHelper.PinyinSortKey(rq));
   }


   public String getDm() {
      return dm;
   }

   public String getJc() {
      return jc;
   }

   public String getQdzt() {
      return qdzt;
   }

   public String getRq() {
      return rq;
   }

   public String getYqdrs() {
      return yqdrs;
   }

   public String getZc() {
      return zc;
   }

   public String getZrs() {
      return zrs;
   }

   public void setDm(String dm) {
      this.dm = dm;
   }

   public void setJc(String jc) {
      this.jc = jc;
   }

   public void setQdzt(String qdzt) {
      this.qdzt = qdzt;
   }

   public void setRq(String rq) {
      this.rq = rq;
   }

   public void setYqdrs(String yqdrs) {
      this.yqdrs = yqdrs;
   }

   public void setZc(String zc) {
      this.zc = zc;
   }

   public void setZrs(String zrs) {
      this.zrs = zrs;
   }
}
