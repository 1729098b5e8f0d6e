/*
 * Fills a row holder's view fields from a row view and clears them again. `bind` finds each
 * required view by its id, casts it and stores it in the matching holder field. `unbind` nulls the
 * same seven fields so the holder stops referencing the row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class AdapterForHdbYqd$ViewHolder$$ViewBinder<T extends AdapterForHdbYqd.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: `findRequiredView` looks up the id in `source`, and `castView`
   * checks the found view's type. The message string names the field in any failure. Field
   * `mHdbQdYsj` is filled from id `hdb_qd_sj`.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hdb_qd_sf, "field 'mHdbQdSf'");
    target.mHdbQdSf = (ImageView) finder.castView(view, R.id.hdb_qd_sf, "field 'mHdbQdSf'");
    view = finder.findRequiredView(source, R.id.hdb_qd_xb, "field 'mHdbQdXb'");
    target.mHdbQdXb = (ImageView) finder.castView(view, R.id.hdb_qd_xb, "field 'mHdbQdXb'");
    view = finder.findRequiredView(source, R.id.hdb_qd_xm, "field 'mHdbQdXm'");
    target.mHdbQdXm = (TextView) finder.castView(view, R.id.hdb_qd_xm, "field 'mHdbQdXm'");
    view = finder.findRequiredView(source, R.id.hdb_qd_yxb, "field 'mHdbQdYxb'");
    target.mHdbQdYxb = (TextView) finder.castView(view, R.id.hdb_qd_yxb, "field 'mHdbQdYxb'");
    view = finder.findRequiredView(source, R.id.hdb_qd_sj, "field 'mHdbQdYsj'");
    target.mHdbQdYsj = (TextView) finder.castView(view, R.id.hdb_qd_sj, "field 'mHdbQdYsj'");
    view = finder.findRequiredView(source, R.id.qd_grxxarea, "field 'mQdGrxxarea'");
    target.mQdGrxxarea = (LinearLayout) finder.castView(view, R.id.qd_grxxarea, "field 'mQdGrxxarea'");
    view = finder.findRequiredView(source, R.id.hdb_qd_heart_image, "field 'mHdbQdHeart'");
    target.mHdbQdHeart = (ImageView) finder.castView(view, R.id.hdb_qd_heart_image, "field 'mHdbQdHeart'");
  }

  /**
   * Clears exactly the fields that `bind` set, which releases the views for garbage collection.
   */
  @Override public void unbind(T target) {
    target.mHdbQdSf = null;
    target.mHdbQdXb = null;
    target.mHdbQdXm = null;
    target.mHdbQdYxb = null;
    target.mHdbQdYsj = null;
    target.mQdGrxxarea = null;
    target.mHdbQdHeart = null;
  }
}
