/*
 * Connects KctdsqSqActivity's twelve annotated fields to the views of its layout, and routes
 * clicks on two of them to the activity's onClick(View); unbind drops all twelve references again.
 * Each bind step looks an id up in source through the finder, casts the result to the field's type
 * and assigns it, so the target's fields are usable as soon as bind returns. The quoted strings
 * only name the field or method in the error raised when a required id is missing.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class KctdsqSqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq.KctdsqSqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kctdsq_text_xf, "field 'mKctdsqTextXf'");
    target.mKctdsqTextXf = finder.castView(view, R.id.kctdsq_text_xf, "field 'mKctdsqTextXf'");
    view = finder.findRequiredView(source, R.id.kctdsq_text_qdcj, "field 'mKctdsqTextQdcj'");
    target.mKctdsqTextQdcj = finder.castView(view, R.id.kctdsq_text_qdcj, "field 'mKctdsqTextQdcj'");
    view = finder.findRequiredView(source, R.id.kctdsq_text_cj, "field 'mKctdsqTextCj'");
    target.mKctdsqTextCj = finder.castView(view, R.id.kctdsq_text_cj, "field 'mKctdsqTextCj'");
    view = finder.findRequiredView(source, R.id.kctdsq_text_kclb, "field 'mKctdsqTextKclb'");
    target.mKctdsqTextKclb = finder.castView(view, R.id.kctdsq_text_kclb, "field 'mKctdsqTextKclb'");
    view = finder.findRequiredView(source, R.id.kctdsq_text_ntdkc, "field 'mKctdsqTextNtdkc'");
    target.mKctdsqTextNtdkc = finder.castView(view, R.id.kctdsq_text_ntdkc, "field 'mKctdsqTextNtdkc'");
    // This view backs both a field and a click handler, so its description names both. The
    // listener is set on the found view before the view variable is reused for the next id.
    view = finder.findRequiredView(source, R.id.kctdsq_layout_ntdkc, "field 'mKctdsqLayoutNtdkc' and method 'onClick'");
    target.mKctdsqLayoutNtdkc = finder.castView(view, R.id.kctdsq_layout_ntdkc, "field 'mKctdsqLayoutNtdkc'");
    // DebouncingOnClickListener drops further clicks that arrive before the current one has been
    // handled, so a quick double tap opens the next screen once. doClick hands the clicked view to
    // the target so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kctdsq_text_yxb, "field 'mKctdsqTextYxb'");
    target.mKctdsqTextYxb = finder.castView(view, R.id.kctdsq_text_yxb, "field 'mKctdsqTextYxb'");
    view = finder.findRequiredView(source, R.id.kctdsq_text_zy, "field 'mKctdsqTextZy'");
    target.mKctdsqTextZy = finder.castView(view, R.id.kctdsq_text_zy, "field 'mKctdsqTextZy'");
    view = finder.findRequiredView(source, R.id.kctdsq_text_xf_ntdkc, "field 'mKctdsqTextXfNtdkc'");
    target.mKctdsqTextXfNtdkc = finder.castView(view, R.id.kctdsq_text_xf_ntdkc, "field 'mKctdsqTextXfNtdkc'");
    view = finder.findRequiredView(source, R.id.kctdsq_text_kclb_ntdkc, "field 'mKctdsqTextKclbNtdkc'");
    target.mKctdsqTextKclbNtdkc = finder.castView(view, R.id.kctdsq_text_kclb_ntdkc, "field 'mKctdsqTextKclbNtdkc'");
    view = finder.findRequiredView(source, R.id.kctdsq_text_tj, "field 'mKctdsqTextTj' and method 'onClick'");
    target.mKctdsqTextTj = finder.castView(view, R.id.kctdsq_text_tj, "field 'mKctdsqTextTj'");
    // The submit text shares the same onClick(View) as the layout above; the activity tells the
    // two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_kctdsq_sq, "field 'mActivityKctdsqSq'");
    target.mActivityKctdsqSq = finder.castView(view, R.id.activity_kctdsq_sq, "field 'mActivityKctdsqSq'");
  }

  @Override public void unbind(T target) {
    target.mKctdsqTextXf = null;
    target.mKctdsqTextQdcj = null;
    target.mKctdsqTextCj = null;
    target.mKctdsqTextKclb = null;
    target.mKctdsqTextNtdkc = null;
    target.mKctdsqLayoutNtdkc = null;
    target.mKctdsqTextYxb = null;
    target.mKctdsqTextZy = null;
    target.mKctdsqTextXfNtdkc = null;
    target.mKctdsqTextKclbNtdkc = null;
    target.mKctdsqTextTj = null;
    target.mActivityKctdsqSq = null;
  }
}
