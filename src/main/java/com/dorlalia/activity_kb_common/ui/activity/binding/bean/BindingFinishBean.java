/*
 * Carries one integer state set at construction, read through a getter and printed by toString.
 */
package com.dorlalia.activity_kb_common.ui.activity.binding.bean;

public class BindingFinishBean {
    /**
     * Package-private, so classes in this package can still reassign it directly.
     */
    int state;

    public BindingFinishBean(int state){
        this.state=state;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "BindingfinishBean{" +
                "state=" + state +
                '}';
    }
}
