/*
 * Wraps one list of SyxxlistBean entries behind a getter and setter, with no further logic.
 */
package com.dorlalia.activity_kb_common.bean.ZSKY.bean;

import java.util.List;

public class ReturnLwsyLbBean {

    private List<SyxxlistBean> syxxlist;

    public List<SyxxlistBean> getSyxxlist() {
        return syxxlist;
    }

    public void setSyxxlist(List<SyxxlistBean> syxxlist) {
        this.syxxlist = syxxlist;
    }

}
