/*
 * Looks up layout_zdy of a JkqdTjActivity by id, sets it on the activity and nulls it on unbind; a
 * missing id makes binding fail.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq_jkqd;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class JkqdTjActivity$$ViewBinder<T extends JkqdTjActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_zdy, "field 'layout_zdy'");
    target.layout_zdy = finder.castView(view, R.id.layout_zdy, "field 'layout_zdy'");
  }

  @Override public void unbind(T target) {
    target.layout_zdy = null;
  }
}
