package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

/**
 * 课程查看中的一个类别。
 */
public class KcckLbBean {
}
