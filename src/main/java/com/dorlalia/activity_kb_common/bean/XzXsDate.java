/*
 * One selectable student row with a selection flag. Three constructors fill different subsets of
 * the fields, and toString prints all six.
 */
package com.dorlalia.activity_kb_common.bean;

public class XzXsDate {
        private String xsxh ;
        private String xm;
        private boolean IsSelect;
    private String dh;
    private String xb;
    private String qdcs;


        /**
         * Sets the flag to false explicitly, which is already the default for a boolean field. All
         * string fields stay null.
         */
        public XzXsDate() {
            super();
            IsSelect = false;

        }
        /**
         * Sets only the id, name and flag, so dh, xb and qdcs stay null and getDh, getXb and
         * getQdcs return null.
         */
        public XzXsDate(String id, String name, boolean ok) {
            super();
            this.xsxh = id;
            xm = name;
            IsSelect = ok;
        }
    /**
     * The only constructor that fills every field. The boolean comes last, after the five strings.
     */
    public XzXsDate(String xsxh, String xm, String dh,String xb,String qdcs, boolean isSelect) {
        this.xsxh = xsxh;
        this.xm = xm;
        this.dh = dh;
        this.xb = xb;
        this.qdcs = qdcs;
        IsSelect = isSelect;
    }

    public String getDh() {
        return dh;
    }

    public String getQdcs() {
        return qdcs;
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

    /**
     * The accessor pair isSelect/setSelect names the bean property "select", while the field
     * itself is called IsSelect.
     */
    public boolean isSelect() {
        return IsSelect;
    }

    public void setDh(String dh) {
        this.dh = dh;
    }

    public void setQdcs(String qdcs) {
        this.qdcs = qdcs;
    }

    public void setSelect(boolean select) {
        IsSelect = select;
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

    /**
     * Prints the flag unquoted, unlike the string fields.
     */
    @Override
    public String toString() {
        return "XzXsDate{" +
                "xsxh='" + xsxh + '\'' +
                ", xm='" + xm + '\'' +
                ", dh='" + dh + '\'' +
                ", xb='" + xb + '\'' +
                ", qdcs='" + qdcs + '\'' +
                ", IsSelect=" + IsSelect +
                '}';
    }
}
