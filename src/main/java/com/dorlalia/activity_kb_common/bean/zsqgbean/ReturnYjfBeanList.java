/*
 * Carries a list of YjfBean records and, in each, text fields that start empty along with a check
 * that the required ones are filled. A caller sets the fields, then calls getTj with an Android
 * Context. getTj walks ten fields in a fixed order, shows one toast for the first empty one and
 * returns false, or returns true when all are filled. The attachment is stored in fjurl and is
 * read and written through getImageUrl and setImageUrl.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

public class ReturnYjfBeanList {

    /**
     * Null until setResult runs; getResult hands back the stored list itself.
     */
    private List<YjfBean> result;

    public List<YjfBean> getResult() {
        return result;
    }

    public void setResult(List<YjfBean> result) {
        this.result = result;
    }

    public static class YjfBean {

        /**
         * Empty-string defaults keep the trim() calls in getTj from throwing; a null passed to the
         * setter of a checked field would make getTj throw NullPointerException.
         */
        private String dm = "";
        private String sy = "";
        private String yjfs = "";
        /**
         * yjfsdm is stored next to yjfs, but getTj checks only yjfs.
         */
        private String yjfsdm = "";
        private String yjnr = "";
        private String fjr = "";
        private String sjr = "";
        private String cfd = "";
        private String mdd = "";
        private String fy = "";
        private String lxdh = "";

        private String fjurl = "";
        /**
         * Defaults to "1"; getTj does not check it and toString does not print it.
         */
        private String isWebUrl = "1";

        // Validates the required fields, showing a toast for the first empty one
        public boolean getTj(Context context) {
            // Order matters: fy comes third, ahead of yjnr, fjr and sjr, so a record missing both
            // fy and fjr shows only the toast for fy. Values made only of spaces fail because of
            // trim().
            if("".equals(sy.trim())){
                Toast.makeText(context,"事由不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(yjfs.trim())){
                Toast.makeText(context,"邮寄方式不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(fy.trim())){
                Toast.makeText(context,"票面费用不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(yjnr.trim())){
                Toast.makeText(context,"邮寄内容不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(fjr.trim())){
                Toast.makeText(context,"发件人不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(sjr.trim())){
                Toast.makeText(context,"收件人不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(cfd.trim())){
                Toast.makeText(context,"出发地不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(mdd.trim())){
                Toast.makeText(context,"目的地不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            if("".equals(lxdh.trim())){
                Toast.makeText(context,"联系电话不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            // The attachment check runs only after all nine text fields have passed.
            if("".equals(fjurl.trim())){
                Toast.makeText(context,"附件不可以为空",Toast.LENGTH_SHORT).show();
                return false;
            }
            // Reached only when all ten checked fields hold non-whitespace text; dm and yjfsdm may
            // still be empty.
            return true;
        }


        public String getCfd() {
            return cfd;
        }

        public String getDm() {
            return dm;
        }

        public String getFjr() {
            return fjr;
        }

        public String getFy() {
            return fy;
        }

        /**
         * Returns fjurl; the method name and the field name differ.
         */
        public String getImageUrl() { return fjurl; }

        public String getIsWebUrl() {return isWebUrl;}

        public String getLxdh() {
            return lxdh;
        }

        public String getMdd() {
            return mdd;
        }

        public String getSjr() {
            return sjr;
        }

        public String getSy() {
            return sy;
        }

        public String getYjfs() {
            return yjfs;
        }

        public String getYjfsdm() {
            return yjfsdm;
        }

        public String getYjnr() {
            return yjnr;
        }

        public void setCfd(String cfd) {
            this.cfd = cfd;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setFjr(String fjr) {
            this.fjr = fjr;
        }

        public void setFy(String fy) {
            this.fy = fy;
        }

        public void setImageUrl(String imageUrl) { this.fjurl = imageUrl; }

        public void setIsWebUrl(String isWebUrl) {this.isWebUrl = isWebUrl;}

        public void setLxdh(String lxdh) {
            this.lxdh = lxdh;
        }

        public void setMdd(String mdd) {
            this.mdd = mdd;
        }

        public void setSjr(String sjr) {
            this.sjr = sjr;
        }

        public void setSy(String sy) {
            this.sy = sy;
        }

        public void setYjfs(String yjfs) {
            this.yjfs = yjfs;
        }

        public void setYjfsdm(String yjfsdm) {
            this.yjfsdm = yjfsdm;
        }

        public void setYjnr(String yjnr) {
            this.yjnr = yjnr;
        }

        @Override
        public String toString() {
            // The printed label is ResultBean, not the class name, which matters when searching
            // logs; fjurl and isWebUrl are left out.
            return "ResultBean{" +
                    "dm='" + dm + '\'' +
                    ", sy='" + sy + '\'' +
                    ", yjfs='" + yjfs + '\'' +
                    ", yjfsdm='" + yjfsdm + '\'' +
                    ", yjnr='" + yjnr + '\'' +
                    ", fjr='" + fjr + '\'' +
                    ", sjr='" + sjr + '\'' +
                    ", cfd='" + cfd + '\'' +
                    ", mdd='" + mdd + '\'' +
                    ", fy='" + fy + '\'' +
                    ", lxdh='" + lxdh + '\'' +
                    '}';
        }
    }
}
