package com.dorlalia.activity_kb_common.bean.zdy;

/**
 * 自定义表单字段的图表设置 field_echart；应用只随 ZdyViewBean 保存和复制它，不读取其中的项。
 */
public class Field_echart {
}
