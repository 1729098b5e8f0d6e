/*
 * Wraps a single KxjsListDate as result, null after the empty constructor. Both constructors call
 * super first, which only runs Object's constructor.
 */
package com.dorlalia.activity_kb_common.bean;

public class ReturnKxjsList {
    private KxjsListDate result;

    public ReturnKxjsList() {
        super();
    }

    public ReturnKxjsList(KxjsListDate result) {
        super();
        this.result = result;
    }

    public KxjsListDate getResult() {
        return result;
    }

    public void setResult(KxjsListDate result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "ReturnKxjsList{result=" + result + "}";
    }

}
