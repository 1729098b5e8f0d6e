/*
 * Binds the fields of GlryAdapter.ViewHolder to the row's views by id and clears them again; the
 * holder's ButterKnife.bind call finds this class by its name.
 */
package com.dorlalia.activity_kb_common.ui.activity.ssxx.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class GlryAdapter$ViewHolder$$ViewBinder<T extends GlryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Throws if the row lacks this id; castView then casts to the field type, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.ssxq, "field 'mSsxq'");
    target.mSsxq = finder.castView(view, R.id.ssxq, "field 'mSsxq'");
    view = finder.findRequiredView(source, R.id.khzy_grade, "field 'mKhzyGrade'");
    target.mKhzyGrade = finder.castView(view, R.id.khzy_grade, "field 'mKhzyGrade'");
    view = finder.findRequiredView(source, R.id.layout_option, "field 'mLayoutOption'");
    target.mLayoutOption = finder.castView(view, R.id.layout_option, "field 'mLayoutOption'");
  }

  /**
   * Drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mSsxq = null;
    target.mKhzyGrade = null;
    target.mLayoutOption = null;
  }
}
