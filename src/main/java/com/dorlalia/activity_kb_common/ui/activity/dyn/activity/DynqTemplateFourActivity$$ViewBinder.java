/*
 * Binds DynqTemplateFourActivity's my_layout and listview into its fields during ButterKnife.bind,
 * casting each found view to the field's type, and sets both fields back to null on unbind. The
 * string beside each id names the field for error reporting when a lookup or cast fails.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class DynqTemplateFourActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateFourActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_layout, "field 'mMyLayout'");
    target.mMyLayout = (LinearLayout) finder.castView(view, R.id.my_layout, "field 'mMyLayout'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override
  public void unbind(T target) {
    target.mMyLayout = null;
    target.listview = null;
  }
}
