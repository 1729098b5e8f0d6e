/*
 * Models a three-level nested payload: a resultSet object holding llkc entries, each pairing a
 * string xq with a list kc of records made of ten String fields. Any object, list or field missing
 * from the input stays null rather than empty, so code walking resultSet, then llkc, then kc must
 * check each level. JsrzBean reuses these nested types for its own resultSet field.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxrzdemo.bean;

import java.util.List;

//获取培养方案实体类
public class GetpyfaBean {
    /**
     * Root holder; getResultSet returns null until it is set.
     */
    private ResultSetBean resultSet;
    
    public ResultSetBean getResultSet() {
        return resultSet;
    }
    
    public void setResultSet(ResultSetBean resultSet) {
        this.resultSet = resultSet;
    }
    
    /**
     * Static nesting lets each level be created without an instance of the class around it.
     */
    public static class ResultSetBean {
        private List<LlkcBean> llkc;
        
        public List<LlkcBean> getLlkc() {
            return llkc;
        }
        
        public void setLlkc(List<LlkcBean> llkc) {
            this.llkc = llkc;
        }
        
        /**
         * One llkc entry: the text xq kept beside its kc list, with nothing here tying the two
         * together or checking them.
         */
        public static class LlkcBean {
            private List<KcBean> kc;
            private String xq;
            
            public List<KcBean> getKc() {
                return kc;
            }
            
            public String getXq() {
                return xq;
            }
            
            public void setKc(List<KcBean> kc) {
                this.kc = kc;
            }
            
            public void setXq(String xq) {
                this.xq = xq;
            }
            
            /**
             * Innermost record; its getters come first and its setters after, both in alphabetical
             * field order.
             */
            public static class KcBean {
                
                /**
                 * All ten fields are plain Strings with no checks or conversion, so values arrive
                 * and leave exactly as set.
                 */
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
