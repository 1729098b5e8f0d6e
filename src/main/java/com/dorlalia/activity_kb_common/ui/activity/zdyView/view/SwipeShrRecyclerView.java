package com.dorlalia.activity_kb_common.ui.activity.zdyView.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list of chosen approvers in ZdyShrActivity (layout activity_zdy_shr, list_select_shr); the
 * screen gives it its layout manager, adapter and the touch helper that drags entries.
 */
public class SwipeShrRecyclerView extends RecyclerView {

    public SwipeShrRecyclerView(Context context) {
        super(context);
    }

    public SwipeShrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeShrRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
