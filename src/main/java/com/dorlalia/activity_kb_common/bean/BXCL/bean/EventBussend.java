/*
 * Small value pairing an int state with a bxdh string; the only constructor sets both, and both
 * are also public fields reachable without the accessors.
 */
package com.dorlalia.activity_kb_common.bean.BXCL.bean;

public class EventBussend {
    public int state;
    public String bxdh;

    public EventBussend(int state, String bxdh){
        this.state = state;
        this.bxdh = bxdh;
    }

    public String getBxdh() {
        return bxdh;
    }

    public int getState() {
        return state;
    }

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public void setState(int state) {
        this.state = state;
    }
}
