/*
 * Binds the eight views of a QdrwRylbOneAdapter row holder by resource id, and nulls every one on
 * unbind so the holder kept in a view tag no longer refers to those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class QdrwRylbOneAdapter$ViewHolder$$ViewBinder<T extends QdrwRylbOneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup throws with the quoted field name when its id is missing from the
    // inflated layout; castView then gives the found view the field's declared type: ImageView,
    // TextView or RelativeLayout.
    view = finder.findRequiredView(source, R.id.tzsc_check, "field 'tzscCheck'");
    target.tzscCheck = finder.castView(view, R.id.tzsc_check, "field 'tzscCheck'");
    view = finder.findRequiredView(source, R.id.tzsc_iconImage, "field 'tzscIconImage'");
    target.tzscIconImage = finder.castView(view, R.id.tzsc_iconImage, "field 'tzscIconImage'");
    view = finder.findRequiredView(source, R.id.xsmc, "field 'xsmc'");
    target.xsmc = finder.castView(view, R.id.xsmc, "field 'xsmc'");
    view = finder.findRequiredView(source, R.id.nr_zy, "field 'nrZy'");
    target.nrZy = finder.castView(view, R.id.nr_zy, "field 'nrZy'");
    view = finder.findRequiredView(source, R.id.dc, "field 'dc'");
    target.dc = finder.castView(view, R.id.dc, "field 'dc'");
    view = finder.findRequiredView(source, R.id.star, "field 'star'");
    target.star = finder.castView(view, R.id.star, "field 'star'");
    view = finder.findRequiredView(source, R.id.bt, "field 'bt'");
    target.bt = finder.castView(view, R.id.bt, "field 'bt'");
    view = finder.findRequiredView(source, R.id.button_check, "field 'button_check'");
    target.button_check = finder.castView(view, R.id.button_check, "field 'button_check'");
  }

  /**
   * Clears exactly the fields that bind assigns, so a field added to bind must also be cleared
   * here.
   */
  @Override public void unbind(T target) {
    target.tzscCheck = null;
    target.tzscIconImage = null;
    target.xsmc = null;
    target.nrZy = null;
    target.dc = null;
    target.star = null;
    target.bt = null;
    target.button_check = null;
  }
}
