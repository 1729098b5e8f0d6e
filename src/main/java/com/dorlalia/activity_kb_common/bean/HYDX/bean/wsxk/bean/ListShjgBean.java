package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 审核结果返回。
 */
public class ListShjgBean {
    private List<ShjgBean> resultset;

    public List<ShjgBean> getResultset() {
        return resultset;
    }
}
