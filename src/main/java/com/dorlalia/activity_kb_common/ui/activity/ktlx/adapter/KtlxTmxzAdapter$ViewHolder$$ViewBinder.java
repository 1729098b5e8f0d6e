/*
 * Binds the five widget fields of KtlxTmxzAdapter's ViewHolder, including its CheckBox, to views
 * found by id in the given source, and unbind nulls them again. Each lookup goes through
 * findRequiredView and then castView, so a missing id or a widget of another type fails during
 * bind.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class KtlxTmxzAdapter$ViewHolder$$ViewBinder<T extends KtlxTmxzAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myText, "field 'mMyText'");
    target.mMyText = finder.castView(view, R.id.myText, "field 'mMyText'");
    view = finder.findRequiredView(source, R.id.my_text_lxmc, "field 'mMyTextLxmc'");
    target.mMyTextLxmc = finder.castView(view, R.id.my_text_lxmc, "field 'mMyTextLxmc'");
    view = finder.findRequiredView(source, R.id.my_text_lxqk, "field 'mMyTextLxqk'");
    target.mMyTextLxqk = finder.castView(view, R.id.my_text_lxqk, "field 'mMyTextLxqk'");
    view = finder.findRequiredView(source, R.id.my_text_lxlx, "field 'mMyTextLxlx'");
    target.mMyTextLxlx = finder.castView(view, R.id.my_text_lxlx, "field 'mMyTextLxlx'");
    view = finder.findRequiredView(source, R.id.my_check, "field 'mMyCheckBox'");
    target.mMyCheckBox = finder.castView(view, R.id.my_check, "field 'mMyCheckBox'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same five fields that bind assigns.
    target.mMyText = null;
    target.mMyTextLxmc = null;
    target.mMyTextLxqk = null;
    target.mMyTextLxlx = null;
    target.mMyCheckBox = null;
  }
}
