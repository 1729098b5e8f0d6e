package com.dorlalia.activity_kb_common.bean.zxjxqd.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The 签到时间 options of ZxjxqdTmszActivity (1 to 10 minutes): each option a name (mc) and a code (dm), listed by
 * schedule.adapter.OptionListAdapter.
 */
public class QdsjListBean {

    private List<ResultSetBean> resultSet = new ArrayList<>();

    public List<ResultSetBean> getResultSet() {
        return resultSet;
    }

    public void setResultSet(List<ResultSetBean> resultSet) {
        this.resultSet = resultSet;
    }

    public static class ResultSetBean {
        private String mc;
        private String dm;

        public ResultSetBean(String mc, String dm) {
            this.mc = mc;
            this.dm = dm;
        }

        public String getMc() {
            return mc;
        }

        public String getDm() {
            return dm;
        }
    }
}
