/*
 * Holds six strings for one list row, with a no-arg constructor that leaves all fields null and a
 * six-argument constructor. It provides a quoted debug toString. Position values are kept as
 * strings and are never parsed here.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class KaoqinListDate {

    private String positionTime;
    private String tjTime;
    private String addr;
    private String memo;
    private String positionX;
    private String positionY;

    public KaoqinListDate(){}
    /**
     * The parameter order is positionTime, tjTime, memo, addr, which differs from the field and
     * toString order, where addr comes before memo. Positional calls must put memo third and addr
     * fourth, or the two values end up swapped with no error.
     */
    public KaoqinListDate(String positionTime, String tjTime, String memo, String addr, String positionX, String positionY) {
        this.positionTime = positionTime;
        this.tjTime = tjTime;
        this.memo = memo;
        this.addr = addr;
        this.positionX = positionX;
        this.positionY = positionY;
    }

    public String getAddr() {
        return addr;
    }

    public String getMemo() {
        return memo;
    }

    public String getPositionTime() {
        return positionTime;
    }

    public String getPositionX() {
        return positionX;
    }

    public String getPositionY() {
        return positionY;
    }

    public String getTjTime() {
        return tjTime;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public void setPositionTime(String positionTime) {
        this.positionTime = positionTime;
    }

    public void setPositionX(String positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(String positionY) {
        this.positionY = positionY;
    }

    public void setTjTime(String tjTime) {
        this.tjTime = tjTime;
    }

    @Override
    public String toString() {
        return "KaoqinListDate{" +
                "positionTime='" + positionTime + '\'' +
                ", tjTime='" + tjTime + '\'' +
                ", addr='" + addr + '\'' +
                ", memo='" + memo + '\'' +
                ", positionX='" + positionX + '\'' +
                ", positionY='" + positionY + '\'' +
                '}';
    }
}
