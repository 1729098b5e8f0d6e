/*
 * Butter Knife binder for ZsxxXsActivity. bind assigns the RatingBar and the ListView from source
 * by id, throwing if either is missing from the layout. unbind nulls both fields again.
 */
package com.dorlalia.activity_kb_common.ui.activity.ssxx;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.pscj.view.RatingBar;

public class ZsxxXsActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ssxx.ZsxxXsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zsxx_xs_grade, "field 'mZsxxXsGrade'");
    target.mZsxxXsGrade = finder.castView(view, R.id.zsxx_xs_grade, "field 'mZsxxXsGrade'");
    view = finder.findRequiredView(source, R.id.zsxx_xs_list, "field 'mZsxxXsList'");
    target.mZsxxXsList = finder.castView(view, R.id.zsxx_xs_list, "field 'mZsxxXsList'");
  }

  @Override public void unbind(T target) {
    target.mZsxxXsGrade = null;
    target.mZsxxXsList = null;
  }
}
