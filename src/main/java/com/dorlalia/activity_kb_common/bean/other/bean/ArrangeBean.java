/*
 * Groups a url string, one PageDetailBean and a list of SubjectDetailBean entries; both nested
 * types are static classes declared inside it. The no-argument constructor sets url to an empty
 * string, while the one-argument constructor stores whatever it is given. pageDetail and
 * subjectDetail have no default in either constructor and stay null until their setters run.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

public class ArrangeBean {
    private String url;

    /**
     * Starts url as "" rather than null, so getUrl on a default-built instance returns an empty
     * string.
     */
    public ArrangeBean() {
        this.url="";
    }

    /**
     * Stores the argument unchanged; passing null leaves url null, unlike the no-argument
     * constructor.
     */
    public ArrangeBean(String url) {
        this.url = url;
    }

    /**
     * Declared after the constructors but initialised with the object like any field; it is null
     * until setPageDetail is called.
     */
    private PageDetailBean pageDetail;
    /**
     * Stored and returned by reference with no copy, so changes made through the returned list are
     * seen by every holder of this bean.
     */
    private List<SubjectDetailBean> subjectDetail;

    public PageDetailBean getPageDetail() {
        return pageDetail;
    }

    public void setPageDetail(PageDetailBean pageDetail) {
        this.pageDetail = pageDetail;
    }

    public List<SubjectDetailBean> getSubjectDetail() {
        return subjectDetail;
    }

    public void setSubjectDetail(List<SubjectDetailBean> subjectDetail) {
        this.subjectDetail = subjectDetail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Page-level data: string fields including page_rs_id, plus two int fields, hei1 and wid1,
     * which read as 0 when never set. The accessors keep the underscore, as getPage_rs_id and
     * setPage_rs_id.
     */
    public static class PageDetailBean {

        private String bookId;
        private String bookName;
        private String cnsrc;
        private int hei1;
        private String pageNo;
        private String page_rs_id;
        private int wid1;

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getCnsrc() {
            return cnsrc;
        }

        public void setCnsrc(String cnsrc) {
            this.cnsrc = cnsrc;
        }

        public int getHei1() {
            return hei1;
        }

        public void setHei1(int hei1) {
            this.hei1 = hei1;
        }

        public String getPageNo() {
            return pageNo;
        }

        public void setPageNo(String pageNo) {
            this.pageNo = pageNo;
        }

        public String getPage_rs_id() {
            return page_rs_id;
        }

        public void setPage_rs_id(String page_rs_id) {
            this.page_rs_id = page_rs_id;
        }

        public int getWid1() {
            return wid1;
        }

        public void setWid1(int wid1) {
            this.wid1 = wid1;
        }
    }

    /**
     * One entry per subjectRsId with four int fields, hx1, hx2, hy1 and hy2, each 0 until set;
     * nothing here orders them or checks them against each other or against the page's wid1 and
     * hei1.
     */
    public static class SubjectDetailBean {

        private String subjectRsId;
        private int hx1;
        private int hx2;
        private int hy1;
        private int hy2;

        public String getSubjectRsId() {
            return subjectRsId;
        }

        public void setSubjectRsId(String subjectRsId) {
            this.subjectRsId = subjectRsId;
        }

        public int getHx1() {
            return hx1;
        }

        public void setHx1(int hx1) {
            this.hx1 = hx1;
        }

        public int getHx2() {
            return hx2;
        }

        public void setHx2(int hx2) {
            this.hx2 = hx2;
        }

        public int getHy1() {
            return hy1;
        }

        public void setHy1(int hy1) {
            this.hy1 = hy1;
        }

        public int getHy2() {
            return hy2;
        }

        public void setHy2(int hy2) {
            this.hy2 = hy2;
        }
    }
}
