/*
 * Looks up the five row views of an LsbxAdapter.ViewHolder by their layout ids and stores them in
 * the holder's fields, then clears those fields again on unbind. The holder's constructor reaches
 * this class through ButterKnife.bind.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.RatingbarStr;

public class LsbxAdapter$ViewHolder$$ViewBinder<T extends LsbxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled by a find-then-cast pair. findRequiredView fails, naming the quoted
   * field, when the id is absent from source, and castView converts the view to the field's
   * declared type, so a row layout lacking any of these ids cannot be bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_bxdd, "field 'mAdapterBxdd'");
    target.mAdapterBxdd = finder.castView(view, R.id.adapter_bxdd, "field 'mAdapterBxdd'");
    view = finder.findRequiredView(source, R.id.adapter_bxsj, "field 'mAdapterBxsj'");
    target.mAdapterBxsj = finder.castView(view, R.id.adapter_bxsj, "field 'mAdapterBxsj'");
    view = finder.findRequiredView(source, R.id.adapter_bxzt, "field 'mAdapterBxzt'");
    target.mAdapterBxzt = finder.castView(view, R.id.adapter_bxzt, "field 'mAdapterBxzt'");
    view = finder.findRequiredView(source, R.id.mRating, "field 'mMRating'");
    target.mMRating = finder.castView(view, R.id.mRating, "field 'mMRating'");
    view = finder.findRequiredView(source, R.id.adapter_bxdd_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.adapter_bxdd_layout, "field 'mLayout'");
  }

  /**
   * Nulls every bound field so the holder drops its view references; the views themselves are left
   * untouched.
   */
  @Override public void unbind(T target) {
    target.mAdapterBxdd = null;
    target.mAdapterBxsj = null;
    target.mAdapterBxzt = null;
    target.mMRating = null;
    target.mLayout = null;
  }
}
