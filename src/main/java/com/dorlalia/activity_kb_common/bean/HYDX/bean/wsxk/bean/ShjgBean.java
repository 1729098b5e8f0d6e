package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 申请的审核结果：结果 shjg、意见 shyj、申请原因 sqyy。
 */
public class ShjgBean {
    private List<ResultsetBean> resultset;
    private String shjg;
    private String shyj;
    private String sqyy;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public String getShjg() {
        return shjg;
    }

    public String getShyj() {
        return shyj;
    }

    public String getSqyy() {
        return sqyy;
    }

    public static class ResultsetBean {
    }
}
