/*
 * Binds XqjsActivity's annotated view fields to the views found by id in the given source, and
 * clears them again. bind looks up each id with findRequiredView and converts the view to the
 * field's declared type with castView. unbind sets those same 22 fields back to null. The
 * activity's ButterKnife.bind call in onCreate drives bind after setContentView, so every id used
 * here must exist in that content layout or binding fails.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqjs;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * T lets one binder serve XqjsActivity or any subclass of it, because it touches only fields
 * declared on XqjsActivity.
 */
public class XqjsActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.xqjs.XqjsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch slot for each lookup; only the target's fields keep the views.
    View view;
    // Both calls take the same id and description, so a missing id in findRequiredView or a type
    // mismatch in castView produces an error that names this field.
    view = finder.findRequiredView(source, R.id.xqjs_layout_xyyj, "field 'mXqjsLayoutXyyj'");
    target.mXqjsLayoutXyyj = finder.castView(view, R.id.xqjs_layout_xyyj, "field 'mXqjsLayoutXyyj'");
    view = finder.findRequiredView(source, R.id.xqjs_text_zxnjzy, "field 'mXqjsTextZxnjzy'");
    target.mXqjsTextZxnjzy = finder.castView(view, R.id.xqjs_text_zxnjzy, "field 'mXqjsTextZxnjzy'");
    view = finder.findRequiredView(source, R.id.xqjs_list_zxxx, "field 'mXqjsListZxxx'");
    target.mXqjsListZxxx = finder.castView(view, R.id.xqjs_list_zxxx, "field 'mXqjsListZxxx'");
    view = finder.findRequiredView(source, R.id.xqjs_text_zxbynj, "field 'mXqjsTextZxbynj'");
    target.mXqjsTextZxbynj = finder.castView(view, R.id.xqjs_text_zxbynj, "field 'mXqjsTextZxbynj'");
    view = finder.findRequiredView(source, R.id.xqjs_text_zxbyrq, "field 'mXqjsTextZxbyrq'");
    target.mXqjsTextZxbyrq = finder.castView(view, R.id.xqjs_text_zxbyrq, "field 'mXqjsTextZxbyrq'");
    view = finder.findRequiredView(source, R.id.xqjs_text_zxbyjl, "field 'mXqjsTextZxbyjl'");
    target.mXqjsTextZxbyjl = finder.castView(view, R.id.xqjs_text_zxbyjl, "field 'mXqjsTextZxbyjl'");
    view = finder.findRequiredView(source, R.id.xqjs_layout_zxxx, "field 'mXqjsLayoutZxxx'");
    target.mXqjsLayoutZxxx = finder.castView(view, R.id.xqjs_layout_zxxx, "field 'mXqjsLayoutZxxx'");
    view = finder.findRequiredView(source, R.id.xqjs_text_fxnjzy, "field 'mXqjsTextFxnjzy'");
    target.mXqjsTextFxnjzy = finder.castView(view, R.id.xqjs_text_fxnjzy, "field 'mXqjsTextFxnjzy'");
    view = finder.findRequiredView(source, R.id.xqjs_list_fxxx, "field 'mXqjsListFxxx'");
    target.mXqjsListFxxx = finder.castView(view, R.id.xqjs_list_fxxx, "field 'mXqjsListFxxx'");
    view = finder.findRequiredView(source, R.id.xqjs_list_xyyj, "field 'mXqjsListXyyj'");
    target.mXqjsListXyyj = finder.castView(view, R.id.xqjs_list_xyyj, "field 'mXqjsListXyyj'");
    view = finder.findRequiredView(source, R.id.xqjs_text_fxbynj, "field 'mXqjsTextFxbynj'");
    target.mXqjsTextFxbynj = finder.castView(view, R.id.xqjs_text_fxbynj, "field 'mXqjsTextFxbynj'");
    view = finder.findRequiredView(source, R.id.xqjs_text_fxbyrq, "field 'mXqjsTextFxbyrq'");
    target.mXqjsTextFxbyrq = finder.castView(view, R.id.xqjs_text_fxbyrq, "field 'mXqjsTextFxbyrq'");
    view = finder.findRequiredView(source, R.id.xqjs_text_fxbyjl, "field 'mXqjsTextFxbyjl'");
    target.mXqjsTextFxbyjl = finder.castView(view, R.id.xqjs_text_fxbyjl, "field 'mXqjsTextFxbyjl'");
    view = finder.findRequiredView(source, R.id.xqjs_layout_fxxx, "field 'mXqjsLayoutFxxx'");
    target.mXqjsLayoutFxxx = finder.castView(view, R.id.xqjs_layout_fxxx, "field 'mXqjsLayoutFxxx'");
    view = finder.findRequiredView(source, R.id.activity_lsbx, "field 'mActivityLsbx'");
    target.mActivityLsbx = finder.castView(view, R.id.activity_lsbx, "field 'mActivityLsbx'");
    view = finder.findRequiredView(source, R.id.xqjs_layout_byxx_zx, "field 'mXqjsLayoutByxxZx'");
    target.mXqjsLayoutByxxZx = finder.castView(view, R.id.xqjs_layout_byxx_zx, "field 'mXqjsLayoutByxxZx'");
    view = finder.findRequiredView(source, R.id.xqjs_layout_byxx_fx, "field 'mXqjsLayoutByxxFx'");
    target.mXqjsLayoutByxxFx = finder.castView(view, R.id.xqjs_layout_byxx_fx, "field 'mXqjsLayoutByxxFx'");
    // These two back the popup: onCreate gives the list its adapter and the popup its click
    // listener right after binding.
    view = finder.findRequiredView(source, R.id.gregory_view_pop_list, "field 'mGregoryViewPopList'");
    target.mGregoryViewPopList = finder.castView(view, R.id.gregory_view_pop_list, "field 'mGregoryViewPopList'");
    view = finder.findRequiredView(source, R.id.gregory_view_pop, "field 'mGregoryViewPop'");
    target.mGregoryViewPop = finder.castView(view, R.id.gregory_view_pop, "field 'mGregoryViewPop'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    // The 404 layout is the fallback the activity shows when the request fails or no section has
    // data.
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
  }

  @Override
  public void unbind(T target) {
    target.mXqjsLayoutXyyj = null;
    target.mXqjsTextZxnjzy = null;
    target.mXqjsListZxxx = null;
    target.mXqjsTextZxbynj = null;
    target.mXqjsTextZxbyrq = null;
    target.mXqjsTextZxbyjl = null;
    target.mXqjsLayoutZxxx = null;
    target.mXqjsTextFxnjzy = null;
    target.mXqjsListFxxx = null;
    target.mXqjsListXyyj = null;
    target.mXqjsTextFxbynj = null;
    target.mXqjsTextFxbyrq = null;
    target.mXqjsTextFxbyjl = null;
    target.mXqjsLayoutFxxx = null;
    target.mActivityLsbx = null;
    target.mXqjsLayoutByxxZx = null;
    target.mXqjsLayoutByxxFx = null;
    target.mGregoryViewPopList = null;
    target.mGregoryViewPop = null;
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
  }
}
