/*
 * Holds five values with no SUCCESS/DATA wrapper: four Strings and a list of PicArrayBean size
 * entries. Getters and setters only store and return fields, with nothing checked or converted.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class ToProTiJiaoBean {
    private List<PicArrayBean> picArray;
    /**
     * pydf is a String, so any number it carries stays text here and must be parsed by the caller.
     */
    private String pydf;
    private String pyruuid;
    private String pyyj;
    private String zytdm;

    /**
     * Returns the stored list reference, not a copy; it is null until setPicArray is called.
     */
    public List<PicArrayBean> getPicArray() {
        return picArray;
    }

    public String getPydf() {
        return pydf;
    }

    public String getPyruuid() {
        return pyruuid;
    }

    public String getPyyj() {
        return pyyj;
    }

    public String getZytdm() {
        return zytdm;
    }

    public void setPicArray(List<PicArrayBean> picArray) {
        this.picArray = picArray;
    }

    public void setPydf(String pydf) {
        this.pydf = pydf;
    }

    public void setPyruuid(String pyruuid) {
        this.pyruuid = pyruuid;
    }

    public void setPyyj(String pyyj) {
        this.pyyj = pyyj;
    }

    public void setZytdm(String zytdm) {
        this.zytdm = zytdm;
    }

    public static class PicArrayBean {

        /**
         * height and width are Strings here, unlike the int picHeight and picWidth of
         * SubjectsBean. Moving a size between them needs Integer.parseInt or String.valueOf, and
         * parsing null or non-numeric text throws NumberFormatException.
         */
        private String height;
        private String width;

        public String getHeight() {
            return height;
        }

        public String getWidth() {
            return width;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setWidth(String width) {
            this.width = width;
        }
    }
}
