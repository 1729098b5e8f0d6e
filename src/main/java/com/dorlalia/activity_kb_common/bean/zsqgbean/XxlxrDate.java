/*
 * Holds an lxrdm/lxrmc string pair, with a no-argument or a two-argument constructor.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class XxlxrDate {
    private String lxrmc;
    private String lxrdm;
    /**
     * Only lxrmc is set to "" here; lxrdm stays null until setLxrdm is called.
     */
    public  XxlxrDate(){
        lxrmc="";
    }
    /**
     * Takes lxrdm first, although lxrmc is declared first.
     */
    public XxlxrDate(String lxrdm,String lxrmc){
        this.lxrmc=lxrmc;
        this.lxrdm=lxrdm;
    }

    public String getLxrdm() {
        return lxrdm;
    }

    public String getLxrmc() {
        return lxrmc;
    }

    public void setLxrdm(String lxrdm) {
        this.lxrdm = lxrdm;
    }

    public void setLxrmc(String lxrmc) {
        this.lxrmc = lxrmc;
    }

    @Override
    public String toString() {
        // Prints lxrdm before lxrmc.
        return "XxlxrDate{" +
                "lxrdm='" + lxrdm + '\'' +
                ", lxrmc='" + lxrmc + '\'' +
                '}';
    }
}
