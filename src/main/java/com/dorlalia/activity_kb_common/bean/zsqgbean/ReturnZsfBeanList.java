/*
 * Carries a list of ZsfBean records, each with text fields that start empty and a getTj check over
 * three of them. After a caller sets hzr, fy and the attachment, getTj with an Android Context
 * tests them in that order. It shows one toast for the first empty or whitespace-only value and
 * returns false, else it returns true; dm and isWebUrl are never checked.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

public class ReturnZsfBeanList {

    /**
     * Null until setResult runs.
     */
    private List<ZsfBean> result;

    public List<ZsfBean> getResult() {
        return result;
    }

    public void setResult(List<ZsfBean> result) {
        this.result = result;
    }

    public static class ZsfBean {

        /**
         * Empty defaults let getTj trim without a null check; a setter given null would make getTj
         * throw.
         */
        private String dm = "";
        private String hzr = "";
        private String fy = "";
        private String fjurl = "";
        private String isWebUrl = "1";

        // Validates the required fields, showing a toast for the first empty one
        public boolean getTj(Context context) {

            if("".equals(hzr.trim())){
                Toast.makeText(context,"合住人不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(fy.trim())){
                Toast.makeText(context,"费用不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(fjurl.trim())){
                Toast.makeText(context,"附件不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            return true;
        }


        public String getDm() {
            return dm;
        }

        public String getFy() {
            return fy;
        }

        public String getHzr() {
            return hzr;
        }

        /**
         * Reads fjurl; setImageUrl writes it.
         */
        public String getImageUrl() { return fjurl; }

        public String getIsWebUrl() { return  isWebUrl;}

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setFy(String fy) {
            this.fy = fy;
        }

        public void setHzr(String hzr) {
            this.hzr = hzr;
        }

        public void setImageUrl(String imageUrl) { this.fjurl = imageUrl;}

        public void setIsWebUrl(String isWebUrl) { this.isWebUrl = isWebUrl; }

        /**
         * Prints dm, hzr and fy only.
         */
        @Override
        public String toString() {
            return "ZsfBean{" +
                    "dm='" + dm + '\'' +
                    ", hzr='" + hzr + '\'' +
                    ", fy='" + fy + '\'' +
                    '}';
        }
    }
}
