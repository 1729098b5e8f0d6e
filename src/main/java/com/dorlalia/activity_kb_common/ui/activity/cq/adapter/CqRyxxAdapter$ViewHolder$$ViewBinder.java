/*
 * Fills the label, value and arrow views of a CqRyxxAdapter row holder by id through the
 * ButterKnife finder and casts each one to its field type; unbind nulls the three fields again. A
 * missing view makes the required lookup fail with the quoted field name.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CqRyxxAdapter$ViewHolder$$ViewBinder<T extends CqRyxxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.text_laber, "field 'text_laber'");
    target.text_laber = finder.castView(view, R.id.text_laber, "field 'text_laber'");
    view = finder.findRequiredView(source, R.id.text_value, "field 'text_value'");
    target.text_value = finder.castView(view, R.id.text_value, "field 'text_value'");
    view = finder.findRequiredView(source, R.id.image_arr, "field 'image_arr'");
    target.image_arr = finder.castView(view, R.id.image_arr, "field 'image_arr'");
  }

  @Override public void unbind(T target)
  {
    target.text_laber = null;
    target.text_value = null;
    target.image_arr = null;
  }
}
