/*
 * Binds the note-editing screen's views to the fields of XlbzbjActivity and wires its click
 * targets. bind() looks up each view by resource id with findRequiredView, casts it, and stores it
 * in the matching field on the target. Five of the views (the qt, ks, js and tx layouts plus the
 * sc text) get a DebouncingOnClickListener that forwards to target.onClick, so all of them share
 * the activity's single switch on view id. unbind() clears all twelve fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class XlbzbjActivity$$ViewBinder<T extends XlbzbjActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that only feeds the error raised when a required id is
   * missing from the inflated layout, so a layout lacking any of these ids fails here at bind
   * time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xlbzbj_edit_bt, "field 'mXlbzbjEditBt'");
    target.mXlbzbjEditBt = finder.castView(view, R.id.xlbzbj_edit_bt, "field 'mXlbzbjEditBt'");
    view = finder.findRequiredView(source, R.id.xlbzbj_text_qt, "field 'mXlbzbjTextQt'");
    target.mXlbzbjTextQt = finder.castView(view, R.id.xlbzbj_text_qt, "field 'mXlbzbjTextQt'");
    view = finder.findRequiredView(source, R.id.xlbzbj_image_qt, "field 'mXlbzbjImageQt'");
    target.mXlbzbjImageQt = finder.castView(view, R.id.xlbzbj_image_qt, "field 'mXlbzbjImageQt'");
    // The description names both the field and the onClick method because this view is required
    // for both uses.
    view = finder.findRequiredView(source, R.id.xlbzbj_layout_qt, "field 'mXlbzbjLayoutQt' and method 'onClick'");
    target.mXlbzbjLayoutQt = finder.castView(view, R.id.xlbzbj_layout_qt, "field 'mXlbzbjLayoutQt'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // ButterKnife's debouncing listener drops a second click that arrives before its re-enable,
      // posted to the main thread, has run, so a quick double tap calls onClick once.
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xlbzbj_text_ks, "field 'mXlbzbjTextKs'");
    target.mXlbzbjTextKs = finder.castView(view, R.id.xlbzbj_text_ks, "field 'mXlbzbjTextKs'");
    view = finder.findRequiredView(source, R.id.xlbzbj_layout_ks, "field 'mXlbzbjLayoutKs' and method 'onClick'");
    target.mXlbzbjLayoutKs = finder.castView(view, R.id.xlbzbj_layout_ks, "field 'mXlbzbjLayoutKs'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xlbzbj_text_js, "field 'mXlbzbjTextJs'");
    target.mXlbzbjTextJs = finder.castView(view, R.id.xlbzbj_text_js, "field 'mXlbzbjTextJs'");
    view = finder.findRequiredView(source, R.id.xlbzbj_layout_js, "field 'mXlbzbjLayoutJs' and method 'onClick'");
    target.mXlbzbjLayoutJs = finder.castView(view, R.id.xlbzbj_layout_js, "field 'mXlbzbjLayoutJs'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.xlbzbj_text_tx, "field 'mXlbzbjTextTx'");
    target.mXlbzbjTextTx = finder.castView(view, R.id.xlbzbj_text_tx, "field 'mXlbzbjTextTx'");
    view = finder.findRequiredView(source, R.id.xlbzbj_layout_tx, "field 'mXlbzbjLayoutTx' and method 'onClick'");
    target.mXlbzbjLayoutTx = finder.castView(view, R.id.xlbzbj_layout_tx, "field 'mXlbzbjLayoutTx'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike the other click targets, the delete trigger is the TextView itself, not a wrapping
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.xlbzbj_text_sc, "field 'mXlbzbjTextSc' and method 'onClick'");
    target.mXlbzbjTextSc = finder.castView(view, R.id.xlbzbj_text_sc, "field 'mXlbzbjTextSc'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The root layout is bound only as a field and takes no click handler.
    view = finder.findRequiredView(source, R.id.activity_xlbzbj, "field 'mActivityXlbzbj'");
    target.mActivityXlbzbj = finder.castView(view, R.id.activity_xlbzbj, "field 'mActivityXlbzbj'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mXlbzbjEditBt = null;
    target.mXlbzbjTextQt = null;
    target.mXlbzbjImageQt = null;
    target.mXlbzbjLayoutQt = null;
    target.mXlbzbjTextKs = null;
    target.mXlbzbjLayoutKs = null;
    target.mXlbzbjTextJs = null;
    target.mXlbzbjLayoutJs = null;
    target.mXlbzbjTextTx = null;
    target.mXlbzbjLayoutTx = null;
    target.mXlbzbjTextSc = null;
    target.mActivityXlbzbj = null;
  }
}
