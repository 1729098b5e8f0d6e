/*
 * Binds the two views of the activity's layout into its fields when the activity is bound, and
 * clears those fields on unbind. Each lookup is required, so ButterKnife throws if the layout
 * lacks either id.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class KcckActivity$$ViewBinder<T extends KcckActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is found by its id, then cast to the field's type before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.kcck_list, "field 'mKcckList'");
    target.mKcckList = (ListView) finder.castView(view, R.id.kcck_list, "field 'mKcckList'");
    view = finder.findRequiredView(source, R.id.activity_kcck, "field 'mActivityKcck'");
    target.mActivityKcck = (LinearLayout) finder.castView(view, R.id.activity_kcck, "field 'mActivityKcck'");
  }

  /**
   * Nulling both fields drops the activity's references to its views.
   */
  @Override public void unbind(T target) {
    target.mKcckList = null;
    target.mActivityKcck = null;
  }
}
