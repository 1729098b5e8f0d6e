/*
 * A flat, mutable record of eleven String fields with an all-field constructor and a toString that
 * prints every field. Its fields are exactly GetpyfaBean's KcBean fields plus the xq of the
 * enclosing LlkcBean, so it can hold one course row together with its group's xq.
 */
package com.dorlalia.activity_kb_common.bean.HYDX.bean;

public class ItemBean
{

    private String xq;
    private String kcmc;
    private String xf;
    private String kclb;
    private String khfs;
    private String zxs;
    private String zhxs;
    private String js;
    private String sy;
    private String sj;
    private String qt;

    /**
     * Eleven String parameters in the order xq, kcmc, xf, kclb, khfs, zxs, zhxs, js, sy, sj, qt,
     * which differs from KcBean's field order. The compiler cannot catch a swap, so callers must
     * match this order exactly.
     */
    public ItemBean(String xq, String kcmc, String xf, String kclb, String khfs, String zxs,
                    String zhxs, String js, String sy, String sj, String qt)
    {
        this.xq = xq;
        this.kcmc = kcmc;
        this.xf = xf;
        this.kclb = kclb;
        this.khfs = khfs;
        this.zxs = zxs;
        this.zhxs = zhxs;
        this.js = js;
        this.sy = sy;
        this.sj = sj;
        this.qt = qt;
    }

    public String getJs()
    {
        return js;
    }

    public String getKclb()
    {
        return kclb;
    }

    public String getKcmc()
    {
        return kcmc;
    }

    public String getKhfs()
    {
        return khfs;
    }

    public String getQt()
    {
        return qt;
    }

    public String getSj()
    {
        return sj;
    }

    public String getSy()
    {
        return sy;
    }

    public String getXf()
    {
        return xf;
    }

    public String getXq()
    {
        return xq;
    }

    public String getZhxs()
    {
        return zhxs;
    }

    public String getZxs()
    {
        return zxs;
    }

    public void setJs(String js)
    {
        this.js = js;
    }

    public void setKclb(String kclb)
    {
        this.kclb = kclb;
    }

    public void setKcmc(String kcmc)
    {
        this.kcmc = kcmc;
    }

    public void setKhfs(String khfs)
    {
        this.khfs = khfs;
    }

    public void setQt(String qt)
    {
        this.qt = qt;
    }

    public void setSj(String sj)
    {
        this.sj = sj;
    }

    public void setSy(String sy)
    {
        this.sy = sy;
    }

    public void setXf(String xf)
    {
        this.xf = xf;
    }

    public void setXq(String xq)
    {
        this.xq = xq;
    }

    public void setZhxs(String zhxs)
    {
        this.zhxs = zhxs;
    }

    public void setZxs(String zxs)
    {
        this.zxs = zxs;
    }

    /**
     * Prints the fields in constructor order, each wrapped in single quotes. String concatenation
     * turns a null field into the text null, so an unset kcmc appears as kcmc='null', which looks
     * the same as a real value spelled null.
     */
    @Override
    public String toString()
    {
        return "ItemBean{" +
                "xq='" + xq + '\'' +
                ", kcmc='" + kcmc + '\'' +
                ", xf='" + xf + '\'' +
                ", kclb='" + kclb + '\'' +
                ", khfs='" + khfs + '\'' +
                ", zxs='" + zxs + '\'' +
                ", zhxs='" + zhxs + '\'' +
                ", js='" + js + '\'' +
                ", sy='" + sy + '\'' +
                ", sj='" + sj + '\'' +
                ", qt='" + qt + '\'' +
                '}';
    }
}
