/*
 * Carries one order's values as plain strings. An order is either built empty and filled through
 * the setters or built all at once through the ten-argument constructor. No method checks or
 * computes anything, so the relation that the field notes give between dj, gmzs, yhje, total_fee
 * and zje holds only if callers supply matching values. toString prints every field with its name.
 */
package com.dorlalia.activity_kb_common.bean.hdbbean.bean;

public class OrderInfoHdb {
    /**
     * hdbdm : 选择的活动代码
     * dj : 价格
     * zje : (单价X购买张数-优惠金额)
     * yhje : 优惠金额
     * total_fee : (单价X购买张数)
     * gmzs : 购买张数
     * body : 购买详情信息JSON串
     * detail: 购买详情
     * xm: 活动名称
     * payway: 支付方式
     */

    private String hdbdm;
    /**
     * The amounts are strings, so any arithmetic needs parsing by the caller. For example, dj
     * "10", gmzs "2" and yhje "5" give total_fee "20" and zje "15" only when the caller works
     * these out and sets them.
     */
    private String dj;
    private String zje;
    private String yhje;
    private String total_fee;
    private String gmzs;
    private String body;
    private String detail;
    private String xm;
    private String payway;

    /**
     * Leaves every field null. toString then prints each one as the word null inside quotes, for
     * example hdbdm='null'.
     */
    public OrderInfoHdb() {
    }

    /**
     * Arguments are assigned by position. Since all ten are String, mixing up two adjacent
     * arguments still compiles but stores the values in the wrong fields.
     */
    public OrderInfoHdb(String hdbdm, String dj, String zje, String yhje, String total_fee, String gmzs, String body,String detail,String xm,String payway) {
        this.hdbdm = hdbdm;
        this.dj = dj;
        this.zje = zje;
        this.yhje = yhje;
        this.total_fee = total_fee;
        this.gmzs = gmzs;
        this.body = body;
        this.detail = detail;
        this.xm = xm;
        this.payway = payway;
    }

    public String getBody() {
        return body;
    }

    public String getDetail() {
        return detail;
    }

    public String getDj() {
        return dj;
    }
    public String getGmzs() {
        return gmzs;
    }

    public String getHdbdm() {
        return hdbdm;
    }

    public String getPayway() {
        return payway;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getXm() {
        return xm;
    }

    public String getYhje() {
        return yhje;
    }

    public String getZje() {
        return zje;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setDj(String dj) {
        this.dj = dj;
    }

    public void setGmzs(String gmzs) {
        this.gmzs = gmzs;
    }

    public void setHdbdm(String hdbdm) {
        this.hdbdm = hdbdm;
    }

    public void setPayway(String payway) {
        this.payway = payway;
    }

    public void setTotal_fee(String total_fee) {
        this.total_fee = total_fee;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setYhje(String yhje) {
        this.yhje = yhje;
    }

    public void setZje(String zje) {
        this.zje = zje;
    }
    @Override
    public String toString() {
        // Builds the text by concatenation, so a null field appears as null inside quotes instead
        // of throwing.
        return "OrderInfoHdb{" +
                "hdbdm='" + hdbdm + '\'' +
                ", dj='" + dj + '\'' +
                ", zje='" + zje + '\'' +
                ", yhje='" + yhje + '\'' +
                ", total_fee='" + total_fee + '\'' +
                ", gmzs='" + gmzs + '\'' +
                ", body='" + body + '\'' +
                ", detail='" + detail + '\'' +
                ", xm='" + xm + '\'' +
                ", payway='" + payway + '\'' +
                '}';
    }
}
