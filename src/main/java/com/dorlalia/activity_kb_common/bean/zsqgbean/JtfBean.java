/*
 * Holds one entry's strings, each starting as an empty string except isWebUrl. getTj serves as a
 * pre-submit check that shows a short toast for the first blank required field and returns whether
 * all passed. The attachment address lives in fjurl but is read and written through getImageUrl
 * and setImageUrl. Setters accept any string, null included.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import android.content.Context;
import android.widget.Toast;

public class JtfBean {

    private String dm = "";// 代码
    private String sy = "";// 事由
    private String jtgj = "";// 交通工具名称
    private String jtgjdm = "";// 交通工具代码
    private String fy = "";// 费用
    private String jtfsms = "";// 车次/航班号/交通路线
    private String cfsj = "";// 出发时间
    private String ddsj = "";// 到达时间
    private String cfdd = "";// 出发地点
    private String dddd = "";// 到达地点
    private String fjurl = "";//附件url
    /**
     * Unlike the other fields, this one starts as "1" rather than empty, and getTj never checks
     * it.
     */
    private String isWebUrl= "1";

    /**
     * Checks nine fields in a fixed order and stops at the first one that is empty after trimming,
     * so a value of only spaces fails too. With sy set to x and jtgj left at its default, the
     * second toast is shown and false is returned without looking at fy or later fields. dm,
     * jtgjdm and isWebUrl are not checked. A field set to null makes trim throw a
     * NullPointerException. ctx is used only for Toast, so the call belongs on a thread that can
     * show toasts, normally the main thread.
     */
    public boolean getTj(Context ctx) {
        if (sy.trim().length() == 0) {
            Toast.makeText(ctx, "事由不可以为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (jtgj.trim().length() == 0) {
            Toast.makeText(ctx, "交通工具不可以为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (fy.trim().length() == 0) {
            Toast.makeText(ctx, "票面费用不可以为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (jtfsms.trim().length() == 0) {
            Toast.makeText(ctx, "车次/航班号/交通路线 不可以为空", Toast.LENGTH_SHORT)
                    .show();
            return false;
        }
        if (cfsj.trim().length() == 0) {
            Toast.makeText(ctx, "出发时间不可以为空", Toast.LENGTH_SHORT).show();
            return false;
        }

        if (ddsj.trim().length() == 0) {
            Toast.makeText(ctx, "到达时间不可以为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (cfdd.trim().length() == 0) {
            Toast.makeText(ctx, "出发地点不可以为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (dddd.trim().length() == 0) {
            Toast.makeText(ctx, "到达地点不可以为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (fjurl.trim().length() == 0) {
            Toast.makeText(ctx, "附件不可以为空", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    public String getCfdd() {
        return cfdd;
    }

    public String getCfsj() {
        return cfsj;
    }

    public String getDddd() {
        return dddd;
    }

    public String getDdsj() {
        return ddsj;
    }

    public String getDm() {
        return dm;
    }

    public String getFy() {
        return fy;
    }

    /**
     * Returns fjurl; the method name differs from the field, so a search for fjurl will not find
     * callers that read it here.
     */
    public String getImageUrl() {
        return fjurl;
    }

    public String getIsWebUrl() {
        return isWebUrl;
    }

    public String getJtfsms() {
        return jtfsms;
    }

    public String getJtgj() {
        return jtgj;
    }

    public String getJtgjdm() {
        return jtgjdm;
    }

    public String getSy() {
        return sy;
    }

    public void setCfdd(String cfdd) {
        this.cfdd = cfdd;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public void setDddd(String dddd) {
        this.dddd = dddd;
    }

    public void setDdsj(String ddsj) {
        this.ddsj = ddsj;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setFy(String fy) {
        this.fy = fy;
    }

    public void setImageUrl(String fjurl) {
        this.fjurl = fjurl;
    }

    public void setIsWebUrl(String isWebUrl) {
        this.isWebUrl = isWebUrl;
    }

    public void setJtfsms(String jtfsms) {
        this.jtfsms = jtfsms;
    }

    public void setJtgj(String jtgj) {
        this.jtgj = jtgj;
    }

    public void setJtgjdm(String jtgjdm) {
        this.jtgjdm = jtgjdm;
    }

    public void setSy(String sy) {
        this.sy = sy;
    }

    @Override
    public String toString() {
        return "JtfBean{" +
                "dm='" + dm + '\'' +
                ", sy='" + sy + '\'' +
                ", jtgj='" + jtgj + '\'' +
                ", jtgjdm='" + jtgjdm + '\'' +
                ", fy='" + fy + '\'' +
                ", jtfsms='" + jtfsms + '\'' +
                ", cfsj='" + cfsj + '\'' +
                ", ddsj='" + ddsj + '\'' +
                ", cfdd='" + cfdd + '\'' +
                ", dddd='" + dddd + '\'' +
                '}';
    }
}
