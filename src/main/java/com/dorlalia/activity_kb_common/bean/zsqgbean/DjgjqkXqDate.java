/*
 * Wraps a single ResultBeanDjgjqk under the name result, and toString shows it through that
 * object's own toString, printing null when unset.
 */
package com.dorlalia.activity_kb_common.bean.zsqgbean;

public class DjgjqkXqDate {
    private ResultBeanDjgjqk result;
    public ResultBeanDjgjqk getResult() {
        return result;
    }
    public void setResult(ResultBeanDjgjqk result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "DjgjqkXqDate{" +
                "result=" + result +
                '}';
    }
}
