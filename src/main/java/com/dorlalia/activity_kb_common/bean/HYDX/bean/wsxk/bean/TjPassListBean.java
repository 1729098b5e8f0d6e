package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

/**
 * 选课提交结果列表返回。
 */
public class TjPassListBean {
}
