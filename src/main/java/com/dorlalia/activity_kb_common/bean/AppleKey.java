package com.dorlalia.activity_kb_common.bean;

/**
 * The key descriptor NDKTools reads from the server's encrypted config: type picks which user
 * values make up the device mark ("0" to "4"), num how many of its characters are kept.
 */
public class AppleKey {
    private String type;
    private String num;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
