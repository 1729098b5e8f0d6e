/*
 * Fills seven view fields of the activity through ButterKnife's ViewBinder. bind looks up each id
 * in the given source, casts the found view to the field's declared type and assigns it. unbind
 * clears the same seven fields so the activity no longer holds those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class YxzkcsqCkActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.YxzkcsqCkActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout missing any of these ids makes the whole bind
   * fail with an error that names the field from the description string, and no later field gets
   * set.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
    target.mXkhxkTextKcmc = finder.castView(view, R.id.xkhxk_text_kcmc, "field 'mXkhxkTextKcmc'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
    target.mXkhxkTextXkh = finder.castView(view, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
    target.mXkhxkTextRkjs = finder.castView(view, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
    view = finder.findRequiredView(source, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
    target.mGregoryTextLayout = finder.castView(view, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_shjg, "field 'mXkhxkTextShjg'");
    target.mXkhxkTextShjg = finder.castView(view, R.id.xkhxk_text_shjg, "field 'mXkhxkTextShjg'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_shyy, "field 'mXkhxkTextShyy'");
    target.mXkhxkTextShyy = finder.castView(view, R.id.xkhxk_text_shyy, "field 'mXkhxkTextShyy'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_shyj, "field 'mXkhxkTextShyj'");
    target.mXkhxkTextShyj = finder.castView(view, R.id.xkhxk_text_shyj, "field 'mXkhxkTextShyj'");
  }

  /**
   * This must null exactly the fields that bind sets; a field added to bind but left out here
   * keeps its view reachable after unbinding.
   */
  @Override public void unbind(T target) {
    target.mXkhxkTextKcmc = null;
    target.mXkhxkTextXkh = null;
    target.mXkhxkTextRkjs = null;
    target.mGregoryTextLayout = null;
    target.mXkhxkTextShjg = null;
    target.mXkhxkTextShyy = null;
    target.mXkhxkTextShyj = null;
  }
}
