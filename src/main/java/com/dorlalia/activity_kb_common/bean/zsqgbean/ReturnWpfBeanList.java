/*
 * Carries a list of WpfBean records, each a set of text fields that start empty, plus a check that
 * the required ones are filled. A caller fills a record through its setters, then calls getTj with
 * an Android Context. getTj reads the fields the setters write and reports only the first gap, as
 * a short toast. The attachment value lives in fjurl but is reached through getImageUrl and
 * setImageUrl.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

public class ReturnWpfBeanList {

    /**
     * Null until setResult runs; getResult returns this same list object, so changes made through
     * it show up here.
     */
    private List<WpfBean> result;

    public List<WpfBean> getResult() {
        return result;
    }

    public void setResult(List<WpfBean> result) {
        this.result = result;
    }

    public static class WpfBean {

        /**
         * Every text field starts as an empty string, which lets getTj call trim() on it directly;
         * a setter given null would make that call throw NullPointerException.
         */
        private String dm = "";
        private String sy = "";
        private String pzr = "";
        private String jszhzw = "";
        private String wp ="";
        private String dj ="";
        private String sl = "";
        private String fy = "";

        private String fjurl = "";

        /**
         * Starts as "1"; getTj does not check it and toString does not print it.
         */
        private String isWebUrl = "1";

        // Validates the required fields, showing a toast for the first empty one
        public boolean getTj(Context context) {

            // Checks run in a fixed order and stop at the first failure. Because of trim(),
            // whitespace-only text counts as empty: with sy set to "  ", its toast shows and false
            // returns before pzr is looked at.
            if("".equals(sy.trim())){
                Toast.makeText(context,"事由不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(pzr.trim())){
                Toast.makeText(context,"批准人不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(fy.trim())){
                Toast.makeText(context,"票面费用不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(jszhzw.trim())){
                Toast.makeText(context,"接受者不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(wp.trim())){
                Toast.makeText(context,"物品不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(dj.trim())){
                Toast.makeText(context,"单价不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(sl.trim())){
                Toast.makeText(context,"数量不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }

            // The attachment is checked last, and dm is never checked, so a record with an empty
            // dm can still pass.
            if("".equals(fjurl.trim())){
                Toast.makeText(context,"附件不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }


        public String getDj() {
            return dj;
        }

        public String getDm() {
            return dm;
        }

        public String getFy() {
            return fy;
        }

        /**
         * Reads fjurl under another name; setImageUrl writes the same field.
         */
        public String getImageUrl() { return fjurl; }

        public String getIsWebUrl() { return  isWebUrl;}

        public String getJszhzw() {
            return jszhzw;
        }

        public String getPzr() {
            return pzr;
        }

        public String getSl() {
            return sl;
        }

        public String getSy() {
            return sy;
        }

        public String getWp() {
            return wp;
        }

        public void setDj(String dj) {
            this.dj = dj;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setFy(String fy) {
            this.fy = fy;
        }

        public void setImageUrl(String imageUrl) {
            this.fjurl = imageUrl;
        }

        public void setIsWebUrl(String isWebUrl) { this.isWebUrl = isWebUrl; }

        public void setJszhzw(String jszhzw) {
            this.jszhzw = jszhzw;
        }

        public void setPzr(String pzr) {
            this.pzr = pzr;
        }

        public void setSl(String sl) {
            this.sl = sl;
        }

        public void setSy(String sy) {
            this.sy = sy;
        }

        public void setWp(String wp) {
            this.wp = wp;
        }

        /**
         * Leaves out fjurl and isWebUrl.
         */
        @Override
        public String toString() {
            return "WpfBean{" +
                    "dm='" + dm + '\'' +
                    ", sy='" + sy + '\'' +
                    ", pzr='" + pzr + '\'' +
                    ", jszhzw='" + jszhzw + '\'' +
                    ", wp='" + wp + '\'' +
                    ", dj='" + dj + '\'' +
                    ", sl='" + sl + '\'' +
                    ", fy='" + fy + '\'' +
                    '}';
        }
    }
}
