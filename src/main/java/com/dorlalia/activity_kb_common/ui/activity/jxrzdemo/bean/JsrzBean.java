/*
 * Describes the same nested shape as GetpyfaBean: resultSet, then llkc entries each holding xq and
 * a kc list of ten-String records. The outer resultSet field is typed GetpyfaBean.ResultSetBean,
 * so getResultSet and setResultSet work with GetpyfaBean's nested classes. The ResultSetBean,
 * LlkcBean and KcBean declared here are separate types that this field never holds.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxrzdemo.bean;

import java.util.List;

//教师日志
public class JsrzBean {
    /**
     * Callers of getResultSet receive GetpyfaBean's types; changing this type to the local
     * ResultSetBean would change what they get.
     */
    private GetpyfaBean.ResultSetBean resultSet;
    
    public GetpyfaBean.ResultSetBean getResultSet() {
        return resultSet;
    }
    
    public void setResultSet(GetpyfaBean.ResultSetBean resultSet) {
        this.resultSet = resultSet;
    }
    
    /**
     * Mirrors GetpyfaBean.ResultSetBean field for field, but the two are unrelated classes, so an
     * instance of one cannot be assigned where the other is expected.
     */
    public static class ResultSetBean {
        /**
         * The list elements are GetpyfaBean's LlkcBean, not the LlkcBean declared below.
         */
        private List<GetpyfaBean.ResultSetBean.LlkcBean> llkc;
        
        public List<GetpyfaBean.ResultSetBean.LlkcBean> getLlkc() {
            return llkc;
        }
        
        public void setLlkc(List<GetpyfaBean.ResultSetBean.LlkcBean> llkc) {
            this.llkc = llkc;
        }
        
        public static class LlkcBean {
            /**
             * Holds GetpyfaBean's KcBean records, not the local KcBean, so this list accepts the
             * same objects as GetpyfaBean's lists.
             */
            private List<GetpyfaBean.ResultSetBean.LlkcBean.KcBean> kc;
            private String xq;
            
            public List<GetpyfaBean.ResultSetBean.LlkcBean.KcBean> getKc() {
                return kc;
            }
            
            public String getXq() {
                return xq;
            }
            
            public void setKc(List<GetpyfaBean.ResultSetBean.LlkcBean.KcBean> kc) {
                this.kc = kc;
            }
            
            public void setXq(String xq) {
                this.xq = xq;
            }
            
            /**
             * Has the same ten String fields and plain accessors as GetpyfaBean's KcBean; the
             * lists in this file are typed with GetpyfaBean's KcBean instead of this class.
             */
            public static class KcBean {
                
                private String js;
                private String kclb;
                private String kcmc;
                private String khfs;
                private String qt;
                private String sj;
                private String sy;
                private String xf;
                private String zhxs;
                private String zxs;
                
                public String getJs() {
                    return js;
                }
                
                public String getKclb() {
                    return kclb;
                }
                
                public String getKcmc() {
                    return kcmc;
                }
                
                public String getKhfs() {
                    return khfs;
                }
                
                public String getQt() {
                    return qt;
                }
                
                public String getSj() {
                    return sj;
                }
                
                public String getSy() {
                    return sy;
                }
                
                public String getXf() {
                    return xf;
                }
                
                public String getZhxs() {
                    return zhxs;
                }
                
                public String getZxs() {
                    return zxs;
                }
                
                public void setJs(String js) {
                    this.js = js;
                }
                
                public void setKclb(String kclb) {
                    this.kclb = kclb;
                }
                
                public void setKcmc(String kcmc) {
                    this.kcmc = kcmc;
                }
                
                public void setKhfs(String khfs) {
                    this.khfs = khfs;
                }
                
                public void setQt(String qt) {
                    this.qt = qt;
                }
                
                public void setSj(String sj) {
                    this.sj = sj;
                }
                
                public void setSy(String sy) {
                    this.sy = sy;
                }
                
                public void setXf(String xf) {
                    this.xf = xf;
                }
                
                public void setZhxs(String zhxs) {
                    this.zhxs = zhxs;
                }
                
                public void setZxs(String zxs) {
                    this.zxs = zxs;
                }
            }
        }
    }
}
