/*
 * Binds the activity's result list and empty-state layout by resource id, failing with the field
 * name if either view is missing, and clears both references on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzjpy;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ZzjPyActivity$$ViewBinder<T extends ZzjPyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.screen_zzjpy_list, "field 'mScreenZzjpyList'");
    target.mScreenZzjpyList = (ListView) finder.castView(view, R.id.screen_zzjpy_list, "field 'mScreenZzjpyList'");
    view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
    target.mScreen404Image = (RelativeLayout) finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
  }

  /**
   * Nulls both view fields so the activity stops holding these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mScreenZzjpyList = null;
    target.mScreen404Image = null;
  }
}
