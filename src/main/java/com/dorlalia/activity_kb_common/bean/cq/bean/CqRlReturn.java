/*
 * Combines one fwqrq string with two lists in a mutable bean: resultSet holds CqRlBean items and
 * timedes holds TimedesBean items. The two lists are set independently, so either may be null or
 * empty, or differ in length from the other, and both getters return the stored references.
 */
package com.dorlalia.activity_kb_common.bean.cq.bean;

import java.util.List;

/**
 * 考勤日历解析结果
 **/
public class CqRlReturn {
    private String fwqrq;
    private List<CqRlBean> resultSet;
    private List<TimedesBean> timedes;

    public String getFwqrq() {
        return fwqrq;
    }

    public List<CqRlBean> getResultSet() {
        return resultSet;
    }

    public List<TimedesBean> getTimedes() {
        return timedes;
    }

    public void setFwqrq(String fwqrq) {
        this.fwqrq = fwqrq;
    }

    public void setResultSet(List<CqRlBean> resultSet) {
        this.resultSet = resultSet;
    }

    public void setTimedes(List<TimedesBean> timedes) {
        this.timedes = timedes;
    }
}
