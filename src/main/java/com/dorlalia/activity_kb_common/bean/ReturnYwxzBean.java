/*
 * Holds a List of YwxzBean under the property ywxz; it is null until setYwxz is called.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class ReturnYwxzBean {



    private List<YwxzBean> ywxz;

    public List<YwxzBean> getYwxz() {
        return ywxz;
    }

    public void setYwxz(List<YwxzBean> ywxz) {
        this.ywxz = ywxz;
    }


}
