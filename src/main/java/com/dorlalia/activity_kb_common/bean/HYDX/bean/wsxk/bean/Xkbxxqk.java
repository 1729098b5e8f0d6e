package com.dorlalia.activity_kb_common.bean.HYDX.bean.wsxk.bean;

import java.util.List;

/**
 * 选课币信息返回：resultset 中为选课币总数与已用数。
 */
public class Xkbxxqk {
    private List<ResultsetBean> resultset;

    public List<ResultsetBean> getResultset() {
        return resultset;
    }

    public static class ResultsetBean {
        private String xkbzs;
        private String yyxkb;

        public String getXkbzs() {
            return xkbzs;
        }

        public String getYyxkb() {
            return yyxkb;
        }
    }
}
