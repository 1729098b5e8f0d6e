/*
 * Holds the two text views of one list row, filled by the matching ViewBinder through the @Bind
 * ids.
 */
package com.dorlalia.activity_kb_common.ui.activity.HYDX.Adapter;

import android.widget.TextView;

import butterknife.Bind;

import com.dorlalia.activity_kb_common.R;

class XfyqAdapter$ViewHolder {
  @Bind(R.id.adapter_cqtj_text_jc)
  TextView mAdapterCqtjTextJc;

  @Bind(R.id.adapter_cqtj_text_color)
  TextView mAdapterCqtjTextColor;

}
