/*
 * Holds one nested object tree as plain mutable fields: a single CjgcBean, lists of GgBean,
 * JxgcBean and ListBean records, and a yxxsfbzt String. Each ListBean in turn owns a PjBean and a
 * list of ImagesBean. No method computes anything: every getter returns exactly the reference last
 * passed to its setter, or null if that setter was never called. Lists are stored and returned by
 * reference, so changing a list after passing it in or getting it out changes what every holder of
 * this object sees. All leaf values are Strings kept as given, with no parsing, trimming or
 * validation.
 */
package com.dorlalia.activity_kb_common.bean.xueyouquan.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance has every field null; callers
 * must null-check cjgc and each list before use.
 */
public class ReturnXyqSybeanNew {

    /**
     * A single nested object, not a list, unlike the other three structured fields.
     */
    private CjgcBean cjgc;
    private List<GgBean> gg;
    private List<JxgcBean> jxgc;
    private List<ListBean> list;
    /**
     * The same field name appears in ReturnXyqxxList; the two are separate values and nothing here
     * links them.
     */
    private String yxxsfbzt;

    public CjgcBean getCjgc() {
        return cjgc;
    }

    public List<GgBean> getGg() {
        return gg;
    }

    public List<JxgcBean> getJxgc() {
        return jxgc;
    }

    /**
     * Returns ReturnXyqSybeanNew.ListBean items, not ZylbBean.ListBean; code that imports both
     * must qualify the nested name.
     */
    public List<ListBean> getList() {
        return list;
    }

    public String getYxxsfbzt() {
        return yxxsfbzt;
    }

    public void setCjgc(CjgcBean cjgc) {
        this.cjgc = cjgc;
    }

    public void setGg(List<GgBean> gg) {
        this.gg = gg;
    }

    public void setJxgc(List<JxgcBean> jxgc) {
        this.jxgc = jxgc;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public void setYxxsfbzt(String yxxsfbzt) {
        this.yxxsfbzt = yxxsfbzt;
    }

    /**
     * Flat record of 22 String fields with upper-case names. Because each name starts with two
     * capital letters, JavaBeans introspection keeps property names such as BJJF or LX as written
     * instead of lowercasing the first letter. A tool that maps by bean property therefore sees
     * the upper-case spelling.
     */
    public static class CjgcBean {

        private String BJJF;
        private String CDJF;
        private String GJJF;
        private String GZXS;
        /**
         * JIAFJ and JIANFJ differ by one letter and both accept any String, so a swapped setter
         * call compiles and runs without complaint.
         */
        private String JIAFJ;
        private String JIANFJ;
        private String JSUUID;
        private String KCDM;
        private String KETBCSF;
        private String KHZYZB;
        private String KKJF;
        private String KTBXZB;
        private String KTLXZB;
        private String LASTMODIFIER;
        /**
         * Kept as a String with no parsing here, so comparing two values compares text unless the
         * caller converts them first.
         */
        private String LASTUPDATETIME;
        private String LX;
        private String SJJF;
        private String SKBJDM;
        private String SKQDZB;
        private String XNXQ;
        private String XXDM;
        private String ZTJF;

        public String getBJJF() {
            return BJJF;
        }

        public String getCDJF() {
            return CDJF;
        }

        public String getGJJF() {
            return GJJF;
        }

        public String getGZXS() {
            return GZXS;
        }

        public String getJIAFJ() {
            return JIAFJ;
        }

        public String getJIANFJ() {
            return JIANFJ;
        }

        public String getJSUUID() {
            return JSUUID;
        }

        public String getKCDM() {
            return KCDM;
        }

        public String getKETBCSF() {
            return KETBCSF;
        }

        public String getKHZYZB() {
            return KHZYZB;
        }

        public String getKKJF() {
            return KKJF;
        }

        public String getKTBXZB() {
            return KTBXZB;
        }

        public String getKTLXZB() {
            return KTLXZB;
        }

        public String getLASTMODIFIER() {
            return LASTMODIFIER;
        }

        public String getLASTUPDATETIME() {
            return LASTUPDATETIME;
        }

        public String getLX() {
            return LX;
        }

        public String getSJJF() {
            return SJJF;
        }

        public String getSKBJDM() {
            return SKBJDM;
        }

        public String getSKQDZB() {
            return SKQDZB;
        }

        public String getXNXQ() {
            return XNXQ;
        }

        public String getXXDM() {
            return XXDM;
        }

        public String getZTJF() {
            return ZTJF;
        }

        /**
         * All CjgcBean setters assign directly with no checks: null clears a value and an empty
         * string is stored as is.
         */
        public void setBJJF(String BJJF) {
            this.BJJF = BJJF;
        }

        public void setCDJF(String CDJF) {
            this.CDJF = CDJF;
        }

        public void setGJJF(String GJJF) {
            this.GJJF = GJJF;
        }

        public void setGZXS(String GZXS) {
            this.GZXS = GZXS;
        }

        public void setJIAFJ(String JIAFJ) {
            this.JIAFJ = JIAFJ;
        }

        public void setJIANFJ(String JIANFJ) {
            this.JIANFJ = JIANFJ;
        }

        public void setJSUUID(String JSUUID) {
            this.JSUUID = JSUUID;
        }

        public void setKCDM(String KCDM) {
            this.KCDM = KCDM;
        }

        public void setKETBCSF(String KETBCSF) {
            this.KETBCSF = KETBCSF;
        }

        public void setKHZYZB(String KHZYZB) {
            this.KHZYZB = KHZYZB;
        }

        public void setKKJF(String KKJF) {
            this.KKJF = KKJF;
        }

        public void setKTBXZB(String KTBXZB) {
            this.KTBXZB = KTBXZB;
        }

        public void setKTLXZB(String KTLXZB) {
            this.KTLXZB = KTLXZB;
        }

        public void setLASTMODIFIER(String LASTMODIFIER) {
            this.LASTMODIFIER = LASTMODIFIER;
        }

        public void setLASTUPDATETIME(String LASTUPDATETIME) {
            this.LASTUPDATETIME = LASTUPDATETIME;
        }

        public void setLX(String LX) {
            this.LX = LX;
        }

        public void setSJJF(String SJJF) {
            this.SJJF = SJJF;
        }

        public void setSKBJDM(String SKBJDM) {
            this.SKBJDM = SKBJDM;
        }

        public void setSKQDZB(String SKQDZB) {
            this.SKQDZB = SKQDZB;
        }

        public void setXNXQ(String XNXQ) {
            this.XNXQ = XNXQ;
        }

        public void setXXDM(String XXDM) {
            this.XXDM = XXDM;
        }

        public void setZTJF(String ZTJF) {
            this.ZTJF = ZTJF;
        }
    }

    /**
     * Six-String record held in the gg list. Its xm field is unrelated to ListBean.xm despite the
     * shared name.
     */
    public static class GgBean {

        private String dm;
        private String fbr;
        private String fbsj;
        private String ggnr;
        private String xb;
        private String xm;

        public String getDm() {
            return dm;
        }

        public String getFbr() {
            return fbr;
        }

        public String getFbsj() {
            return fbsj;
        }

        public String getGgnr() {
            return ggnr;
        }

        public String getXb() {
            return xb;
        }

        public String getXm() {
            return xm;
        }

        public void setDm(String dm) {
            this.dm = dm;
        }

        public void setFbr(String fbr) {
            this.fbr = fbr;
        }

        public void setFbsj(String fbsj) {
            this.fbsj = fbsj;
        }

        public void setGgnr(String ggnr) {
            this.ggnr = ggnr;
        }

        public void setXb(String xb) {
            this.xb = xb;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }
    }

    /**
     * Three-String record: lx plus the untyped slots value1 and value2. Nothing here defines how
     * the slots relate, so their meaning is fixed only by whoever sets them.
     */
    public static class JxgcBean {

        private String lx;
        private String value1;
        private String value2;

        public String getLx() {
            return lx;
        }

        public String getValue1() {
            return value1;
        }

        public String getValue2() {
            return value2;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public void setValue1(String value1) {
            this.value1 = value1;
        }

        public void setValue2(String value2) {
            this.value2 = value2;
        }
    }

    /**
     * One entry of list, mixing plain Strings with two nested structures: a single PjBean in pj
     * and a list of ImagesBean in images.
     */
    public static class ListBean {

        /**
         * dmAndFlag and flag are separate fields; setting one never updates the other.
         */
        private String dmAndFlag;
        private String flag;
        /**
         * Stored independently of images: nothing keeps it equal to images.size(), so the two can
         * disagree after either setter runs.
         */
        private String imageCount;
        /**
         * May be null or empty; callers that iterate it must handle both.
         */
        private List<ImagesBean> images;
        private String iszd;
        private String kinds;
        private String lxfs;
        private String nr;
        private PjBean pj;
        private String sqr;
        private String sqsj;
        private String usertype;
        private String uuid;
        private String xm;
        /**
         * xxdm and xxmc are independent Strings; nothing checks that they belong together.
         */
        private String xxdm;
        private String xxmc;

        public String getDmAndFlag() {
            return dmAndFlag;
        }

        public String getFlag() {
            return flag;
        }

        public String getImageCount() {
            return imageCount;
        }

        public List<ImagesBean> getImages() {
            return images;
        }

        public String getIszd() {
            return iszd;
        }

        public String getKinds() {
            return kinds;
        }

        public String getLxfs() {
            return lxfs;
        }

        public String getNr() {
            return nr;
        }

        public PjBean getPj() {
            return pj;
        }

        public String getSqr() {
            return sqr;
        }

        public String getSqsj() {
            return sqsj;
        }

        public String getUsertype() {
            return usertype;
        }

        public String getUuid() {
            return uuid;
        }

        public String getXm() {
            return xm;
        }

        public String getXxdm() {
            return xxdm;
        }

        public String getXxmc() {
            return xxmc;
        }

        public void setDmAndFlag(String dmAndFlag) {
            this.dmAndFlag = dmAndFlag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setImageCount(String imageCount) {
            this.imageCount = imageCount;
        }

        /**
         * Keeps the caller's list itself, not a copy.
         */
        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public void setIszd(String iszd) {
            this.iszd = iszd;
        }

        public void setKinds(String kinds) {
            this.kinds = kinds;
        }

        public void setLxfs(String lxfs) {
            this.lxfs = lxfs;
        }

        public void setNr(String nr) {
            this.nr = nr;
        }

        public void setPj(PjBean pj) {
            this.pj = pj;
        }

        public void setSqr(String sqr) {
            this.sqr = sqr;
        }

        public void setSqsj(String sqsj) {
            this.sqsj = sqsj;
        }

        public void setUsertype(String usertype) {
            this.usertype = usertype;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public void setXm(String xm) {
            this.xm = xm;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
        }

        public void setXxmc(String xxmc) {
            this.xxmc = xxmc;
        }

        /**
         * Both fields are typed List<?>, so reading yields Object elements that must be cast, and
         * the compiler rejects adding anything but null through these references.
         */
        public static class PjBean {
            private List<?> agreelist;
            /**
             * This pj list is a field of PjBean, distinct from the pj field of ListBean that holds
             * the PjBean itself.
             */
            private List<?> pj;

            public List<?> getAgreelist() {
                return agreelist;
            }

            public List<?> getPj() {
                return pj;
            }

            public void setAgreelist(List<?> agreelist) {
                this.agreelist = agreelist;
            }

            public void setPj(List<?> pj) {
                this.pj = pj;
            }
        }

        /**
         * Holds a single name String per image entry and nothing else.
         */
        public static class ImagesBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
