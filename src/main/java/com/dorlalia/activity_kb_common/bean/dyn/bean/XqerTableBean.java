/*
 * Pairs a list of content strings with one XqerTableGdBean settings object.
 */
package com.dorlalia.activity_kb_common.bean.dyn.bean;

import java.util.ArrayList;
import java.util.List;

public class XqerTableBean {
    /**
     * Starts as an empty list, so getContent is non-null until setContent(null); xqerTableGdBean
     * starts null.
     */
    private List<String> content = new ArrayList<>();
    private XqerTableGdBean xqerTableGdBean;

    public List<String> getContent() {
        return content;
    }

    public XqerTableGdBean getXqerTableGdBean() {
        return xqerTableGdBean;
    }

    public void setContent(List<String> content) {
        this.content = content;
    }

    public void setXqerTableGdBean(XqerTableGdBean xqerTableGdBean) {
        this.xqerTableGdBean = xqerTableGdBean;
    }
}
