/*
 * Holds a list of GzfwBean entries, each a plain record of menu code, menu name, type, link file,
 * a base64 string and an optional list of ExtentBean values. Nothing here reads or changes the
 * data beyond getting and setting it, so callers must do their own null checks on the list and on
 * each field.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.ArrayList;
import java.util.List;

public class GzfwServiceBean {
    /**
     * Stays null until setGzfw is called, and getGzfw returns the stored reference itself, so
     * check for null before iterating.
     */
    private List<GzfwBean> gzfw;

    public List<GzfwBean> getGzfw() {
        return gzfw;
    }

    public void setGzfw(List<GzfwBean> gzfw) {
        this.gzfw = gzfw;
    }

    public static class GzfwBean {
        private String menuCode;
        private String menuName;
        private String type;
        /**
         * Set to null explicitly, the same as the default, so an entry without extents returns
         * null from getExtent rather than an empty list.
         */
        private ArrayList<ExtentBean> extent=null;
        private String linkFile;
        private String base64;

        public ArrayList<ExtentBean> getExtent() {
            return extent;
        }

        public void setExtent(ArrayList<ExtentBean> extent) {
            this.extent = extent;
        }

        public String getLinkFile() {
            return linkFile;
        }

        public void setLinkFile(String linkFile) {
            this.linkFile = linkFile;
        }

        public String getMenuCode() {
            return menuCode;
        }

        public void setMenuCode(String menuCode) {
            this.menuCode = menuCode;
        }

        public String getMenuName() {
            return menuName;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBase64() {
            return base64;
        }

        public void setBase64(String base64) {
            this.base64 = base64;
        }
    }
}
