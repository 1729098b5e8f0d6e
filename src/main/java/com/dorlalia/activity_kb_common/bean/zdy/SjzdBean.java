/*
 * Same shape as KpBeanReturn: a field_options list of KpFieldOptionsBean that stays null until
 * setField_options is called.
 */
package com.dorlalia.activity_kb_common.bean.zdy;

import java.util.List;

public class SjzdBean {

    private List<KpFieldOptionsBean> field_options;

    public List<KpFieldOptionsBean> getField_options() {
        return field_options;
    }

    public void setField_options(List<KpFieldOptionsBean> field_options) {
        this.field_options = field_options;
    }
}
