/*
 * Wires the activity's views to its fields and sends clicks to its onClick, following
 * ButterKnife's generated-binder contract. bind looks up each required view in the source by id,
 * casts it to the field's type and assigns it. Two views, the search text and the round layout,
 * also get a debounced click listener that forwards to target.onClick. unbind nulls every field
 * that bind sets, so the activity stops holding the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class TkjlLbActivity$$ViewBinder<T extends TkjlLbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single holder reused for each lookup; only the two clickable views need it after the cast,
    // to attach their listeners.
    View view;
    target.mTkjlTextPjlc = finder.castView(view = finder.findRequiredView(source, R.id.tkjl_text_pjlc, "field 'mTkjlTextPjlc'"), R.id.tkjl_text_pjlc, "field 'mTkjlTextPjlc'");
    target.mTkjlEditKc = finder.castView(view = finder.findRequiredView(source, R.id.tkjl_edit_kc, "field 'mTkjlEditKc'"), R.id.tkjl_edit_kc, "field 'mTkjlEditKc'");
    target.mTkjlEditJs = finder.castView(view = finder.findRequiredView(source, R.id.tkjl_edit_js, "field 'mTkjlEditJs'"), R.id.tkjl_edit_js, "field 'mTkjlEditJs'");
    view = finder.findRequiredView(source, R.id.tkjl_text_js, "field 'mTkjlTextJs' and method 'onClick'");
    target.mTkjlTextJs = finder.castView(view, R.id.tkjl_text_js, "field 'mTkjlTextJs'");
    // DebouncingOnClickListener ignores clicks that come too close together, so a quick double tap
    // runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTkjlTextSjqd = finder.castView(view = finder.findRequiredView(source, R.id.tkjl_text_sjqd, "field 'mTkjlTextSjqd'"), R.id.tkjl_text_sjqd, "field 'mTkjlTextSjqd'");
    target.mTkjlListLb = finder.castView(view = finder.findRequiredView(source, R.id.tkjl_list_lb, "field 'mTkjlListLb'"), R.id.tkjl_list_lb, "field 'mTkjlListLb'");
    view = finder.findRequiredView(source, R.id.tkjl_layout_pjlc, "field 'mTkjlLayoutPjlc' and method 'onClick'");
    target.mTkjlLayoutPjlc = finder.castView(view, R.id.tkjl_layout_pjlc, "field 'mTkjlLayoutPjlc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNodataImg = finder.castView(view = finder.findRequiredView(source, R.id.nodata_img, "field 'mNodataImg'"), R.id.nodata_img, "field 'mNodataImg'");
    target.mNodataNotice = finder.castView(view = finder.findRequiredView(source, R.id.nodata_notice, "field 'mNodataNotice'"), R.id.nodata_notice, "field 'mNodataNotice'");
    target.mScwdNodata = finder.castView(view = finder.findRequiredView(source, R.id.scwd_nodata, "field 'mScwdNodata'"), R.id.scwd_nodata, "field 'mScwdNodata'");
  }

  @Override
  public void unbind(T target) {
    // These are exactly the fields assigned in bind; a field added to bind must also be nulled
    // here.
    target.mTkjlTextPjlc = null;
    target.mTkjlEditKc = null;
    target.mTkjlEditJs = null;
    target.mTkjlTextJs = null;
    target.mTkjlTextSjqd = null;
    target.mTkjlListLb = null;
    target.mTkjlLayoutPjlc = null;
    target.mNodataImg = null;
    target.mNodataNotice = null;
    target.mScwdNodata = null;
  }
}
