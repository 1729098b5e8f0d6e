package com.dorlalia.activity_kb_common.ui.activity.dyn.adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.dorlalia.activity_kb_common.R;

/**
 * Holds the two text views of one row, filled by its ViewBinder.
 */
class DynXqSmallAdapter$ViewHolder {
  @Bind(R.id.title_dyn)
  TextView title_dyn;

  @Bind(R.id.nr_dyn)
  TextView nr_dyn;
}
