package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import com.dorlalia.activity_kb_common.bean.HYDX.bean.KcbListBean;
import java.util.List;

/**
 * 已选课程：课程名称、任课教师、选课状态及上课时间地点。
 */
public class YxkcsetBean {
    private List<KcbListBean.ResultsetBean.SjddsetBean> sjddset;
    private String kcmc;
    private String rkjsxm;
    private String xkzt;

    public List<KcbListBean.ResultsetBean.SjddsetBean> getSjddset() {
        return sjddset;
    }

    public String getKcmc() {
        return kcmc;
    }

    public String getRkjsxm() {
        return rkjsxm;
    }

    public String getXkzt() {
        return xkzt;
    }
}
