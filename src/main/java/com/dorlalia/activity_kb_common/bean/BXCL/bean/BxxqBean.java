/*
 * Holds one parsed record set as two lists: bxddetail of BxddetailBean entries and zjdetail of
 * ZjdetailBean entries, each entry being a flat set of fields with one getter and setter per
 * field. BxddetailBean also nests two image lists whose elements, ImagesBean and ImagesClBean,
 * carry only a name. Nothing here validates, copies or derives a value except getBxryxbmc, which
 * turns a loosely typed field into a string; every other getter returns exactly what was set, null
 * included. Every class here has only the implicit no-argument constructor, so a new instance
 * starts with all fields null.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

import java.util.List;

/**
 * Outer container; both lists stay null until their setters run, so callers must check before
 * iterating.
 */
public class BxxqBean {
    private List<BxddetailBean> bxddetail;
    private List<ZjdetailBean> zjdetail;

    /**
     * Returns the stored list itself rather than a copy, so adding or removing entries through the
     * result changes this bean's contents.
     */
    public List<BxddetailBean> getBxddetail() {
        return bxddetail;
    }

    public List<ZjdetailBean> getZjdetail() {
        return zjdetail;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list are seen
     * through getBxddetail.
     */
    public void setBxddetail(List<BxddetailBean> bxddetail) {
        this.bxddetail = bxddetail;
    }

    public void setZjdetail(List<ZjdetailBean> zjdetail) {
        this.zjdetail = zjdetail;
    }

    /**
     * One entry of bxddetail with 43 independent fields: 40 typed String, two image lists and
     * bxryxbmc, the only one typed Object.
     */
    public static class BxddetailBean {
        private String bxdd;
        private String bxdh;
        private String bxms;
        /**
         * Fields from here to bxrzjqr share the bxr prefix; the slr, thr and wcr groups further
         * down repeat the sf, uuid, xm and zh suffixes, all as plain Strings.
         */
        private String bxrdh;
        private String bxrsf;
        private String bxruuid;
        private String bxrxm;
        private String bxryxbdm;
        /**
         * Declared Object, unlike its neighbours, and turned into text only in getBxryxbmc; no
         * getter exposes the raw object.
         */
        private Object bxryxbmc;
        private String bxrzh;
        private String bxrzjqr;
        private String bxsj;
        private String clsjwfyj;
        private String clsm;
        private String fwgs;
        /**
         * imageCount and imageCountCl are plain strings kept apart from the images and imagesCl
         * lists; nothing here derives them from the list sizes or keeps them in step.
         */
        private String imageCount;
        private String imageCountCl;
        /**
         * Two lists with distinct element types, so a List<ImagesBean> cannot be passed to
         * setImagesCl even though both element classes hold only a name.
         */
        private List<ImagesBean> images;
        private List<ImagesClBean> imagesCl;
        private String lbdm;
        private String lbmc;
        private String pjjg;
        private String pjsj;
        private String slrsf;
        private String slruuid;
        private String slrxm;
        private String slrzh;
        private String slsj;
        private String thrsf;
        private String thruuid;
        private String thrxm;
        private String thrzh;
        private String thsj;
        private String thsm;
        private String wcrsf;
        private String wcruuid;
        private String wcrxm;
        private String wcrzh;
        private String wcsj;
        private String wxywc;
        private String xxdm;
        private String yjclsj;
        private String zt;

        /**
         * Returns a String in every case: a String value is cast and returned as is, null becomes
         * an empty string, and any other object becomes its toString(); for example an Integer 5
         * stored here yields "5" and an unset field yields "".
         */
        public String getBxryxbmc (){
            if (bxryxbmc instanceof String){
                return (String) this.bxryxbmc;
            }
            // Null is checked before toString() so that an unset field returns a value instead of
            // throwing NullPointerException.
            return bxryxbmc == null ? "" : bxryxbmc.toString ();

        }

        /**
         * Every plain getter from here to getZt returns its field unchanged, so unset fields come
         * back null rather than empty as in getBxryxbmc.
         */
        public String getBxdd() {
            return bxdd;
        }

        public String getBxdh() {
            return bxdh;
        }

        public String getBxms() {
            return bxms;
        }

        public String getBxrdh() {
            return bxrdh;
        }

        public String getBxrsf() {
            return bxrsf;
        }

        public String getBxruuid() {
            return bxruuid;
        }

        public String getBxrxm() {
            return bxrxm;
        }

        public String getBxryxbdm() {
            return bxryxbdm;
        }

        public String getBxrzh() {
            return bxrzh;
        }

        public String getBxrzjqr() {
            return bxrzjqr;
        }

        public String getBxsj() {
            return bxsj;
        }

        public String getClsjwfyj() {
            return clsjwfyj;
        }

        public String getClsm() {
            return clsm;
        }

        public String getFwgs() {
            return fwgs;
        }

        /**
         * Returned as stored text and independent of getImages(); a null here does not imply that
         * the list is null or empty, nor the reverse.
         */
        public String getImageCount() {
            return imageCount;
        }

        public String getImageCountCl() {
            return imageCountCl;
        }

        /**
         * Returns the stored list itself, which is null when no images were set.
         */
        public List<ImagesBean> getImages() {
            return images;
        }

        public List<ImagesClBean> getImagesCl() {
            return imagesCl;
        }

        public String getLbdm() {
            return lbdm;
        }

        public String getLbmc() {
            return lbmc;
        }

        public String getPjjg() {
            return pjjg;
        }

        public String getPjsj() {
            return pjsj;
        }

        public String getSlrsf() {
            return slrsf;
        }

        public String getSlruuid() {
            return slruuid;
        }

        public String getSlrxm() {
            return slrxm;
        }

        public String getSlrzh() {
            return slrzh;
        }

        public String getSlsj() {
            return slsj;
        }

        public String getThrsf() {
            return thrsf;
        }

        public String getThruuid() {
            return thruuid;
        }

        public String getThrxm() {
            return thrxm;
        }

        public String getThrzh() {
            return thrzh;
        }

        public String getThsj() {
            return thsj;
        }

        public String getThsm() {
            return thsm;
        }

        public String getWcrsf() {
            return wcrsf;
        }

        public String getWcruuid() {
            return wcruuid;
        }

        public String getWcrxm() {
            return wcrxm;
        }

        public String getWcrzh() {
            return wcrzh;
        }

        public String getWcsj() {
            return wcsj;
        }

        public String getWxywc() {
            return wxywc;
        }

        public String getXxdm() {
            return xxdm;
        }

        public String getYjclsj() {
            return yjclsj;
        }

        public String getZt() {
            return zt;
        }

        /**
         * Setters from here to setZt store the argument as given, with no trimming or null checks.
         */
        public void setBxdd(String bxdd) {
            this.bxdd = bxdd;
        }

        public void setBxdh(String bxdh) {
            this.bxdh = bxdh;
        }

        public void setBxms(String bxms) {
            this.bxms = bxms;
        }

        public void setBxrdh(String bxrdh) {
            this.bxrdh = bxrdh;
        }

        public void setBxrsf(String bxrsf) {
            this.bxrsf = bxrsf;
        }

        public void setBxruuid(String bxruuid) {
            this.bxruuid = bxruuid;
        }

        public void setBxrxm(String bxrxm) {
            this.bxrxm = bxrxm;
        }

        public void setBxryxbdm(String bxryxbdm) {
            this.bxryxbdm = bxryxbdm;
        }

        /**
         * Accepts only a String, so through this setter the Object field holds a String or null
         * and getBxryxbmc takes its cast or null branch; the toString branch is reached only by
         * values not set through this method.
         */
        public void setBxryxbmc(String bxryxbmc) {
            this.bxryxbmc = bxryxbmc;
        }

        public void setBxrzh(String bxrzh) {
            this.bxrzh = bxrzh;
        }

        public void setBxrzjqr(String bxrzjqr) {
            this.bxrzjqr = bxrzjqr;
        }

        public void setBxsj(String bxsj) {
            this.bxsj = bxsj;
        }

        public void setClsjwfyj(String clsjwfyj) {
            this.clsjwfyj = clsjwfyj;
        }

        public void setClsm(String clsm) {
            this.clsm = clsm;
        }

        public void setFwgs(String fwgs) {
            this.fwgs = fwgs;
        }

        public void setImageCount(String imageCount) {
            this.imageCount = imageCount;
        }

        public void setImageCountCl(String imageCountCl) {
            this.imageCountCl = imageCountCl;
        }

        /**
         * Stores the caller's list reference rather than a copy.
         */
        public void setImages(List<ImagesBean> images) {
            this.images = images;
        }

        public void setImagesCl(List<ImagesClBean> imagesCl) {
            this.imagesCl = imagesCl;
        }

        public void setLbdm(String lbdm) {
            this.lbdm = lbdm;
        }

        public void setLbmc(String lbmc) {
            this.lbmc = lbmc;
        }

        public void setPjjg(String pjjg) {
            this.pjjg = pjjg;
        }

        public void setPjsj(String pjsj) {
            this.pjsj = pjsj;
        }

        public void setSlrsf(String slrsf) {
            this.slrsf = slrsf;
        }

        public void setSlruuid(String slruuid) {
            this.slruuid = slruuid;
        }

        public void setSlrxm(String slrxm) {
            this.slrxm = slrxm;
        }

        public void setSlrzh(String slrzh) {
            this.slrzh = slrzh;
        }

        public void setSlsj(String slsj) {
            this.slsj = slsj;
        }

        public void setThrsf(String thrsf) {
            this.thrsf = thrsf;
        }

        public void setThruuid(String thruuid) {
            this.thruuid = thruuid;
        }

        public void setThrxm(String thrxm) {
            this.thrxm = thrxm;
        }

        public void setThrzh(String thrzh) {
            this.thrzh = thrzh;
        }

        public void setThsj(String thsj) {
            this.thsj = thsj;
        }

        public void setThsm(String thsm) {
            this.thsm = thsm;
        }

        public void setWcrsf(String wcrsf) {
            this.wcrsf = wcrsf;
        }

        public void setWcruuid(String wcruuid) {
            this.wcruuid = wcruuid;
        }

        public void setWcrxm(String wcrxm) {
            this.wcrxm = wcrxm;
        }

        public void setWcrzh(String wcrzh) {
            this.wcrzh = wcrzh;
        }

        public void setWcsj(String wcsj) {
            this.wcsj = wcsj;
        }

        public void setWxywc(String wxywc) {
            this.wxywc = wxywc;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
        }

        public void setYjclsj(String yjclsj) {
            this.yjclsj = yjclsj;
        }

        public void setZt(String zt) {
            this.zt = zt;
        }

        /**
         * Element of the images list; holds a single name and nothing else.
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

        /**
         * Element of imagesCl with the same shape as ImagesBean but a separate type, so neither is
         * assignable to the other.
         */
        public static class ImagesClBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }

    /**
     * One entry of zjdetail made of twelve independent strings with plain accessors. It carries
     * bxdh and xxdm as BxddetailBean does, but nothing here links an entry to a BxddetailBean; any
     * pairing has to come from comparing those values.
     */
    public static class ZjdetailBean {
        private String bxdh;
        private String xxdm;
        /**
         * The zjq and zjh fields come in dm/mc pairs, as lbdm/lbmc do in BxddetailBean; the two
         * halves of each pair are set separately and never checked against each other.
         */
        private String zjhlbdm;
        private String zjhlbmc;
        private String zjqlbdm;
        private String zjqlbmc;
        private String zjrsf;
        private String zjruuid;
        private String zjrxm;
        private String zjrzh;
        private String zjsj;
        private String zjsm;

        /**
         * Getters here return their fields unchanged, null when never set.
         */
        public String getBxdh() {
            return bxdh;
        }

        public String getXxdm() {
            return xxdm;
        }

        public String getZjhlbdm() {
            return zjhlbdm;
        }

        public String getZjhlbmc() {
            return zjhlbmc;
        }

        public String getZjqlbdm() {
            return zjqlbdm;
        }

        public String getZjqlbmc() {
            return zjqlbmc;
        }

        public String getZjrsf() {
            return zjrsf;
        }

        public String getZjruuid() {
            return zjruuid;
        }

        public String getZjrxm() {
            return zjrxm;
        }

        public String getZjrzh() {
            return zjrzh;
        }

        public String getZjsj() {
            return zjsj;
        }

        public String getZjsm() {
            return zjsm;
        }

        /**
         * Setters store arguments as given; setting one half of a dm/mc pair leaves the other half
         * untouched.
         */
        public void setBxdh(String bxdh) {
            this.bxdh = bxdh;
        }

        public void setXxdm(String xxdm) {
            this.xxdm = xxdm;
        }

        public void setZjhlbdm(String zjhlbdm) {
            this.zjhlbdm = zjhlbdm;
        }

        public void setZjhlbmc(String zjhlbmc) {
            this.zjhlbmc = zjhlbmc;
        }

        public void setZjqlbdm(String zjqlbdm) {
            this.zjqlbdm = zjqlbdm;
        }

        public void setZjqlbmc(String zjqlbmc) {
            this.zjqlbmc = zjqlbmc;
        }

        public void setZjrsf(String zjrsf) {
            this.zjrsf = zjrsf;
        }

        public void setZjruuid(String zjruuid) {
            this.zjruuid = zjruuid;
        }

        public void setZjrxm(String zjrxm) {
            this.zjrxm = zjrxm;
        }

        public void setZjrzh(String zjrzh) {
            this.zjrzh = zjrzh;
        }

        public void setZjsj(String zjsj) {
            this.zjsj = zjsj;
        }

        public void setZjsm(String zjsm) {
            this.zjsm = zjsm;
        }
    }
}
