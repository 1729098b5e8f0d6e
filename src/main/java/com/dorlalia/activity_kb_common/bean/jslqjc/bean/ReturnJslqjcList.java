/*
 * Top-level holder whose resultset list of ResultJslqjc groups is kept and returned by reference
 * and is null until set.
 */
package com.dorlalia.activity_kb_common.bean.jslqjc.bean;

import java.util.List;

public class ReturnJslqjcList {
    private List<ResultJslqjc> resultset;

    public List<ResultJslqjc> getResultset() {
        return resultset;
    }

    public void setResultset(List<ResultJslqjc> resultset) {
        this.resultset = resultset;
    }

}
