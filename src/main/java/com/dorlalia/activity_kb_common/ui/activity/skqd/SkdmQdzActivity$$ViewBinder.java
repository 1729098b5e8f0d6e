/*
 * Connects the views of the in-progress sign-in screen to the fields of a SkdmQdzActivity. bind
 * looks up each of seven view ids in the source, casts it into the matching target field, and
 * gives the give-up and finish labels click listeners that call target.onClick. unbind clears the
 * same seven fields so the activity no longer holds its views.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class SkdmQdzActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.skqd.SkdmQdzActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up and cast before any listener is attached. If an id is absent,
   * findRequiredView fails, and the quoted field name in its message shows which binding broke.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_text_zc, "field 'mActivitySkdmTeaTextZc'");
    target.mActivitySkdmTeaTextZc = finder.castView(view, R.id.activity_skdm_tea_text_zc, "field 'mActivitySkdmTeaTextZc'");
    view = finder.findRequiredView(source, R.id.activity_skdm_tea_text_wqd, "field 'mActivitySkdmTeaTextWqd'");
    target.mActivitySkdmTeaTextWqd = finder.castView(view, R.id.activity_skdm_tea_text_wqd, "field 'mActivitySkdmTeaTextWqd'");
    view = finder.findRequiredView(source, R.id.list_qdz, "field 'mListQdz'");
    target.mListQdz = finder.castView(view, R.id.list_qdz, "field 'mListQdz'");
    view = finder.findRequiredView(source, R.id.text_qdz_count, "field 'mTextQdzCount'");
    target.mTextQdzCount = finder.castView(view, R.id.text_qdz_count, "field 'mTextQdzCount'");
    view = finder.findRequiredView(source, R.id.text_qdz_fq, "field 'mTextQdzFq' and method 'onClick'");
    target.mTextQdzFq = finder.castView(view, R.id.text_qdz_fq, "field 'mTextQdzFq'");
    // Both clickable labels share target.onClick, which tells them apart by view id. The
    // debouncing listener drops a second tap that lands before the first one is released, so one
    // quick double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_qdz_js, "field 'mTextQdzJs' and method 'onClick'");
    target.mTextQdzJs = finder.castView(view, R.id.text_qdz_js, "field 'mTextQdzJs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_skdm_qdz, "field 'mActivitySkdmQdz'");
    target.mActivitySkdmQdz = finder.castView(view, R.id.activity_skdm_qdz, "field 'mActivitySkdmQdz'");
  }

  /**
   * Nulls every field that bind set. The click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mActivitySkdmTeaTextZc = null;
    target.mActivitySkdmTeaTextWqd = null;
    target.mListQdz = null;
    target.mTextQdzCount = null;
    target.mTextQdzFq = null;
    target.mTextQdzJs = null;
    target.mActivitySkdmQdz = null;
  }
}
