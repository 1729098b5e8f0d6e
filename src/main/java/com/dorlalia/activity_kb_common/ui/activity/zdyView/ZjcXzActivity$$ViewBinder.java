/*
 * Binds the activity's eleven view fields. bind looks up each id in the source and casts the view
 * to the field's declared type. unbind sets those same fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * ButterKnife finds this class through the $$ViewBinder suffix on the activity's class name and
 * calls it from ButterKnife.bind.
 */
public class ZjcXzActivity$$ViewBinder<T extends ZjcXzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each pair of lines first finds the view, then casts it
    // into the target field.
    View view;
    // findRequiredView throws an exception naming the field when the id is absent, so a layout
    // missing any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    view = finder.findRequiredView(source, R.id.mytext_wqy, "field 'mytextWqy'");
    target.mytextWqy = finder.castView(view, R.id.mytext_wqy, "field 'mytextWqy'");
    view = finder.findRequiredView(source, R.id.zjc_week_layout, "field 'zjcWeekLayout'");
    target.zjcWeekLayout = finder.castView(view, R.id.zjc_week_layout, "field 'zjcWeekLayout'");
    view = finder.findRequiredView(source, R.id.zjc_gezi_layout, "field 'zjcGeziLayout'");
    target.zjcGeziLayout = finder.castView(view, R.id.zjc_gezi_layout, "field 'zjcGeziLayout'");
    view = finder.findRequiredView(source, R.id.asksjxk_scroll_ysze, "field 'asksjxkScrollYsze'");
    target.asksjxkScrollYsze = finder.castView(view, R.id.asksjxk_scroll_ysze, "field 'asksjxkScrollYsze'");
    view = finder.findRequiredView(source, R.id.zjc_list_ts, "field 'zjcListTs'");
    target.zjcListTs = finder.castView(view, R.id.zjc_list_ts, "field 'zjcListTs'");
    view = finder.findRequiredView(source, R.id.screen_zjc_ts, "field 'screenZjcTs'");
    target.screenZjcTs = finder.castView(view, R.id.screen_zjc_ts, "field 'screenZjcTs'");
    view = finder.findRequiredView(source, R.id.layout_zjc_ts, "field 'layout_zjc_ts'");
    target.layout_zjc_ts = finder.castView(view, R.id.layout_zjc_ts, "field 'layout_zjc_ts'");
    view = finder.findRequiredView(source, R.id.text_zjc_title, "field 'text_zjc_title'");
    target.text_zjc_title = finder.castView(view, R.id.text_zjc_title, "field 'text_zjc_title'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind set, so any code running after unbind must not use these views.
    target.image = null;
    target.text = null;
    target.layout404 = null;
    target.mytextWqy = null;
    target.zjcWeekLayout = null;
    target.zjcGeziLayout = null;
    target.asksjxkScrollYsze = null;
    target.zjcListTs = null;
    target.screenZjcTs = null;
    target.layout_zjc_ts = null;
    target.text_zjc_title = null;
  }
}
