package com.dorlalia.activity_kb_common.bean.xjdj.bean;

import java.util.List;

/**
 * Reply of the patrol-record submit (oriXjdj / submitXjdj_nr): a result list whose first row carries
 * flag ("1" = saved) and bz (the server's message otherwise).
 */
public class CommitResultBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String flag;
        private String bz;

        public String getFlag() {
            return flag;
        }

        public String getBz() {
            return bz;
        }
    }
}
