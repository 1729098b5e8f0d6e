package com.dorlalia.activity_kb_common.bean.zxjxqd.bean;

import java.util.List;

/**
 * Reply of qdtlx / hasTaskDay (QdrwActivity, DynqTemplateThreeActivity): the days of the asked month
 * that have check-in tasks, as the calendar's "yyyy-MM-dd" date texts.
 */
public class RlRwListBean {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}
