/*
 * Groups JxpjWjs entries under one evaluation round, identified by term and round codes and names,
 * start and end times, and pjfs. getNewSelect builds a filtered copy that keeps only the entries
 * whose kcmc or jsmc contains a keyword, and compareTo orders rounds by the pinyin sort key of
 * kssj. The constructor does not set kcSet, so setKcSet must run before getNewSelect, which loops
 * over it.
 */
package com.dorlalia.activity_kb_common.bean.zspj.bean;

import java.util.ArrayList;
import java.util.List;

import config.PinyinHelper;

public class ListJxpjWjs implements Comparable<ListJxpjWjs>{
    private String xnxqdm;//学年学期代码
    private String xnxqmc;//学年学期名称
    private String pjlcdm;//评价轮次代码
    private String pjlcmc;//评价轮次名称
    private String kssj;//开始时间
    private String jssj;//结束时间
    private String pjfs;//评价方式
    private List<JxpjWjs> kcSet;

    public ListJxpjWjs(String xnxqdm, String xnxqmc, String pjlcdm, String pjlcmc, String kssj, String jssj,String pjfs) {
        this.xnxqdm = xnxqdm;
        this.xnxqmc = xnxqmc;
        this.pjlcdm = pjlcdm;
        this.pjlcmc = pjlcmc;
        this.kssj = kssj;
        this.jssj = jssj;
        this.pjfs = pjfs;
    }
    /**
     * Example: given entries with kcmc "高数" and "英语", the keyword "英" keeps only the second; a
     * keyword that matches nothing returns null rather than an empty group.
     */
    public ListJxpjWjs getNewSelect(String keywords){
        // The copy reuses the seven header values and gets a new list, so the original kcSet is
        // left unchanged; matching JxpjWjs objects are shared, not cloned.
        ListJxpjWjs ljw = new ListJxpjWjs(xnxqdm,xnxqmc,pjlcdm,pjlcmc,kssj,jssj,pjfs);
        List<JxpjWjs> earch = new ArrayList<>();
        for(JxpjWjs jw:kcSet) {
            // kcmc and jsmc must be non-null for every entry, because contains is called on each;
            // matching is a plain case-sensitive substring test.
            if (jw.getKcmc().contains(keywords)||jw.getJsmc().contains(keywords))
                earch.add(jw);
        }
        ljw.setKcSet(earch);
        // Callers must check for null, which is returned when no entry matched.
        return earch.size()>0?ljw:null;
    }
    @Override
    public int compareTo(ListJxpjWjs o) {
        // kssj is compared through the pinyin sort key as text, not parsed as a date.
        return PinyinHelper.PinyinSortKey(kssj).compareTo(PinyinHelper.PinyinSortKey(o.kssj));
    }

    public String getJssj() {
        return jssj;
    }

    public List<JxpjWjs> getKcSet() {
        return kcSet;
    }

    public String getKssj() {
        return kssj;
    }

    public String getPjfs() {
        return pjfs;
    }

    public String getPjlcdm() {
        return pjlcdm;
    }

    public String getPjlcmc() {
        return pjlcmc;
    }

    public String getXnxqdm() {
        return xnxqdm;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public void setKcSet(List<JxpjWjs> kcSet) {
        this.kcSet = kcSet;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setPjfs(String pjfs) {
        this.pjfs = pjfs;
    }

    public void setPjlcdm(String pjlcdm) {
        this.pjlcdm = pjlcdm;
    }

    public void setPjlcmc(String pjlcmc) {
        this.pjlcmc = pjlcmc;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }
}
