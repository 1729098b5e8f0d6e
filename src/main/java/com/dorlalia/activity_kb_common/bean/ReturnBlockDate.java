/*
 * Wraps a single BlockDate under the name result. The empty constructor leaves it null, and
 * toString embeds the BlockDate's own toString.
 */
package com.dorlalia.activity_kb_common.bean;

public class ReturnBlockDate {
    private BlockDate result;

    public ReturnBlockDate() {
    }

    public ReturnBlockDate(BlockDate result) {
        super();
        this.result = result;
    }

    public BlockDate getResult() {
        return result;
    }

    public void setResult(BlockDate result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ReturnBlockDate{" +
                "result=" + result +
                '}';
    }
}
