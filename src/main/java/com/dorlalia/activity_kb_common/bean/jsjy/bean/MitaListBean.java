/*
 * Holds six strings set together through one constructor and changed later through setters. There
 * is no no-argument constructor, so every creation passes six arguments.
 */
package com.dorlalia.activity_kb_common.bean.jsjy.bean;

public class MitaListBean {
    /**
     * The fields have no access modifier, so other classes in this package can read and write them
     * directly, bypassing the setters.
     */
    String Qd;
    String Name;
    String JID;
    String JIDimagePath;
    String BJMC;
    String XB;
    /**
     * All six parameters are Strings, so passing them in the wrong order still compiles. The order
     * is Qd, Name, JID, JIDimagePath, BJMC, XB.
     */
    public MitaListBean(String Qd, String Name, String JID, String JIDimagePath,String BJMC,String XB){
        this.Qd=Qd;
        this.Name=Name;
        this.JID=JID;
        this.JIDimagePath=JIDimagePath;
        this.BJMC=BJMC;
        this.XB=XB;
    }

    public String getBJMC() {
        return BJMC;
    }

    public String getJID() {
        return JID;
    }

    public String getJIDimagePath() {
        return JIDimagePath;
    }

    public String getName() {
        return Name;
    }

    public String getQd() {
        return Qd;
    }

    public String getXB() {
        return XB;
    }

    public void setBJMC(String BJMC) {
        this.BJMC = BJMC;
    }

    public void setJID(String JID) {
        this.JID = JID;
    }

    public void setJIDimagePath(String JIDimagePath) {
        this.JIDimagePath = JIDimagePath;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setQd(String qd) {
        Qd = qd;
    }

    public void setXB(String XB) {
        this.XB = XB;
    }

    @Override
    public String toString() {
        return "MitaListBean{" +
                "Qd='" + Qd + '\'' +
                ", Name='" + Name + '\'' +
                ", JID='" + JID + '\'' +
                ", JIDimagePath='" + JIDimagePath + '\'' +
                ", BJMC='" + BJMC + '\'' +
                ", XB='" + XB + '\'' +
                '}';
    }
}
