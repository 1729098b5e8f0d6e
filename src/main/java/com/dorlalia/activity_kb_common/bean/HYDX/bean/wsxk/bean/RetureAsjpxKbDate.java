package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 按上课时间选课的课表返回：resultset 为时段（sdmc），每个时段 jcset 为节次，节次的 gzset 为格子。
 */
public class RetureAsjpxKbDate {
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public static class ResultsetBean {
        private List<JcsetBean> jcset;
        private String sdmc;

        public List<JcsetBean> getJcset() {
            return jcset;
        }

        public String getSdmc() {
            return sdmc;
        }

        public static class JcsetBean {
            private String jcmc;
            private List<GzsetBean> gzset;

            public String getJcmc() {
                return jcmc;
            }

            public List<GzsetBean> getGzset() {
                return gzset;
            }
        }
    }
}
