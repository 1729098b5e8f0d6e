/*
 * Holds a SUCCESS string and a list of nested DATABean records, both null until set, in the same
 * shape as BjBean. Each DATABean has sixteen fields: four ints, page_max, page_width, page_height
 * and code, and twelve strings such as book_rs_id, book_name, isbn and front_cover. Accessor names
 * keep each field's underscores, e.g. getBook_rs_id and getExcutive_editor.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

public class ExerciseBean {
    /**
     * Stored and returned by reference with no copy.
     */
    private java.util.List<DATABean> DATA;
    private String SUCCESS;

    public java.util.List<DATABean> getDATA() {
        return DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(java.util.List<DATABean> DATA) {
        this.DATA = DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public static class DATABean {

        private String xb;
        /**
         * An int, so an unset page_max reads as 0; nothing bounds it or relates it to other
         * fields.
         */
        private int page_max;
        private String book_rs_id;
        private String xq;
        private String booktype;
        private String book_name;
        /**
         * page_width and page_height are ints that read 0 until set and are never checked to be
         * positive, so a caller dividing by either must guard against 0 to avoid
         * ArithmeticException.
         */
        private int page_width;
        private String publisher;
        private int page_height;
        private String nj;
        /**
         * A string, null until set; nothing here checks its content.
         */
        private String front_cover;
        private String isbn;
        private String excutive_editor;
        /**
         * Kept as a String, so it is compared as text, not as a number.
         */
        private String edition_number;
        private String km;
        /**
         * An int, 0 until set, so an unset code cannot be told apart from a stored 0.
         */
        private int code;

        public String getXb() {
            return xb;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public int getPage_max() {
            return page_max;
        }

        public void setPage_max(int page_max) {
            this.page_max = page_max;
        }

        public String getBook_rs_id() {
            return book_rs_id;
        }

        public void setBook_rs_id(String book_rs_id) {
            this.book_rs_id = book_rs_id;
        }

        public String getXq() {
            return xq;
        }

        public void setXq(String xq) {
            this.xq = xq;
        }

        public String getBooktype() {
            return booktype;
        }

        public void setBooktype(String booktype) {
            this.booktype = booktype;
        }

        public String getBook_name() {
            return book_name;
        }

        public void setBook_name(String book_name) {
            this.book_name = book_name;
        }

        public int getPage_width() {
            return page_width;
        }

        public void setPage_width(int page_width) {
            this.page_width = page_width;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public int getPage_height() {
            return page_height;
        }

        public void setPage_height(int page_height) {
            this.page_height = page_height;
        }

        public String getNj() {
            return nj;
        }

        public void setNj(String nj) {
            this.nj = nj;
        }

        public String getFront_cover() {
            return front_cover;
        }

        public void setFront_cover(String front_cover) {
            this.front_cover = front_cover;
        }

        public String getIsbn() {
            return isbn;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public String getExcutive_editor() {
            return excutive_editor;
        }

        public void setExcutive_editor(String excutive_editor) {
            this.excutive_editor = excutive_editor;
        }

        public String getEdition_number() {
            return edition_number;
        }

        public void setEdition_number(String edition_number) {
            this.edition_number = edition_number;
        }

        public String getKm() {
            return km;
        }

        public void setKm(String km) {
            this.km = km;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }
}
