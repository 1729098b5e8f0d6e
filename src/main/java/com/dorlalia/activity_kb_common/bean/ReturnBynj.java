/*
 * Holds a term code, a term name and a list of BynjBean entries, with getters and setters only.
 */
package com.dorlalia.activity_kb_common.bean;

import java.util.List;

public class ReturnBynj {
    /**
     * xnxqdm : 16-17-2
     * xnxqmc : 16-17-2
     * bynjlist : [{"bydm":"","bymc":"全部","fj":"-1"},{"bydm":"2018","bymc":"2018年毕业","fj":"0"},{"bydm":"2016","bymc":"2016年毕业","fj":"2"},{"bydm":"2017","bymc":"2017年毕业","fj":"2"},{"bydm":"2015","bymc":"2015年毕业","fj":"2"},{"bydm":"2014","bymc":"2014年毕业","fj":"2"},{"bydm":"2017-2","bymc":"17-18-1学期毕业","fj":"2"},{"bydm":"2018-2","bymc":"18-19-1学期毕业","fj":"2"},{"bydm":"2019","bymc":"2019年毕业","fj":"0"}]
     */

    private String xnxqdm;
    private String xnxqmc;
    /**
     * In the sample above the first list entry has an empty bydm, so readers should not treat
     * every bydm as non-empty. The list stays null until setBynjlist runs.
     */
    private List<BynjBean> bynjlist;

    public String getXnxqdm() {
        return xnxqdm;
    }

    public String getXnxqmc() {
        return xnxqmc;
    }

    public List<BynjBean> getBynjlist() {
        return bynjlist;
    }

    public void setXnxqdm(String xnxqdm) {
        this.xnxqdm = xnxqdm;
    }

    public void setXnxqmc(String xnxqmc) {
        this.xnxqmc = xnxqmc;
    }

    public void setBynjlist(List<BynjBean> bynjlist) {
        this.bynjlist = bynjlist;
    }
}
