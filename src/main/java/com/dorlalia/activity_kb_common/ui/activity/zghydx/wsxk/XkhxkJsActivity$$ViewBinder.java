/*
 * Attaches the views of an XkhxkJsActivity layout to the activity's fields, and removes them
 * again. bind looks each view up by resource id in the given source, casts it to the field's type,
 * and assigns it. It also wires the one clickable view to the activity's onClick. unbind sets
 * every field that bind filled back to null, so it must run after bind and before the views are
 * reused.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class XkhxkJsActivity$$ViewBinder<T extends XkhxkJsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView. ButterKnife treats these views as mandatory, and
    // the quoted text names the field in any error it reports.
    view = finder.findRequiredView(source, R.id.xkhxk_text_xkb, "field 'mXkhxkTextXkb'");
    target.mXkhxkTextXkb = finder.castView(view, R.id.xkhxk_text_xkb, "field 'mXkhxkTextXkb'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_xkb1, "field 'mXkhxkTextXkb1'");
    target.mXkhxkTextXkb1 = finder.castView(view, R.id.xkhxk_text_xkb1, "field 'mXkhxkTextXkb1'");
    view = finder.findRequiredView(source, R.id.xkhxk_edit_xkh, "field 'mXkhxkEditXkh'");
    target.mXkhxkEditXkh = finder.castView(view, R.id.xkhxk_edit_xkh, "field 'mXkhxkEditXkh'");
    // The description names both the field and onClick, because this view is assigned to a field
    // and also given a click listener.
    view = finder.findRequiredView(source, R.id.xkhxk_text_js, "field 'mXkhxkTextJs' and method 'onClick'");
    target.mXkhxkTextJs = finder.castView(view, R.id.xkhxk_text_js, "field 'mXkhxkTextJs'");
    // ButterKnife's DebouncingOnClickListener drops rapid repeated taps, so one burst of taps
    // starts onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.xkhxk_list, "field 'mXkhxkList'");
    target.mXkhxkList = finder.castView(view, R.id.xkhxk_list, "field 'mXkhxkList'");
    view = finder.findRequiredView(source, R.id.activity_xkhxk_js, "field 'mActivityXkhxkJs'");
    target.mActivityXkhxkJs = finder.castView(view, R.id.activity_xkhxk_js, "field 'mActivityXkhxkJs'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_tj, "field 'mXkhxkTextTj'");
    target.mXkhxkTextTj = finder.castView(view, R.id.xkhxk_text_tj, "field 'mXkhxkTextTj'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
  }

  @Override
  public void unbind(T target) {
    // Nulling these references stops the activity from holding on to views it no longer uses.
    target.mXkhxkTextXkb = null;
    target.mXkhxkTextXkb1 = null;
    target.mXkhxkEditXkh = null;
    target.mXkhxkTextJs = null;
    target.mXkhxkList = null;
    target.mActivityXkhxkJs = null;
    target.mXkhxkTextTj = null;
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
  }
}
