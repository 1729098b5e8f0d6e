/*
 * Connects the activity's views to the CqActivity fields marked for binding, and releases them
 * again. bind looks up each of ten views by resource id in the given source, casts it to the
 * field's declared type and stores it on the target. unbind sets the same ten fields back to null.
 * bind must run after the layout has been set, because the lookups search the inflated view tree.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.cq.CqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from the
    // source, so all ten views must exist in the layout.
    view = finder.findRequiredView(source, R.id.text_date_js, "field 'textDateJs'");
    // castView converts the found View to the type of the field, using the id and description in
    // any error it reports.
    target.textDateJs = finder.castView(view, R.id.text_date_js, "field 'textDateJs'");
    view = finder.findRequiredView(source, R.id.pop_text_sj, "field 'popTextSj'");
    target.popTextSj = finder.castView(view, R.id.pop_text_sj, "field 'popTextSj'");
    view = finder.findRequiredView(source, R.id.pop_layout_date1, "field 'popLayoutDate1'");
    target.popLayoutDate1 = finder.castView(view, R.id.pop_layout_date1, "field 'popLayoutDate1'");
    view = finder.findRequiredView(source, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
    target.screenLoginGxsmPopupButOk = finder.castView(view, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
    view = finder.findRequiredView(source, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
    target.screenLoginGenxinPopupLayout = finder.castView(view, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
    view = finder.findRequiredView(source, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
    target.screenLoginGenxinPopup = finder.castView(view, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    view = finder.findRequiredView(source, R.id.list_date, "field 'listDate'");
    target.listDate = finder.castView(view, R.id.list_date, "field 'listDate'");
  }

  /**
   * After unbind the target's view fields are null, so any later use of them from the activity
   * would throw.
   */
  @Override
  public void unbind(T target) {
    target.textDateJs = null;
    target.popTextSj = null;
    target.popLayoutDate1 = null;
    target.screenLoginGxsmPopupButOk = null;
    target.screenLoginGenxinPopupLayout = null;
    target.screenLoginGenxinPopup = null;
    target.image = null;
    target.text = null;
    target.layout404 = null;
    target.listDate = null;
  }
}
