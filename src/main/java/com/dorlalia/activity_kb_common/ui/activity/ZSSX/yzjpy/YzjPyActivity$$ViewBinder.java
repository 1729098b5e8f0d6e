/*
 * Connects YzjPyActivity's list and empty-state fields to their views by resource id in bind, and
 * sets both back to null in unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class YzjPyActivity$$ViewBinder<T extends YzjPyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing from the
    // inflated layout, so both views must exist in activity_yzj_py.
    view = finder.findRequiredView(source, R.id.screen_yzjpy_list, "field 'mScreenYzjpyList'");
    target.mScreenYzjpyList = finder.castView(view, R.id.screen_yzjpy_list, "field 'mScreenYzjpyList'");
    view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
    target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
  }

  @Override
  public void unbind(T target) {
    target.mScreenYzjpyList = null;
    target.mScreen404Image = null;
  }
}
