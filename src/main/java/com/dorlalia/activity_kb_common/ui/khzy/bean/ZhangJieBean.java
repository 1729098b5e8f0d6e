/*
 * Holds one list, ktlx, of KtlxBean pairs of Strings zjdm and zjmc, with no SUCCESS field or DATA
 * wrapper. Fields are stored and returned unchanged, and ktlx is null until set.
 */
package com.dorlalia.activity_kb_common.ui.khzy.bean;

import java.util.List;

public class ZhangJieBean {

    private List<KtlxBean> ktlx;

    public List<KtlxBean> getKtlx() {
        return ktlx;
    }

    public void setKtlx(List<KtlxBean> ktlx) {
        this.ktlx = ktlx;
    }

    public static class KtlxBean {

        /**
         * Same field names as zjdm and zjmc in the ListBean classes of TeaLookPylbBean and
         * UnCheckProBean, but no code here links these types.
         */
        private String zjdm;
        private String zjmc;

        public String getZjdm() {
            return zjdm;
        }

        public void setZjdm(String zjdm) {
            this.zjdm = zjdm;
        }

        public String getZjmc() {
            return zjmc;
        }

        public void setZjmc(String zjmc) {
            this.zjmc = zjmc;
        }
    }
}
