/*
 * Models a result holding a list of DATABean entries together with the int NUM and the string
 * SUCCESS. Each DATABean carries String fields, the text subjectsStr and an ArrayList of
 * SubjectsBean items; each item holds a file name, file type, picId, an untyped base64 value and
 * an integer width and height. DATABean and SubjectsBean implement Serializable while the outer
 * class does not, so a single entry can be written with Java serialization on its own, but the
 * wrapper cannot.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectProblemBean {

    /**
     * Field names are upper case and kept exactly as spelled; the accessors getDATA, getNUM and
     * getSUCCESS follow the same spelling.
     */
    private List<DATABean> DATA;
    /**
     * An int, so it reads 0 both before being set and when set to zero; nothing here ties it to
     * DATA.size().
     */
    private int NUM;
    private String SUCCESS;

    public List<DATABean> getDATA() {
        return DATA;
    }

    public void setDATA(List<DATABean> DATA) {
        this.DATA = DATA;
    }
    public int getNUM() {
        return NUM;
    }

    public void setNUM(int NUM) {
        this.NUM = NUM;
    }
    public String getSUCCESS() {
        return SUCCESS;
    }

    public void setSUCCESS(String SUCCESS) {
        this.SUCCESS = SUCCESS;
    }

    /**
     * Serializing an entry also writes its subjects list and every SubjectsBean in it. ArrayList
     * and SubjectsBean are both Serializable, and the remaining fields are Strings.
     */
    public static class DATABean implements Serializable{

        private String crtk;
        private String jylx;
        private String kcdm;
        private String kcmc;
        private String zjdm;
        private String zjmc;
        private String zytdm;
        private String zytlx;
        private String zytms;
        private String jsmc;
        private String jsdm;
        /**
         * Declared as ArrayList rather than List, so the setter accepts only an ArrayList. The
         * getter hands back the stored list itself, so changes made through it show in this entry.
         */
        private ArrayList<SubjectsBean> subjects;
        /**
         * Held apart from subjects; neither setter updates the other, so the two can disagree.
         */
        private String subjectsStr;

        public String getSubjectsStr() {
            return subjectsStr;
        }

        public void setSubjectsStr(String subjectsStr) {
            this.subjectsStr = subjectsStr;
        }
        public String getJsmc() {
            return jsmc;
        }

        public void setJsmc(String jsmc) {
            this.jsmc = jsmc;
        }
        public String getJsdm() {
            return jsdm;
        }

        public void setJsdm(String jsdm) {
            this.jsdm = jsdm;
        }
        public String getCrtk() {
            return crtk;
        }

        public void setCrtk(String crtk) {
            this.crtk = crtk;
        }

        public String getJylx() {
            return jylx;
        }

        public void setJylx(String jylx) {
            this.jylx = jylx;
        }
        public String getKcdm() {
            return kcdm;
        }

        public void setKcdm(String kcdm) {
            this.kcdm = kcdm;
        }

        public String getKcmc() {
            return kcmc;
        }

        public void setKcmc(String kcmc) {
            this.kcmc = kcmc;
        }

        public String getZjdm() {
            return zjdm;
        }

        public void setZjdm(String zjdm) {
            this.zjdm = zjdm;
        }

        public String getZjmc() {
            return zjmc;
        }

        public void setZjmc(String zjmc) {
            this.zjmc = zjmc;
        }

        public String getZytdm() {
            return zytdm;
        }

        public void setZytdm(String zytdm) {
            this.zytdm = zytdm;
        }

        public String getZytlx() {
            return zytlx;
        }

        public void setZytlx(String zytlx) {
            this.zytlx = zytlx;
        }

        public String getZytms() {
            return zytms;
        }

        public void setZytms(String zytms) {
            this.zytms = zytms;
        }

        public ArrayList<SubjectsBean> getSubjects() {
            return subjects;
        }

        public void setSubjects(ArrayList<SubjectsBean> subjects) {
            this.subjects = subjects;
        }

        /**
         * Static nested and Serializable, so items can be created and serialized apart from any
         * DATABean.
         */
        public static class SubjectsBean implements Serializable {

            /**
             * Declared as Object, so its runtime type decides whether serializing this item
             * succeeds; a value that is not Serializable makes writeObject throw
             * NotSerializableException.
             */
            private Object base64;
            private String fileName;
            private String fileType;
            /**
             * picHeight and picWidth are int, unlike the float width and height of PicCheckBean;
             * passing them to a float parameter widens them implicitly.
             */
            private int picHeight;
            private String picId;
            private int picWidth;

            public Object getBase64() {
                return base64;
            }

            public void setBase64(Object base64) {
                this.base64 = base64;
            }

            public String getFileName() {
                return fileName;
            }

            public void setFileName(String fileName) {
                this.fileName = fileName;
            }

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public int getPicHeight() {
                return picHeight;
            }

            public void setPicHeight(int picHeight) {
                this.picHeight = picHeight;
            }

            public String getPicId() {
                return picId;
            }

            public void setPicId(String picId) {
                this.picId = picId;
            }

            public int getPicWidth() {
                return picWidth;
            }

            public void setPicWidth(int picWidth) {
                this.picWidth = picWidth;
            }
        }
    }
}
