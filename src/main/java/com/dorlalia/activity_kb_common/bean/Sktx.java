/*
 * Holds three boolean flags and one string, built either empty or all at once and then adjusted
 * through setters.
 */
package com.dorlalia.activity_kb_common.bean;

public class Sktx {
    private  boolean txswitch;
    private  boolean sound;
    private  boolean vibrate;
    private String shichang;

    /**
     * Leaves all three flags false and shichang null.
     */
    public Sktx(){}

    /**
     * Parameters come in the order txswitch, sound, vibrate, shichang; the assignments run in a
     * different order, but each value goes to its matching field.
     */
    public Sktx(boolean txswitch,boolean sound, boolean vibrate,String shichang) {
        this.txswitch=txswitch;
        this.sound = sound;
        this.shichang = shichang;
        this.vibrate = vibrate;
    }

    public String getShichang() {
        return shichang;
    }

    public boolean getSound() {
        return sound;

    }

    /**
     * The txswitch flag is read through getTxswtich, spelled as it stands, while its setter is
     * setTxswitch.
     */
    public boolean getTxswtich(){return  txswitch;}

    public boolean getVibrate() {
        return vibrate;
    }

    public void setShichang(String shichang) {
        this.shichang = shichang;
    }

    public void setSound(boolean sound) {
        this.sound = sound;
    }

    public void setTxswitch(boolean txswitch) {
        this.txswitch = txswitch;
    }

    public void setVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    @Override
    public String toString() {
        return "Sktx{" +
                "txswitch='" + txswitch + '\'' +
                "sound='" + sound + '\'' +
                ", shichang='" + shichang + '\'' +
                ", vibrate='" + vibrate + '\'' +
                '}';
    }

}
