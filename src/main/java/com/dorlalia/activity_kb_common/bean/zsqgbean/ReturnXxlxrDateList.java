/*
 * Wraps a list of XxlxrDate values given to the constructor or to setResult; the no-argument
 * constructor leaves it null, and toString then prints result=null.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

import java.util.List;

public class ReturnXxlxrDateList {
    private List<XxlxrDate> result;
    public ReturnXxlxrDateList() {
    }
    public ReturnXxlxrDateList(List<XxlxrDate> result) {
        this.result = result;
    }
    public List<XxlxrDate> getResult() {
        return result;
    }
    public void setResult(List<XxlxrDate> result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ReturnXxlxrDateList{" +
                "result=" + result +
                '}';
    }
}
