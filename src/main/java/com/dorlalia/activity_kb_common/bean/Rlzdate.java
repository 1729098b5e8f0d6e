/*
 * Holds zc and a list rq and can join them into one string.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class Rlzdate {
    private String zc;
    private List<String> rq;

    /**
     * Returns zc (or nothing if null) followed by each rq entry that is non-null and not blank,
     * appended untrimmed with no separator; e.g. zc="3", rq=["05"," ",null,"06"] gives "30506".
     */
    public String toString2(){
        String zcAndRq="";
        String zcChannel="";
        try {
            if(zc==null) zcChannel+="";
            else zcChannel+=zc;
            for (String s : rq) {
                if(s==null) continue;
                if(s.trim().length()>0) {
                    zcChannel += s;
                }
            }
            zcAndRq=zcChannel;
        } catch (Exception e) {
            // Reached when rq is null, since the loop then throws NullPointerException; the result
            // falls back to an empty string.
            e.printStackTrace();
            zcAndRq="";
        }

        return zcAndRq!=null?zcAndRq:"";
    }

    public List<String> getRq() {
        return rq;
    }

    public String getZc() {
        return zc;
    }

    public void setRq(List<String> rq) {
        this.rq = rq;
    }

    public void setZc(String zc) {
        this.zc = zc;
    }

    @Override
    public String toString() {
        return "Rlzdate{" +
                "zc='" + zc + '\'' +
                ", rq=" + rq +
                '}';
    }
}
