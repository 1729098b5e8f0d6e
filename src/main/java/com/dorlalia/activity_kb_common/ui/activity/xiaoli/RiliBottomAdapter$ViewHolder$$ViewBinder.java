/*
 * Fills the four view fields of a RiliBottomAdapter.ViewHolder from an inflated list row, looking
 * each up by id with findRequiredView, which throws naming the field when the id is missing, and
 * casting it to the field's type; unbind sets the same four fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class RiliBottomAdapter$ViewHolder$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.xiaoli.RiliBottomAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the ViewHolder constructor, with the row view as source.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_text_sj, "field 'mMyTextSj'");
    target.mMyTextSj = finder.castView(view, R.id.my_text_sj, "field 'mMyTextSj'");
    view = finder.findRequiredView(source, R.id.my_text_nr, "field 'mMyTextNr'");
    target.mMyTextNr = finder.castView(view, R.id.my_text_nr, "field 'mMyTextNr'");
    view = finder.findRequiredView(source, R.id.my_text_line, "field 'mMyTextLine'");
    target.mMyTextLine = finder.castView(view, R.id.my_text_line, "field 'mMyTextLine'");
    view = finder.findRequiredView(source, R.id.my_bottom_list_layout, "field 'mMyBottomListLayout'");
    target.mMyBottomListLayout = finder.castView(view, R.id.my_bottom_list_layout, "field 'mMyBottomListLayout'");
  }

  @Override public void unbind(T target) {
    target.mMyTextSj = null;
    target.mMyTextNr = null;
    target.mMyTextLine = null;
    target.mMyBottomListLayout = null;
  }
}
