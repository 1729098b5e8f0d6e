/*
 * Fills the three views of a CqQdxxAdapter row holder by id through the ButterKnife finder and
 * casts each one to its field type; unbind nulls those fields again. A missing view makes the
 * required lookup fail with the named field.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CqQdxxAdapter$ViewHolder$$ViewBinder<T extends CqQdxxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.text_date, "field 'textDate'");
    target.textDate = finder.castView(view, R.id.text_date, "field 'textDate'");
    view = finder.findRequiredView(source, R.id.text_zt, "field 'textZt'");
    target.textZt = finder.castView(view, R.id.text_zt, "field 'textZt'");
    view = finder.findRequiredView(source, R.id.text_button, "field 'textButton'");
    target.textButton = finder.castView(view, R.id.text_button, "field 'textButton'");
  }

  /**
   * Clears the same three fields that bind set.
   */
  @Override public void unbind(T target)
  {
    target.textDate = null;
    target.textZt = null;
    target.textButton = null;
  }
}
