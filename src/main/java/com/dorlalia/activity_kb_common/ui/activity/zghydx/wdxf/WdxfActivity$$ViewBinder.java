/*
 * Connects the five view fields of WdxfActivity to views in its layout. bind looks up each id in
 * the given source through the finder, which requires the view to be present and casts it to the
 * field's type. unbind sets the same five fields back to null so the activity no longer holds
 * those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wdxf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WdxfActivity$$ViewBinder<T extends WdxfActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup also passes a description naming the target field, which the finder uses to
    // report a missing view or a wrong type.
    view = finder.findRequiredView(source, R.id.wdxf_text_xh, "field 'mWdxfTextXh'");
    target.mWdxfTextXh = finder.castView(view, R.id.wdxf_text_xh, "field 'mWdxfTextXh'");
    view = finder.findRequiredView(source, R.id.wdxf_text_xm, "field 'mWdxfTextXm'");
    target.mWdxfTextXm = finder.castView(view, R.id.wdxf_text_xm, "field 'mWdxfTextXm'");
    view = finder.findRequiredView(source, R.id.wdxf_text_szbj, "field 'mWdxfTextSzbj'");
    target.mWdxfTextSzbj = finder.castView(view, R.id.wdxf_text_szbj, "field 'mWdxfTextSzbj'");
    view = finder.findRequiredView(source, R.id.wdxf_text_njzy, "field 'mWdxfTextNjzy'");
    target.mWdxfTextNjzy = finder.castView(view, R.id.wdxf_text_njzy, "field 'mWdxfTextNjzy'");
    view = finder.findRequiredView(source, R.id.wdxf_layout_bg, "field 'mWdxfLayoutBg'");
    target.mWdxfLayoutBg = finder.castView(view, R.id.wdxf_layout_bg, "field 'mWdxfLayoutBg'");
  }

  /**
   * This must clear exactly the fields that bind assigns, so a field added to one method needs the
   * same change in the other.
   */
  @Override public void unbind(T target) {
    target.mWdxfTextXh = null;
    target.mWdxfTextXm = null;
    target.mWdxfTextSzbj = null;
    target.mWdxfTextNjzy = null;
    target.mWdxfLayoutBg = null;
  }
}
