/*
 * Wraps a list of Qdjl rows in skqd together with three strings: currentsj, yxqdsj and msg.
 */
package com.dorlalia.activity_kb_common.bean.skqd.bean;

import java.util.List;

public class Qdjllistreturn {
    private String currentsj;
    private List<Qdjl> skqd;
    /**
     * yxqdsj and msg start as empty strings, while currentsj and skqd start null, so only the last
     * two need a null check before use.
     */
    private String yxqdsj = "";
    private String msg = "";

    public String getCurrentsj() {
        return currentsj;
    }

    public String getMsg() {
        return msg;
    }

    public List<Qdjl> getSkqd() {
        return skqd;
    }

    public String getYxqdsj() {
        return yxqdsj;
    }

    public void setCurrentsj(String currentsj) {
        this.currentsj = currentsj;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSkqd(List<Qdjl> skqd) {
        this.skqd = skqd;
    }

    public void setYxqdsj(String yxqdsj) {
        this.yxqdsj = yxqdsj;
    }
}
