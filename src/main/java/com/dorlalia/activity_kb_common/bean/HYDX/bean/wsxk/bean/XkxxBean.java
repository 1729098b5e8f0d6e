package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 选课信息返回：resultset 中为学年学期、已选门数/学分/费用及选课控制标记。
 */
public class XkxxBean {
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public static class ResultsetBean {
        private String xnxqmc;
        private String bynj;
        private String yxms;
        private String yxxf;
        private String yxfy;
        private String sfxksdn;
        private String flag;
        private String msg;
        private String xn;
        private String xq;
        private String nj;
        private String zydm;
        private String isnjsx;
        private String njmsg;
        private String kssj;
        private String jssj;

        public String getXnxqmc() {
            return xnxqmc;
        }

        public String getBynj() {
            return bynj;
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

        public String getSfxksdn() {
            return sfxksdn;
        }

        public String getFlag() {
            return flag;
        }

        public String getMsg() {
            return msg;
        }

        public String getXn() {
            return xn;
        }

        public String getXq() {
            return xq;
        }

        public String getNj() {
            return nj;
        }

        public String getZydm() {
            return zydm;
        }

        public String getIsnjsx() {
            return isnjsx;
        }

        public String getNjmsg() {
            return njmsg;
        }

        public String getKssj() {
            return kssj;
        }

        public String getJssj() {
            return jssj;
        }
    }
}
