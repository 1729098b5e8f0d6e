package com.dorlalia.activity_kb_common.ui.activity.dynsh.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.dorlalia.activity_kb_common.R;

/**
 * Fields are package-private, not private, because the binder in the same package assigns them
 * directly.
 */
class DynShSmallAdapter$ViewHolder {
    @Bind({R.id.title_dyn})
    TextView title_dyn;
    @Bind({R.id.nr_dyn})
    TextView nr_dyn;
}
