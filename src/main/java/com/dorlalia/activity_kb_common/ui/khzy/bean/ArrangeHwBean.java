/*
 * Holds a PageDetailBean, which carries one text field, zytdm. Both levels are plain mutable
 * holders with no checks, so an unset value reads back as null.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

public class ArrangeHwBean {


    /**
     * zytdm : 本次作业唯一标识
     */

    private PageDetailBean pageDetail;


    public PageDetailBean getPageDetail() {
        return pageDetail;
    }

    public void setPageDetail(PageDetailBean pageDetail) {
        this.pageDetail = pageDetail;
    }

    public static class PageDetailBean {
        private String zytdm;


        public String getZytdm() {
            return zytdm;
        }

        public void setZytdm(String zytdm) {
            this.zytdm = zytdm;
        }
    }
}
