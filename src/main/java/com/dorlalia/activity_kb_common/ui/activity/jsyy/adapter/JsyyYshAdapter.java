package com.dorlalia.activity_kb_common.ui.activity.jsyy.adapter;

import android.content.Context;

/**
 * 已审核 classroom-borrowing applications (JsyyYshFragment): the same rows as the 待审核 list, with
 * their review state and remark and no review action.
 */
public class JsyyYshAdapter extends JsyyDshAdapter {
    public JsyyYshAdapter(Context context) {
        super(context);
    }
}
