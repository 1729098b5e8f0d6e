/*
 * Binds the four views of a TksqTkjlLbActivity by resource id: the no-data image, notice and
 * container, and the list. unbind nulls the same four fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TksqTkjlLbActivity$$ViewBinder<T extends TksqTkjlLbActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with the quoted field text if the id is absent from source.
   * castView casts the view to the type of the field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nodata_img, "field 'nodataImg'");
    target.nodataImg = finder.castView(view, R.id.nodata_img, "field 'nodataImg'");
    view = finder.findRequiredView(source, R.id.nodata_notice, "field 'nodataNotice'");
    target.nodataNotice = finder.castView(view, R.id.nodata_notice, "field 'nodataNotice'");
    view = finder.findRequiredView(source, R.id.scwd_nodata, "field 'scwdNodata'");
    target.scwdNodata = finder.castView(view, R.id.scwd_nodata, "field 'scwdNodata'");
    view = finder.findRequiredView(source, R.id.tksq_list_lb, "field 'tksqListLb'");
    target.tksqListLb = finder.castView(view, R.id.tksq_list_lb, "field 'tksqListLb'");
  }

  @Override
  public void unbind(T target) {
    target.nodataImg = null;
    target.nodataNotice = null;
    target.scwdNodata = null;
    target.tksqListLb = null;
  }
}
