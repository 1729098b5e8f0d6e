package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 退选课程列表返回。
 */
public class ReturnTxBean {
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
        private String sftxsdn;
        private String txkxkb;
        private String isnjsx;
        private String njmsg;
        private List<TxBean> kcset;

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

        public String getSftxsdn() {
            return sftxsdn;
        }

        public String getTxkxkb() {
            return txkxkb;
        }

        public String getIsnjsx() {
            return isnjsx;
        }

        public String getNjmsg() {
            return njmsg;
        }

        public List<TxBean> getKcset() {
            return kcset;
        }
    }
}
