package com.dorlalia.activity_kb_common.ui.activity.fdykp;

/**
 * Level 2 of the custom-form detail chain (cj "2"): the same screen as
 * FdykpZdyxq3Activity, closing on a returned fhcj below 2.
 */
public class FdykpZdyxq2Activity extends FdykpZdyxq3Activity {
    public FdykpZdyxq2Activity() {
        level = 2;
    }
}
