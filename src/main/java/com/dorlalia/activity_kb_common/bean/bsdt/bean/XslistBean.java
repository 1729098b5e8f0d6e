package com.dorlalia.activity_kb_common.bean.bsdt.bean;

import java.util.List;

/**
 * List answer shown by the lesson tab of the statistics screen (CktsqtActivity.xslistData); a null
 * list shows the empty layout. The rows' fields are the ones that tab's adapter reads.
 */
public class XslistBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
    }
}
