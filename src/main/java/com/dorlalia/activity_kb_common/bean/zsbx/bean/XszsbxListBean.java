/*
 * Holds one record of results as three header strings (xnxq, xqmc, ssl_mc) plus a list of ListBean
 * rows, each row being a set of mostly string fields. Nothing is computed or checked: values go in
 * through setters and come out through getters unchanged. The header reads and writes ssl_mc
 * through getSslmc and setSslmc, while each row exposes its own ssl_mc under two accessor
 * spellings.
 */
package com.dorlalia.activity_kb_common.bean.zsbx.bean;

import java.util.List;

public class XszsbxListBean {
    private String xnxq;
    private String xqmc;
    private String ssl_mc;
    /**
     * Holds the exact list reference passed to setList, with no copy made; it is null until
     * setList runs, so callers of getList must allow for null.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The accessor name drops the underscore of ssl_mc; the nested row type offers both spellings.
     */
    public String getSslmc(){
        return ssl_mc;
    }
    public String getXnxq(){
        return xnxq;
    }
    public String getXqmc(){
        return xqmc;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }
    public void setSslmc(String ssl_mc){
        this.ssl_mc = ssl_mc;
    }
    public void setXnxq(String xnxq){
        this.xnxq = xnxq;
    }
    public void setXqmc(String xqmc){
        this.xqmc = xqmc;
    }


    public static class ListBean {
        /**
         * The only int field in the row; if never set it reads as 0, not null.
         */
        private int rn;
        //序号
        private String xuh;
        //备注
        private String bz;
        /**
         * Stored as text like the other row fields, so any numeric use needs parsing by the
         * caller.
         */
        private String cj;
        //积分
        private String basepoint;
        //宿舍名称
        private String ss_mc;
        //处罚内容
        private String mc;
        //记录时间
        private String jlsj;
        //日期
        private String rq;
        //性别
        private String xb_m;
        //所属院
        private String ssl_mc;
        //姓名
        private String xm;
        //加分分值
        private String jiaf;
        //减分分值
        private String jianf;
        //处分次数
        private String cs;
        //班级名称
        private String bjmc;
        //纪律惩戒编号
        private String ch_dm;
        //学号
        private String xh;
        /**
         * The only row field with a default: getPoint returns "" rather than null until setPoint
         * is called, while basepoint, also marked 积分, starts null.
         */
        private String point="";//积分

        public String getBasepoint() {
            return basepoint;
        }

        public String getBjmc() {
            return bjmc;
        }

        public String getBz() {
            return bz;
        }

        public String getCh_dm() {
            return ch_dm;
        }

        public String getCj() {
            return cj;
        }

        public String getCs() {
            return cs;
        }

        public String getJiaf() {
            return jiaf;
        }

        public String getJianf() {
            return jianf;
        }

        public String getJlsj() {
            return jlsj;
        }

        public String getMc() {
            return mc;
        }

        public String getPoint() {
            return point;
        }

        public int getRn() {
            return rn;
        }

        public String getRq() {
            return rq;
        }

        public String getSs_mc() {
            return ss_mc;
        }

        /**
         * getSsl_mc and getSslmc below return the same field, so either name reads the 所属院 value.
         */
        public String getSsl_mc() {
            return ssl_mc;
        }

        public String getSslmc() {
            return ssl_mc;
        }

        public String getXb_m() {
            return xb_m;
        }

        public String getXh() {
            return xh;
        }

        public String getXm() {
            return xm;
        }

        public String getXuh() {
            return xuh;
        }

        public void setBasepoint(String basepoint) {
            this.basepoint = basepoint;
        }

        public void setBjmc(String bjmc) {
            this.bjmc = bjmc;
        }

        public void setBz(String bz) {
            this.bz = bz;
        }

        public void setCh_dm(String ch_dm) {
            this.ch_dm = ch_dm;
        }

        public void setCj(String cj) {
            this.cj = cj;
        }

        public void setCs(String cs) {
            this.cs = cs;
        }

        public void setJiaf(String jiaf) {
            this.jiaf = jiaf;
        }

        public void setJianf(String jianf) {
            this.jianf = jianf;
        }

        public void setJlsj(String jlsj) {
            this.jlsj = jlsj;
        }

        public void setMc(String mc) {
            this.mc = mc;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public void setRn(int rn) {
            this.rn = rn;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }

        public void setSs_mc(String ss_mc) {
            this.ss_mc = ss_mc;
        }

        /**
         * setSsl_mc and setSslmc both write ssl_mc, so whichever runs last sets the value.
         */
        public void setSsl_mc(String ssl_mc) {
            this.ssl_mc = ssl_mc;
        }

        public void setSslmc(String ssl_mc) {
            this.ssl_mc = ssl_mc;
        }

        public void setXb_m(String xb_m) {
            this.xb_m = xb_m;
        }

        public void setXh(String xh) {
            this.xh = xh;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public void setXuh(String xuh) {
            this.xuh = xuh;
        }
    }
}
