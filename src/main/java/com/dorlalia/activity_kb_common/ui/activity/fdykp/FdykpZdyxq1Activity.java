package com.dorlalia.activity_kb_common.ui.activity.fdykp;

/**
 * Level 1 of the custom-form detail chain (cj "1", and the default for any other cj): the same screen as
 * FdykpZdyxq3Activity, closing on a returned fhcj below 1.
 */
public class FdykpZdyxq1Activity extends FdykpZdyxq3Activity {
    public FdykpZdyxq1Activity() {
        level = 1;
    }
}
