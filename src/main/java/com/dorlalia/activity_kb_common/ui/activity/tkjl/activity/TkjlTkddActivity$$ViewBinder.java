/*
 * Connects the listening-place screen's annotated view fields to views looked up by id in the
 * given source, and attaches the search button's click handler. unbind clears the same six fields
 * so the activity no longer holds those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class TkjlTkddActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.tkjl.activity.TkjlTkddActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with the quoted field description if the id is missing, so
    // every id used here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.tkjl_edit_js, "field 'mTkjlEditJs'");
    target.mTkjlEditJs = finder.castView(view, R.id.tkjl_edit_js, "field 'mTkjlEditJs'");
    // The search text view is stored in a field and also wired to onClick through a debouncing
    // listener, so rapid repeated taps do not start several searches.
    view = finder.findRequiredView(source, R.id.tkjl_text_js, "field 'mTkjlTextJs' and method 'onClick'");
    target.mTkjlTextJs = finder.castView(view, R.id.tkjl_text_js, "field 'mTkjlTextJs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tkjl_list_dd, "field 'mTkjlListDd'");
    target.mTkjlListDd = finder.castView(view, R.id.tkjl_list_dd, "field 'mTkjlListDd'");
    view = finder.findRequiredView(source, R.id.nodata_img, "field 'mNodataImg'");
    target.mNodataImg = finder.castView(view, R.id.nodata_img, "field 'mNodataImg'");
    view = finder.findRequiredView(source, R.id.nodata_notice, "field 'mNodataNotice'");
    target.mNodataNotice = finder.castView(view, R.id.nodata_notice, "field 'mNodataNotice'");
    view = finder.findRequiredView(source, R.id.scwd_nodata, "field 'mScwdNodata'");
    target.mScwdNodata = finder.castView(view, R.id.scwd_nodata, "field 'mScwdNodata'");
  }

  @Override public void unbind(T target) {
    target.mTkjlEditJs = null;
    target.mTkjlTextJs = null;
    target.mTkjlListDd = null;
    target.mNodataImg = null;
    target.mNodataNotice = null;
    target.mScwdNodata = null;
  }
}
