/*
 * Connects the activity's view fields to the views in its layout. bind looks up each of thirteen
 * view IDs in the given source, casts the found view to the field's declared type and stores it on
 * the target, and unbind clears the same thirteen fields. ButterKnife.bind(this) in the activity
 * reaches this class, so it must run after the content view is set, or the lookups will not find
 * their views.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsyyv17;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dorlalia.activity_kb_common.R;

public class JsyyYsqActivity$$ViewBinder<T extends JsyyYsqActivity> implements ViewBinder<T> {
  /**
   * Every lookup is required: if an ID is missing from the source, ButterKnife throws with the
   * quoted field description in its message. A layout change that drops one of these IDs therefore
   * fails at bind time, not later as a null field.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xnxq, "field 'textxnxq'");
    target.textxnxq = finder.castView(view, R.id.xnxq, "field 'textxnxq'");
    view = finder.findRequiredView(source, R.id.arrow, "field 'arrow'");
    target.arrow = finder.castView(view, R.id.arrow, "field 'arrow'");
    view = finder.findRequiredView(source, R.id.nr_xnxq, "field 'nrXnxq'");
    target.nrXnxq = finder.castView(view, R.id.nr_xnxq, "field 'nrXnxq'");
    view = finder.findRequiredView(source, R.id.xnxq_lay, "field 'xnxqLay'");
    target.xnxqLay = finder.castView(view, R.id.xnxq_lay, "field 'xnxqLay'");
    view = finder.findRequiredView(source, R.id.tj, "field 'tj'");
    target.tj = finder.castView(view, R.id.tj, "field 'tj'");
    view = finder.findRequiredView(source, R.id.jg, "field 'jg'");
    target.jg = finder.castView(view, R.id.jg, "field 'jg'");
    view = finder.findRequiredView(source, R.id.list_date, "field 'listDate'");
    target.listDate = finder.castView(view, R.id.list_date, "field 'listDate'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    view = finder.findRequiredView(source, R.id.image2, "field 'image2'");
    target.image2 = finder.castView(view, R.id.image2, "field 'image2'");
    view = finder.findRequiredView(source, R.id.text2, "field 'text2'");
    target.text2 = finder.castView(view, R.id.text2, "field 'text2'");
    view = finder.findRequiredView(source, R.id.layout_4042, "field 'layout4042'");
    target.layout4042 = finder.castView(view, R.id.layout_4042, "field 'layout4042'");
  }

  /**
   * Sets every bound field back to null so the target stops holding views after unbinding; any
   * field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.textxnxq = null;
    target.arrow = null;
    target.nrXnxq = null;
    target.xnxqLay = null;
    target.tj = null;
    target.jg = null;
    target.listDate = null;
    target.image = null;
    target.text = null;
    target.layout404 = null;
    target.image2 = null;
    target.text2 = null;
    target.layout4042 = null;
  }
}
