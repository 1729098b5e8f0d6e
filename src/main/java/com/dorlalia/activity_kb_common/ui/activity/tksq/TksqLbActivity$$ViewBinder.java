/*
 * Wires the list screen's no-data image, notice, no-data container and ListView into the
 * activity's fields, and nulls them on unbind. Every lookup is required, so a layout missing any
 * of the four IDs fails at bind time.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TksqLbActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.tksq.TksqLbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Clears exactly the four fields set in bind, so the activity no longer references its views.
   */
  @Override public void unbind(T target) {
    target.nodataImg = null;
    target.nodataNotice = null;
    target.scwdNodata = null;
    target.tksqListLb = null;
  }
}
