/*
 * Fills the ten view fields of TeaCkxqcjAdapter.ViewHolder from a row view and empties them again.
 * bind looks up each resource id through the Finder on the source, requires the view to exist, and
 * casts it to the field's declared type before assigning it. unbind sets the same ten fields back
 * to null, so the holder no longer references the row's views. The holder's constructor calls
 * ButterKnife.bind(this, view), which is the call that reaches this binder.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The type parameter lets the same binder fill any subclass of ViewHolder, since only the fields
 * declared there are touched.
 */
public class TeaCkxqcjAdapter$ViewHolder$$ViewBinder<T extends TeaCkxqcjAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Field order matches the declaration order in ViewHolder. Any missing id stops binding at that
   * field with an exception, leaving the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only to describe the failure when the id is absent from the
    // inflated layout.
    view = finder.findRequiredView(source, R.id.tea_ckxqcj_adapter_nj_text, "field 'mTeaCkxqcjAdapterNjText'");
    // The cast target is inferred from the field, so a layout whose view under this id is not a
    // TextView fails here rather than later in getView.
    target.mTeaCkxqcjAdapterNjText = finder.castView(view, R.id.tea_ckxqcj_adapter_nj_text, "field 'mTeaCkxqcjAdapterNjText'");
    view = finder.findRequiredView(source, R.id.tea_ckxqcj_adapter_yxb_text, "field 'mTeaCkxqcjAdapterYxbText'");
    target.mTeaCkxqcjAdapterYxbText = finder.castView(view, R.id.tea_ckxqcj_adapter_yxb_text, "field 'mTeaCkxqcjAdapterYxbText'");
    view = finder.findRequiredView(source, R.id.tea_ckxqcj_adapter_zy_text, "field 'mTeaCkxqcjAdapterZyText'");
    target.mTeaCkxqcjAdapterZyText = finder.castView(view, R.id.tea_ckxqcj_adapter_zy_text, "field 'mTeaCkxqcjAdapterZyText'");
    view = finder.findRequiredView(source, R.id.tea_ckxqcj_adapter_bj_text, "field 'mTeaCkxqcjAdapterBjText'");
    target.mTeaCkxqcjAdapterBjText = finder.castView(view, R.id.tea_ckxqcj_adapter_bj_text, "field 'mTeaCkxqcjAdapterBjText'");
    // This is the one field cast to LinearLayout rather than TextView.
    view = finder.findRequiredView(source, R.id.tea_ckxqcj_adapter_part1_layout, "field 'mTeaCkxqcjAdapterPart1Layout'");
    target.mTeaCkxqcjAdapterPart1Layout = finder.castView(view, R.id.tea_ckxqcj_adapter_part1_layout, "field 'mTeaCkxqcjAdapterPart1Layout'");
    view = finder.findRequiredView(source, R.id.tea_ckxqcj_adapter_xmxb_text, "field 'mTeaCkxqcjAdapterXmxbText'");
    target.mTeaCkxqcjAdapterXmxbText = finder.castView(view, R.id.tea_ckxqcj_adapter_xmxb_text, "field 'mTeaCkxqcjAdapterXmxbText'");
    view = finder.findRequiredView(source, R.id.tea_ckxqcj_adapter_xxcj_text, "field 'mTeaCkxqcjAdapterXxcjText'");
    target.mTeaCkxqcjAdapterXxcjText = finder.castView(view, R.id.tea_ckxqcj_adapter_xxcj_text, "field 'mTeaCkxqcjAdapterXxcjText'");
    view = finder.findRequiredView(source, R.id.tea_ckxqcj_adapter_sxcj_text, "field 'mTeaCkxqcjAdapterSxcjText'");
    target.mTeaCkxqcjAdapterSxcjText = finder.castView(view, R.id.tea_ckxqcj_adapter_sxcj_text, "field 'mTeaCkxqcjAdapterSxcjText'");
    view = finder.findRequiredView(source, R.id.tea_ckxqcj_adapter_zhcj_text, "field 'mTeaCkxqcjAdapterZhcjText'");
    target.mTeaCkxqcjAdapterZhcjText = finder.castView(view, R.id.tea_ckxqcj_adapter_zhcj_text, "field 'mTeaCkxqcjAdapterZhcjText'");
    view = finder.findRequiredView(source, R.id.tea_ckxqcj_adapter_bz_text, "field 'mTeaCkxqcjAdapterBzText'");
    target.mTeaCkxqcjAdapterBzText = finder.castView(view, R.id.tea_ckxqcj_adapter_bz_text, "field 'mTeaCkxqcjAdapterBzText'");
  }

  /**
   * Clears exactly the fields bind assigned; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mTeaCkxqcjAdapterNjText = null;
    target.mTeaCkxqcjAdapterYxbText = null;
    target.mTeaCkxqcjAdapterZyText = null;
    target.mTeaCkxqcjAdapterBjText = null;
    target.mTeaCkxqcjAdapterPart1Layout = null;
    target.mTeaCkxqcjAdapterXmxbText = null;
    target.mTeaCkxqcjAdapterXxcjText = null;
    target.mTeaCkxqcjAdapterSxcjText = null;
    target.mTeaCkxqcjAdapterZhcjText = null;
    target.mTeaCkxqcjAdapterBzText = null;
  }
}
