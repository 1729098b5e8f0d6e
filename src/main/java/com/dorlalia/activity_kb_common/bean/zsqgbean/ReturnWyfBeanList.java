/*
 * Carries a list of WyfBean records, each holding text fields that start empty, and checks that
 * the required ones are filled before the record is used. A caller fills a record through its
 * setters and then calls getTj with an Android Context. The first empty field stops the check and
 * shows one short toast. The attachment sits in fjurl and is reached only through getImageUrl and
 * setImageUrl.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

public class ReturnWyfBeanList {

    /**
     * Null until setResult runs; the getter returns the stored list itself, not a copy.
     */
    private List<WyfBean> result;

    public List<WyfBean> getResult() {
        return result;
    }

    public void setResult(List<WyfBean> result) {
        this.result = result;
    }

    public static class WyfBean {

        /**
         * Empty-string defaults let getTj call trim() without a null check; passing null to the
         * setter of any checked field would make getTj throw NullPointerException.
         */
        private String dm ="";
        private String sy ="";
        private String wylx ="";
        private String pzr ="";
        /**
         * wylxdm is kept beside wylx, but getTj checks only wylx, so an empty wylxdm never blocks
         * the record.
         */
        private String wylxdm ="";
        private String wynr = "";
        private String dj = "";
        private String ys = "";
        private String fs = "";
        private String fy = "";

        private String fjurl = "";

        /**
         * Defaults to "1"; getTj and toString both ignore it.
         */
        private String isWebUrl = "1";

        // Validates the required fields, showing a toast for the first empty one
        public boolean getTj(Context context) {

            // Checks follow this order, not the field order: fy is tested before pzr, so with both
            // empty the user sees the toast for fy first. trim() makes whitespace-only values
            // count as empty.
            if("".equals(sy.trim())){
                Toast.makeText(context,"事由不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(wylx.trim())){
                Toast.makeText(context,"文印类型不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(fy.trim())){
                Toast.makeText(context,"费用不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(pzr.trim())){
                Toast.makeText(context,"批准人不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(wynr.trim())){
                Toast.makeText(context,"文印内容不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(dj.trim())){
                Toast.makeText(context,"单价不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(ys.trim())){
                Toast.makeText(context,"页数不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(fs.trim())){
                Toast.makeText(context,"份数不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }

            // fjurl is tested last, after all eight text fields pass.
            if("".equals(fjurl.trim())){
                Toast.makeText(context,"附件不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }

            // True only when nine fields all hold non-whitespace text; dm, wylxdm and isWebUrl are
            // not part of the check.
            return true;
        }


        public String getDj() {
            return dj;
        }

        public String getDm() {
            return dm;
        }

        public String getFs() {
            return fs;
        }

        public String getFy() {
            return fy;
        }

        /**
         * The name differs from the field: this reads fjurl, and setImageUrl writes it.
         */
        public String getImageUrl() { return fjurl; }

        public String getIsWebUrl() { return isWebUrl; }

        public String getPzr() {
            return pzr;
        }

        public String getSy() {
            return sy;
        }

        public String getWylx() {
            return wylx;
        }

        public String getWylxdm() {return wylxdm;}
        public String getWynr() {
            return wynr;
        }

        public String getYs() {
            return ys;
        }

        public void setDj(String dj) {
            this.dj = dj;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setFs(String fs) {
            this.fs = fs;
        }

        public void setFy(String fy) {
            this.fy = fy;
        }

        public void setImageUrl(String imageUrl) { this.fjurl = imageUrl; }

        public void setIsWebUrl(String isWebUrl) { this.isWebUrl = isWebUrl; }

        public void setPzr(String pzr) {
            this.pzr = pzr;
        }

        public void setSy(String sy) {
            this.sy = sy;
        }

        public void setWylx(String wylx) {
            this.wylx = wylx;
        }

        public void setWylxdm(String wylxdm) {
            this.wylxdm = wylxdm;
        }
        public void setWynr(String wynr) {
            this.wynr = wynr;
        }

        public void setYs(String ys) {
            this.ys = ys;
        }

        /**
         * Prints wylxdm but leaves out fjurl and isWebUrl.
         */
        @Override
        public String toString() {
            return "WyfBean{" +
                    "dm='" + dm + '\'' +
                    ", sy='" + sy + '\'' +
                    ", wylx='" + wylx + '\'' +
                    ", pzr='" + pzr + '\'' +
                    ", wylxdm='" + wylxdm + '\'' +
                    ", wynr='" + wynr + '\'' +
                    ", dj='" + dj + '\'' +
                    ", ys='" + ys + '\'' +
                    ", fs='" + fs + '\'' +
                    ", fy='" + fy + '\'' +
                    '}';
        }
    }
}
