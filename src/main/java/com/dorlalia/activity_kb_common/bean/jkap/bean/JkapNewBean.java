/*
 * Carries seventeen String fields and a bz list of lable/value pairs, and also serves as a
 * Comparator that orders such objects by kssj. compare passes each argument's kssj through
 * getPaixu, which copies the leading date onto the second time, then strips '-', ' ' and ':' and
 * compares the remaining digits left to right. Only the two arguments are read, so any instance,
 * such as one from the no-argument constructor, can be given to a sort.
 */
package com.dorlalia.activity_kb_common.bean.jkap.bean;

import java.util.Comparator;
import java.util.List;

import config.Logger;

public class JkapNewBean implements Comparator {

    /**
     * Placeholder kssj: it is 33 characters, so getPaixu returns it unchanged, and it strips to 24
     * zeros, so it sorts no later than any other 24-digit key.
     */
    public JkapNewBean() {
        kssj = "0000-00-00 00:00-0000-00-00 00:00";
    }

    // Compares the digits of both normalized exam times one by one
    @Override
    public int compare(Object o, Object o1) {
        // Raw Comparator: both arguments are cast to JkapNewBean, so passing any other type throws
        // ClassCastException.
        JkapNewBean jkapNewBean = (JkapNewBean) o;
        // Worked example: kssj "2020-01-02 09:00-11:00(x)" becomes "2020-01-02 09:00-2020-01-02
        // 11:00 " in getPaixu and then "202001020900202001021100" here.
        String sp1 = jkapNewBean.getPaixu(jkapNewBean.getKssj()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");
        JkapNewBean jkapNewBean2 = (JkapNewBean) o1;
        String sp2 = jkapNewBean2.getPaixu(jkapNewBean2.getKssj()).replaceAll("-", "").replaceAll(" ", "").replaceAll(":", "");

        // k stays 0 when every compared digit matches; the shorter string then sorts first, so
        // only equal times compare as equal.
        int k = 0;
        // The loop runs over the shorter of the two lengths, and every character must be a digit
        // or parseInt throws NumberFormatException. For
        // equal-length digit strings this gives the same order as plain string comparison.
        for (int i = 0; i < Math.min(sp1.length(), sp2.length()); i++) {
            int digit1 = Integer.parseInt(sp1.charAt(i) + "");
            int digit2 = Integer.parseInt(sp2.charAt(i) + "");
            if (digit1 < digit2) {
                k = -1;
                break;
            } else if (digit1 > digit2) {
                k = 1;
                break;
            }
        }
        if (k == 0) {
            k = Integer.compare(sp1.length(), sp2.length());
        }
        return k;
    }

    // Turns "date start-end(...)" into "date start-date end" for sorting
    public String getPaixu(String kssj) {
        // Null or empty kssj returns this placeholder, so such objects share the key of the
        // no-argument default.
        String dateString = "0000-00-00 00:00-0000-00-00 00:00";
        if (kssj != null && kssj.length() > 0) {
            // The lazy pattern replaces each parenthesised group with one space on its own, so
            // "a(x)b(y)" becomes "a b " and the text between groups survives.
            dateString = kssj.replaceAll("\\(.*?\\)", " ");
            Logger.d(dateString);
            // Only strings of 17 to 32 characters are rebuilt; other lengths, such as the
            // 33-character placeholder, keep just the parenthesis replacement. The rebuild expects
            // date and time in characters 0-15, a separator at 16 that is dropped, and the date in
            // 0-9.
            if(dateString.length()>16&&dateString.length()<33) {
                Logger.d(dateString.substring(0,16));
                Logger.d(dateString.substring(0,10));
                Logger.d(dateString.substring(17));
                // Example: "2020-01-02 09:00-11:00" (22 characters) gives "2020-01-02 09:00" + "-"
                // + "2020-01-02" + " " + "11:00" = "2020-01-02 09:00-2020-01-02 11:00".
                dateString = dateString.substring(0,16)+"-"+dateString.substring(0,10)+" "+dateString.substring(17,dateString.length());

            }
        }
        Logger.d(dateString);
        Logger.d(kssj);
        return dateString;
    }

    public String getKssj() {
        return kssj;
    }

    private String kssj;
    private String kcmc;
    private String ksdd;
    private String kslc;
    private String kspc;
    private String ksrs;
    private String jklb;
    private String ksbj;
    private String cddw;
    private String cddwdz;

    private String memo;
    private String xnxq;
    private String kssjqs;
    private String dm;
    private String xnxqname;
    private String kssjjs;
    private String kwbgs;

    /**
     * Never set by either constructor; null until setBz runs.
     */
    private List<BzBean> bz;

    /**
     * Takes sixteen Strings by position, starting with the ten that JkapBean also holds after its
     * first two; kwbgs and bz are not parameters and stay null. Swapping two arguments still
     * compiles, so callers must keep this exact order.
     */
    public JkapNewBean(String kssj, String kcmc, String ksdd, String kslc, String kspc,
                       String ksrs, String jklb, String ksbj, String cddw, String cddwdz,
                       String memo, String xnxq, String kssjqs, String dm, String xnxqname, String kssjjs) {
        this.kssj = kssj;
        this.kcmc = kcmc;
        this.ksdd = ksdd;
        this.kslc = kslc;
        this.kspc = kspc;
        this.ksrs = ksrs;
        this.jklb = jklb;
        this.ksbj = ksbj;
        this.cddw = cddw;
        this.cddwdz = cddwdz;

        this.memo = memo;
        this.xnxq = xnxq;
        this.kssjqs = kssjqs;
        this.dm = dm;
        this.xnxqname = xnxqname;
        this.kssjjs = kssjjs;
    }

    public List<BzBean> getBz() {
        return bz;
    }

    public String getCddw() {
        return cddw;
    }

    public String getCddwdz() {
        return cddwdz;
    }

    public String getDm() {
        return dm;
    }

    public String getJklb() {
        return jklb;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getKsbj() {
        return ksbj;
    }

    public String getKsdd() {
        return ksdd;
    }

    public String getKslc() {
        return kslc;
    }

    public String getKspc() {
        return kspc;
    }

    public String getKsrs() {
        return ksrs;
    }


    public String getKssjjs() {
        return kssjjs;
    }

    public String getKssjqs() {
        return kssjqs;
    }

    public String getKwbgs() {
        return kwbgs;
    }

    public String getMemo() {
        return memo;
    }

    public String getXnxq() {
        return xnxq;
    }

    public String getXnxqname() {
        return xnxqname;
    }

    public void setBz(List<BzBean> bz) {
        this.bz = bz;
    }

    public void setCddw(String cddw) {
        this.cddw = cddw;
    }

    public void setCddwdz(String cddwdz) {
        this.cddwdz = cddwdz;
    }

    public void setDm(String dm) {
        this.dm = dm;
    }

    public void setJklb(String jklb) {
        this.jklb = jklb;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public void setKsbj(String ksbj) {
        this.ksbj = ksbj;
    }

    public void setKsdd(String ksdd) {
        this.ksdd = ksdd;
    }

    public void setKslc(String kslc) {
        this.kslc = kslc;
    }

    public void setKspc(String kspc) {
        this.kspc = kspc;
    }

    public void setKsrs(String ksrs) {
        this.ksrs = ksrs;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public void setKssjjs(String kssjjs) {
        this.kssjjs = kssjjs;
    }

    public void setKssjqs(String kssjqs) {
        this.kssjqs = kssjqs;
    }

    public void setKwbgs(String kwbgs) {
        this.kwbgs = kwbgs;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setXnxq(String xnxq) {
        this.xnxq = xnxq;
    }

    public void setXnxqname(String xnxqname) {
        this.xnxqname = xnxqname;
    }

    /**
     * Plain lable/value String pair held in the bz list; the field and accessor names use the
     * spelling lable.
     */
    public static class BzBean {
        private String lable;
        private String value;

        public String getLable() {
            return lable;
        }

        public String getValue() {
            return value;
        }

        public void setLable(String lable) {
            this.lable = lable;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
