package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 已选课程申请的时间段返回：resultset 中为学年、学期、已选门数/学分/费用及申请起止时间等。
 */
public class YxkcsqSjdList {
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public static class ResultsetBean {
        private String xn;
        private String xq;
        private String xnxqmc;
        private String yxms;
        private String yxxf;
        private String yxfy;
        private String kssj;
        private String sfsqsdn;
        private String isnjsx;
        private String njmsg;
        private String jssj;

        public String getXn() {
            return xn;
        }

        public String getXq() {
            return xq;
        }

        public String getXnxqmc() {
            return xnxqmc;
        }

        public String getYxms() {
            return yxms;
        }

        public String getYxxf() {
            return yxxf;
        }

        public String getYxfy() {
            return yxfy;
        }

        public String getKssj() {
            return kssj;
        }

        public String getSfsqsdn() {
            return sfsqsdn;
        }

        public String getIsnjsx() {
            return isnjsx;
        }

        public String getNjmsg() {
            return njmsg;
        }

        public String getJssj() {
            return jssj;
        }
    }
}
