/*
 * Holds the detail data for one record: a key, button texts, display sections, review entries,
 * images, table strings, attachments and a ZdyViewBean for the reviewer. The outer class only
 * stores and returns these, and nested beans fill its lists: DisplayBean groups ListBean
 * label-value pairs under a style and num, ListShAreaBean holds one review entry with its own
 * files, and ImagedisplayBean pairs two image addresses with an alignment. getHidekey is the one
 * method with logic, turning whatever object the key holds into a String.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

import com.google.gson.Gson;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyFile;
import com.dorlalia.activity_kb_common.bean.zdy.ZdyViewBean;

import java.util.List;

public class XqBean {
    //筛选流程id
    private Object hidekey;
    //流程步骤btn part1
    private List<String> btn;
    //流程步骤 part2
    private List<DisplayBean> display;
    //上一步骤
    private String lastztmc;
    //审核步骤
    private List<ListShAreaBean> listShArea;
    //图片文件
    private List<ImagedisplayBean> imagedisplay;
    //表格
    private List<String> tabledisplay;
    //文件
    private List<ZdyFile> filearray;
    //审核人信息
    private ZdyViewBean shr = new ZdyViewBean();

    /**
     * The key field is typed Object, so it may hold plain text or a structured value; a String
     * comes back unchanged and anything else is rendered as JSON text.
     */
    public String getHidekey() {
        if (hidekey instanceof String) {
            return (String) hidekey;
        } else {
            // Gson renders a null key as the text "null". If Gson filled the field from JSON, an
            // object key arrives as a map and is written back as JSON object text, and a number
            // such as 3 arrives as a Double and comes back as "3.0".
            String s = new Gson().toJson(hidekey);
            return s;
        }
    }

    /**
     * Each list getter returns the stored reference, which is null until its setter runs; adding
     * to a returned list changes this bean.
     */
    public List<String> getBtn() {
        return btn;
    }

    public List<DisplayBean> getDisplay() {
        return display;
    }

    public List<ZdyFile> getFilearray() {
        return filearray;
    }

    public List<ImagedisplayBean> getImagedisplay() {
        return imagedisplay;
    }

    public String getLastztmc() {
        return lastztmc;
    }

    public List<ListShAreaBean> getListShArea() {
        return listShArea;
    }

    /**
     * Not null on a new instance, because the field starts as an empty ZdyViewBean; setShr(null),
     * or a null written in by a mapper, makes it null.
     */
    public ZdyViewBean getShr() {
        return shr;
    }
    public List<String> getTabledisplay() {
        return tabledisplay;
    }

    public void setBtn(List<String> btn) {
        this.btn = btn;
    }

    public void setDisplay(List<DisplayBean> display) {
        this.display = display;
    }

    public void setFilearray(List<ZdyFile> filearray) {
        this.filearray = filearray;
    }

    public void setHidekey(Object hidekey) {
        this.hidekey = hidekey;
    }

    public void setImagedisplay(List<ImagedisplayBean> imagedisplay) {
        this.imagedisplay = imagedisplay;
    }

    public void setLastztmc(String lastztmc) {
        this.lastztmc = lastztmc;
    }

    public void setListShArea(List<ListShAreaBean> listShArea) {
        this.listShArea = listShArea;
    }

    public void setShr(ZdyViewBean shr) {
        this.shr = shr;
    }

    public void setTabledisplay(List<String> tabledisplay) {
        this.tabledisplay = tabledisplay;
    }

    /**
     * One display section: num is kept as text, and list holds the section's label-value pairs.
     */
    public static class DisplayBean {
        //流程步骤 part2 左边时间、步骤 style="2" 中间内容（类配置项） style 4
        private String style;
        private String num;
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public String getNum() {
            return num;
        }

        public String getStyle() {
            return style;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        /**
         * A label-value pair; a name-based mapper such as Gson matches JSON keys to the field
         * names lable and value exactly, so renaming a field changes which key fills it.
         */
        public static class ListBean {
            private String lable;
            private String value;

            public String getLable() {
                return lable;
            }

            public String getValue() {
                return value;
            }

            public void setLable(String lable) {
                this.lable = lable;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
    //图片
    public static class ImagedisplayBean {
        //放大图片地址
        private String fjdz;
        //缩略图地址
        private String smallfjdz;
        /**
         * Starts as an empty string, so an alignment that is never set reads as "" rather than
         * null.
         */
        private String align = "";

        public String getAlign() {
            return align;
        }

        public String getFjdz() {
            return fjdz;
        }

        public String getSmallfjdz() {
            return smallfjdz;
        }

        public void setAlign(String align) {
            this.align = align;
        }

        public void setFjdz(String fjdz) {
            this.fjdz = fjdz;
        }

        public void setSmallfjdz(String smallfjdz) {
            this.smallfjdz = smallfjdz;
        }
    }
    //流程步骤 part1
    public static class HidekeyBean {
        //流程Id号
        private String dm;
        public String getDm() {
            return dm;
        }
        public void setDm(String dm) {
            this.dm = dm;
        }
    }
    public static class ListShAreaBean {
        //审核时间
        private String shsj;
        //审核结果
        private String shjg;
        //审核阶段
        private String shjgmc;
        //审核组名
        private String shhj;
        //审核意见（类表格样式）
        private String shyy;
        //审核人姓名
        private String shxm;
        /**
         * Attachments for this single review entry, kept apart from the outer XqBean.filearray.
         */
        private List<ZdyFile> filearray;

        public List<ZdyFile> getFilearray() {
            return filearray;
        }

        public String getShhj() {
            return shhj;
        }

        public String getShjg() {
            return shjg;
        }

        public String getShjgmc() {
            return shjgmc;
        }

        public String getShsj() {
            return shsj;
        }

        public String getShxm() {
            return shxm;
        }

        public String getShyy() {
            return shyy;
        }

        public void setFilearray(List<ZdyFile> filearray) {
            this.filearray = filearray;
        }

        public void setShhj(String shhj) {
            this.shhj = shhj;
        }

        public void setShjg(String shjg) {
            this.shjg = shjg;
        }

        public void setShjgmc(String shjgmc) {
            this.shjgmc = shjgmc;
        }

        public void setShsj(String shsj) {
            this.shsj = shsj;
        }

        public void setShxm(String shxm) {
            this.shxm = shxm;
        }

        public void setShyy(String shyy) {
            this.shyy = shyy;
        }
    }
}
