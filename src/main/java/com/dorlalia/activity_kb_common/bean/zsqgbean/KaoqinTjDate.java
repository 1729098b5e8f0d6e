/*
 * Pairs a flag string and a memo string, with a no-arg constructor that leaves both null, a
 * two-argument constructor, setters and a quoted debug toString.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class KaoqinTjDate {

    private String flag;
    private String memo;

    public KaoqinTjDate(){}
    public KaoqinTjDate(String flag, String memo) {
        this.flag = flag;
        this.memo = memo;
    }

    public String getFlag() {
        return flag;
    }

    public String getMemo() {
        return memo;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public String toString() {
        return "KaoqinTjDate{" +
                "flag='" + flag + '\'' +
                ", memo='" + memo + '\'' +
                '}';
    }
}
