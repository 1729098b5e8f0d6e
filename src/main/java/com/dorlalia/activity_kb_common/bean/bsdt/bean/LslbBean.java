/*
 * Holds a serializable list of ListBean rows, each with content, sqrq and a hidekey that may be a
 * String or some other object. getHidkey turns a non-String hidekey into JSON text with Gson,
 * while getHidekeyObj hands back the raw value.
 */
package com.dorlalia.activity_kb_common.bean.bsdt.bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

public class LslbBean implements Serializable {


    private ArrayList<ListBean> list;

    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable{

        // may arrive either as a String or as a JSON object
        private Object hidekey;
        private String content;
        private String sqrq;


        /**
         * A String passes through unchanged; anything else, such as a map, goes through Gson's
         * toJson, so a null hidekey yields the text null.
         */
        public String getHidkey() {
            if(hidekey instanceof  String){
                String str = (String)hidekey;
                return str;
            }
            return new Gson().toJson(hidekey);

        }

        public String getContent() {
            return content;
        }

        public Object getHidekeyObj() {
            return hidekey;
        }

        public String getSqrq() {
            return sqrq;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setHidkey(Object hidkey) {
            this.hidekey = hidkey;
        }

        public void setSqrq(String sqrq) {
            this.sqrq = sqrq;
        }

        /**
         * Holds a single dm1 string with a plain getter and setter.
         */
        public static class HidkeyBean {

            private String dm1;

            public String getDm1() {
                return dm1;
            }

            public void setDm1(String dm1) {
                this.dm1 = dm1;
            }
        }
    }
}
