/*
 * Connects each field of AdapterForHdbWqd.ViewHolder to its view in an inflated row, and clears
 * those fields again. bind is reached through ButterKnife.bind in the holder's constructor. Each
 * field is looked up by resource id, then cast to the field's declared type, and the quoted field
 * name is what lookup errors mention.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class AdapterForHdbWqd$ViewHolder$$ViewBinder<T extends AdapterForHdbWqd.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats the id as mandatory, so a row layout lacking any of these eight ids
    // fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.hdb_qd_sf, "field 'mHdbQdSf'");
    target.mHdbQdSf = finder.castView(view, R.id.hdb_qd_sf, "field 'mHdbQdSf'");
    view = finder.findRequiredView(source, R.id.hdb_qd_xb, "field 'mHdbQdXb'");
    target.mHdbQdXb = finder.castView(view, R.id.hdb_qd_xb, "field 'mHdbQdXb'");
    view = finder.findRequiredView(source, R.id.hdb_qd_xm, "field 'mHdbQdXm'");
    target.mHdbQdXm = finder.castView(view, R.id.hdb_qd_xm, "field 'mHdbQdXm'");
    view = finder.findRequiredView(source, R.id.hdb_qd_yxb, "field 'mHdbQdYxb'");
    target.mHdbQdYxb = finder.castView(view, R.id.hdb_qd_yxb, "field 'mHdbQdYxb'");
    view = finder.findRequiredView(source, R.id.qd_grxxarea, "field 'mQdGrxxarea'");
    target.mQdGrxxarea = finder.castView(view, R.id.qd_grxxarea, "field 'mQdGrxxarea'");
    view = finder.findRequiredView(source, R.id.hdb_qd_cyr, "field 'mHdbQdCyr'");
    target.mHdbQdCyr = finder.castView(view, R.id.hdb_qd_cyr, "field 'mHdbQdCyr'");
    // The field mHdbQdYsj is bound to the id hdb_qd_sj; the names differ, so go by the id when
    // editing the layout.
    view = finder.findRequiredView(source, R.id.hdb_qd_sj, "field 'mHdbQdYsj'");
    target.mHdbQdYsj = finder.castView(view, R.id.hdb_qd_sj, "field 'mHdbQdYsj'");
    view = finder.findRequiredView(source, R.id.hdb_qd_heart_image, "field 'mHdbQdHeart'");
    target.mHdbQdHeart = finder.castView(view, R.id.hdb_qd_heart_image, "field 'mHdbQdHeart'");
  }

  @Override
  public void unbind(T target) {
    // Nulls all eight fields set by bind, so the holder stops referencing the row's views.
    target.mHdbQdSf = null;
    target.mHdbQdXb = null;
    target.mHdbQdXm = null;
    target.mHdbQdYxb = null;
    target.mQdGrxxarea = null;
    target.mHdbQdCyr = null;
    target.mHdbQdYsj = null;
    target.mHdbQdHeart = null;
  }
}
