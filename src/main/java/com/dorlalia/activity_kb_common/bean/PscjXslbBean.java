/*
 * Holds one student's entry as strings and gives it a natural order for sorting. The sort key
 * sortStr is built once in the constructor from the converted class name followed by the student
 * number. compareTo compares only that key, so a sorted list groups entries by class key and then
 * by number text.
 */
package com.dorlalia.activity_kb_common.bean;

import config.PinyinHelper;

public class PscjXslbBean implements Comparable<PscjXslbBean>
{

    // 平时成绩map
    private String pscjMap;

    // 课堂类型map
    private String ktlxMap;

    // 课堂表现map
    private String ktbxMap;

    // 课后作业map
    private String khzyMap;
    // 上课情况map
    private String skqdMap;

    // 姓名
    private String xm;

    // 学号
    private String yhxh;

    // 性别
    private String xb;

    // 班级名称
    private String bjmc;

    // 排序键：班级名称转换结果 + 学号
    private String sortStr;

    public PscjXslbBean(String pscjMap, String ktlxMap, String yhxh, String bjmc, String xm, String skqdMap,
                        String xb, String ktbxMap, String khzyMap)
    {
        super();
        this.pscjMap = pscjMap;
        this.ktlxMap = ktlxMap;
        this.yhxh = yhxh;
        this.bjmc = bjmc;
        this.xm = xm;
        this.skqdMap = skqdMap;
        this.xb = xb;
        this.ktbxMap = ktbxMap;
        this.khzyMap = khzyMap;
        // sortStr is computed only here. setBjmc and setYhxh do not rebuild it, so ordering keeps
        // following the old values unless setSortStr is called. A converted key "ab" with yhxh
        // "2021001" gives "ab2021001".
        sortStr = PinyinHelper.PinyinSortKey(bjmc) + yhxh;
    }

    /**
     * Plain String comparison: within one class key, yhxh "10" sorts before "9". A null argument
     * throws NullPointerException.
     */
    @Override
    public int compareTo(PscjXslbBean p)
    {
        return sortStr.compareTo(p.getSortStr());
    }

    public String getBjmc()
    {
        return bjmc;
    }

    public String getKhzyMap()
    {
        return khzyMap;
    }

    public String getKtbxMap()
    {
        return ktbxMap;
    }

    public String getKtlxMap()
    {
        return ktlxMap;
    }

    public String getPscjMap()
    {
        return pscjMap;
    }

    public String getSkqdMap()
    {
        return skqdMap;
    }

    public String getSortStr()
    {
        return sortStr;
    }

    public String getXb()
    {
        return xb;
    }

    public String getXm()
    {
        return xm;
    }

    public String getYhxh()
    {
        return yhxh;
    }

    public void setBjmc(String bjmc)
    {
        this.bjmc = bjmc;
    }

    public void setKhzyMap(String khzyMap)
    {
        this.khzyMap = khzyMap;
    }

    public void setKtbxMap(String ktbxMap)
    {
        this.ktbxMap = ktbxMap;
    }

    public void setKtlxMap(String ktlxMap)
    {
        this.ktlxMap = ktlxMap;
    }

    public void setPscjMap(String pscjMap)
    {
        this.pscjMap = pscjMap;
    }

    public void setSkqdMap(String skqdMap)
    {
        this.skqdMap = skqdMap;
    }

    /**
     * Sets the sort order directly, independent of the current bjmc and yhxh.
     */
    public void setSortStr(String sortStr)
    {
        this.sortStr = sortStr;
    }

    public void setXb(String xb)
    {
        this.xb = xb;
    }

    public void setXm(String xm)
    {
        this.xm = xm;
    }

    public void setYhxh(String yhxh)
    {
        this.yhxh = yhxh;
    }

}
