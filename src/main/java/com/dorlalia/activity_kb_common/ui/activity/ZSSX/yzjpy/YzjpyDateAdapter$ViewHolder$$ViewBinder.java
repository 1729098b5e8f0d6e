/*
 * Connects the four row views of a YzjpyDateAdapter.ViewHolder to their ids in the
 * adapter_yzjpy_text layout when bound, and sets each back to null in unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class YzjpyDateAdapter$ViewHolder$$ViewBinder<T extends YzjpyDateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up and cast under its own id; findRequiredView fails with the quoted
    // field description if that id is missing from the row layout.
    view = finder.findRequiredView(source, R.id.yzjpy_adapter_text_date, "field 'mYzjpyAdapterTextDate'");
    target.mYzjpyAdapterTextDate = finder.castView(view, R.id.yzjpy_adapter_text_date, "field 'mYzjpyAdapterTextDate'");
    view = finder.findRequiredView(source, R.id.yzjpy_adapter_text_name, "field 'mYzjpyAdapterTextName'");
    target.mYzjpyAdapterTextName = finder.castView(view, R.id.yzjpy_adapter_text_name, "field 'mYzjpyAdapterTextName'");
    view = finder.findRequiredView(source, R.id.yzjpy_adapter_text_xsxh, "field 'mYzjpyAdapterTextXsxh'");
    target.mYzjpyAdapterTextXsxh = finder.castView(view, R.id.yzjpy_adapter_text_xsxh, "field 'mYzjpyAdapterTextXsxh'");
    view = finder.findRequiredView(source, R.id.yzjpy_adapter_text_layout, "field 'mYzjpyAdapterTextLayout'");
    target.mYzjpyAdapterTextLayout = finder.castView(view, R.id.yzjpy_adapter_text_layout, "field 'mYzjpyAdapterTextLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mYzjpyAdapterTextDate = null;
    target.mYzjpyAdapterTextName = null;
    target.mYzjpyAdapterTextXsxh = null;
    target.mYzjpyAdapterTextLayout = null;
  }
}
