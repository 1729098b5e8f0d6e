/*
 * Mutable record of one check entry: eight strings holding xsxh, xb, xm, lng, lat, check_place,
 * check_date and check_type. A bean is either built empty and filled through setters, or filled
 * all at once through the eight-argument constructor.
 */
package com.dorlalia.activity_kb_common.bean;

public class KqckDate {
    private String xsxh;
    private String xb;
    private String xm;
    /**
     * lng and lat are kept as strings; numeric use needs a parse such as Double.parseDouble, which
     * throws on null or malformed text.
     */
    private String lng;
    private String lat;
    private String check_place;
    /**
     * Stored as given, with no date format enforced or checked here.
     */
    private String check_date;
    private String check_type;

    /**
     * Leaves every field null; this lets code create the bean first and fill it field by field.
     */
    public KqckDate() {
    }

    /**
     * Argument order matters because all eight are String: swapping lng and lat, or check_date and
     * check_type, compiles without error and stores the wrong values.
     */
    public KqckDate(String xsxh, String xb, String xm, String lng, String lat, String check_place, String check_date, String check_type) {
        this.xsxh = xsxh;
        this.xb = xb;
        this.xm = xm;
        this.lng = lng;
        this.lat = lat;
        this.check_place = check_place;
        this.check_date = check_date;
        this.check_type = check_type;
    }

    public String getCheck_date() {
        return check_date;
    }

    public String getCheck_place() {
        return check_place;
    }

    public String getCheck_type() {
        return check_type;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getXb() {
        return xb;
    }

    public String getXm() {
        return xm;
    }

    public String getXsxh() {
        return xsxh;
    }

    public void setCheck_date(String check_date) {
        this.check_date = check_date;
    }

    public void setCheck_place(String check_place) {
        this.check_place = check_place;
    }

    public void setCheck_type(String check_type) {
        this.check_type = check_type;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public void setXsxh(String xsxh) {
        this.xsxh = xsxh;
    }

    @Override
    public String toString() {
        // Prints all eight fields in declaration order; null fields appear as the text null.
        return "KqckDate{" +
                "xsxh='" + xsxh + '\'' +
                ", xb='" + xb + '\'' +
                ", xm='" + xm + '\'' +
                ", lng='" + lng + '\'' +
                ", lat='" + lat + '\'' +
                ", check_place='" + check_place + '\'' +
                ", check_date='" + check_date + '\'' +
                ", check_type='" + check_type + '\'' +
                '}';
    }
}
