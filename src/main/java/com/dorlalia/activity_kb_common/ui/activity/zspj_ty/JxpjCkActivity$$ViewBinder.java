/*
 * Looks up each of the five views the activity binds by resource id and stores it, cast to the
 * field's type, on the activity; unbind clears the same five fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty;

import android.view.View;

import com.dorlalia.activity_kb_common.R;

public class JxpjCkActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.zspj_ty.JxpjCkActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout without this id stops binding with an error that quotes
    // the field description given here.
    view = finder.findRequiredView(source, R.id.jxpj_text_js, "field 'mJxpjTextJs'");
    target.mJxpjTextJs = finder.castView(view, R.id.jxpj_text_js, "field 'mJxpjTextJs'");
    view = finder.findRequiredView(source, R.id.jxpj_text_df, "field 'mJxpjTextDf'");
    target.mJxpjTextDf = finder.castView(view, R.id.jxpj_text_df, "field 'mJxpjTextDf'");
    view = finder.findRequiredView(source, R.id.jxpj_text_talk, "field 'mJxpjTextTalk'");
    target.mJxpjTextTalk = finder.castView(view, R.id.jxpj_text_talk, "field 'mJxpjTextTalk'");
    view = finder.findRequiredView(source, R.id.jxpj_layout_talk, "field 'mJxpjLayoutTalk'");
    target.mJxpjLayoutTalk = finder.castView(view, R.id.jxpj_layout_talk, "field 'mJxpjLayoutTalk'");
    view = finder.findRequiredView(source, R.id.jxpj_list_pjnr, "field 'mJxpjListPjnr'");
    target.mJxpjListPjnr = finder.castView(view, R.id.jxpj_list_pjnr, "field 'mJxpjListPjnr'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the bound views once unbinding
    // happens.
    target.mJxpjTextJs = null;
    target.mJxpjTextDf = null;
    target.mJxpjTextTalk = null;
    target.mJxpjLayoutTalk = null;
    target.mJxpjListPjnr = null;
  }
}
