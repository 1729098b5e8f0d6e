package com.dorlalia.activity_kb_common.ui.activity.dyn.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.dorlalia.activity_kb_common.R;

/**
 * Holds the single text view of one row.
 */
class DynXqSmallTbAdapterViewHolder {
  @Bind(R.id.nr_dyn)
  TextView nr_dyn;
}
