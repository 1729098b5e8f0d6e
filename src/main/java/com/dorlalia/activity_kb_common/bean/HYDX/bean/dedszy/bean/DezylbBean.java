package com.dorlalia.activity_kb_common.bean.HYDX.bean.dedszy.bean;

import java.util.List;

/**
 * Reply of getSqdrdszy_list_hd: one page of majors open for a second degree / minor.
 */
public class DezylbBean {

    private List<DezyBean> resultset;

    public List<DezyBean> getResultset() {
        return resultset;
    }
}
