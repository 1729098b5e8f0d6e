/*
 * Binds the activity's view fields to views in its layout by id, and sends taps on three of those
 * views to the activity's onClick. The bind method finds each view in source through the Finder,
 * casts it to the field's type and stores it on the target. The unbind method clears the same
 * twelve fields, so the activity stops holding the views after it is unbound.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class TkjlCkActivity$$ViewBinder<T extends TkjlCkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with an error if the id is not in the layout. Its last
   * argument names the field, and where one is bound the method, so that error shows which binding
   * broke. The castView call also checks that the view matches the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tkjl_text_pjlc, "field 'mTkjlTextPjlc'");
    target.mTkjlTextPjlc = finder.castView(view, R.id.tkjl_text_pjlc, "field 'mTkjlTextPjlc'");
    view = finder.findRequiredView(source, R.id.tkjl_edit_kc, "field 'mTkjlEditKc'");
    target.mTkjlEditKc = finder.castView(view, R.id.tkjl_edit_kc, "field 'mTkjlEditKc'");
    view = finder.findRequiredView(source, R.id.tkjl_edit_js, "field 'mTkjlEditJs'");
    target.mTkjlEditJs = finder.castView(view, R.id.tkjl_edit_js, "field 'mTkjlEditJs'");
    view = finder.findRequiredView(source, R.id.tkjl_text_js, "field 'mTkjlTextJs' and method 'onClick'");
    target.mTkjlTextJs = finder.castView(view, R.id.tkjl_text_js, "field 'mTkjlTextJs'");
    // The listener goes on the view that was just found, before the local variable is reused. It
    // is debounced, so rapid repeated taps are collapsed before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tkjl_text_sjqd, "field 'mTkjlTextSjqd'");
    target.mTkjlTextSjqd = finder.castView(view, R.id.tkjl_text_sjqd, "field 'mTkjlTextSjqd'");
    view = finder.findRequiredView(source, R.id.tkjl_list_lb, "field 'mTkjlListLb'");
    target.mTkjlListLb = finder.castView(view, R.id.tkjl_list_lb, "field 'mTkjlListLb'");
    // Tapping the round row (pjlc) and the type row (lx) reaches the same onClick as the search
    // text. The activity then tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tkjl_layout_pjlc, "field 'mTkjlLayoutPjlc' and method 'onClick'");
    target.mTkjlLayoutPjlc = finder.castView(view, R.id.tkjl_layout_pjlc, "field 'mTkjlLayoutPjlc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nodata_img, "field 'mNodataImg'");
    target.mNodataImg = finder.castView(view, R.id.nodata_img, "field 'mNodataImg'");
    view = finder.findRequiredView(source, R.id.nodata_notice, "field 'mNodataNotice'");
    target.mNodataNotice = finder.castView(view, R.id.nodata_notice, "field 'mNodataNotice'");
    view = finder.findRequiredView(source, R.id.scwd_nodata, "field 'mScwdNodata'");
    target.mScwdNodata = finder.castView(view, R.id.scwd_nodata, "field 'mScwdNodata'");
    view = finder.findRequiredView(source, R.id.tkjl_text_lx, "field 'tkjlTextLx'");
    target.tkjlTextLx = finder.castView(view, R.id.tkjl_text_lx, "field 'tkjlTextLx'");
    view = finder.findRequiredView(source, R.id.tkjl_layout_lx, "field 'tkjlLayoutLx' and method 'onClick'");
    target.tkjlLayoutLx = finder.castView(view, R.id.tkjl_layout_lx, "field 'tkjlLayoutLx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind assigned, matching bind one for one. Any new binding added to bind
   * also needs a line here.
   */
  @Override public void unbind(T target) {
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
    target.tkjlTextLx = null;
    target.tkjlLayoutLx = null;
  }
}
