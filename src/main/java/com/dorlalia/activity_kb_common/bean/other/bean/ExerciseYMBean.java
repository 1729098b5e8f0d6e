/*
 * Holds a result made of a SUCCESS string and a DATA object whose allPages list holds AllPagesBean
 * entries, each with three String fields and two int fields. Every type here is a plain mutable
 * holder. Its getters and setters only read and write one field, with no checks, copies or
 * defaults beyond Java's null and zero.
 */
package com.dorlalia.activity_kb_common.bean.other.bean;

import java.util.List;

public class ExerciseYMBean {

    /**
     * Null on a new instance until setDATA runs, so callers must check it before calling
     * getAllPages.
     */
    private DATABean DATA;
    private String SUCCESS;

    public DATABean getDATA() {
        return DATA;
    }

    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    public static class DATABean {
        /**
         * The same list reference is stored and returned, so a null list stays null, and edits
         * made through either side show up in this bean.
         */
        private List<AllPagesBean> allPages;

        public List<AllPagesBean> getAllPages() {
            return allPages;
        }

        public void setAllPages(List<AllPagesBean> allPages) {
            this.allPages = allPages;
        }

        public static class AllPagesBean {

            private String book_rs_id;
            private String page_num;
            private String page_rs_id;
            /**
             * rn and tot_num are primitive ints, so a value that is never set reads as 0, the same
             * as an explicit zero.
             */
            private int rn;
            private int tot_num;

            public String getBook_rs_id() {
                return book_rs_id;
            }

            public String getPage_num() {
                return page_num;
            }

            public String getPage_rs_id() {
                return page_rs_id;
            }

            public int getRn() {
                return rn;
            }

            public int getTot_num() {
                return tot_num;
            }

            public void setBook_rs_id(String book_rs_id) {
                this.book_rs_id = book_rs_id;
            }

            public void setPage_num(String page_num) {
                this.page_num = page_num;
            }

            public void setPage_rs_id(String page_rs_id) {
                this.page_rs_id = page_rs_id;
            }

            public void setRn(int rn) {
                this.rn = rn;
            }

            public void setTot_num(int tot_num) {
                this.tot_num = tot_num;
            }
        }
    }
}
