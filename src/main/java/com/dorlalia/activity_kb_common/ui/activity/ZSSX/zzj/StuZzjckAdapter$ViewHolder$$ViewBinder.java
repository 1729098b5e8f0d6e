/*
 * Binds the three views of one StuZzjckAdapter row to its ViewHolder. bind looks up each view by
 * id in source through the ButterKnife Finder, casts it to the field's type and stores it. unbind
 * sets the same three fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class StuZzjckAdapter$ViewHolder$$ViewBinder<T extends StuZzjckAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as scratch for every lookup; each pair of lines finds a required view by id
    // and then casts and assigns it, with the quoted field name passed along for the Finder to
    // report if the id is absent.
    View view;
    view = finder.findRequiredView(source, R.id.stu_yzjck_adapter_text_time, "field 'mStuYzjckAdapterTextTime'");
    target.mStuYzjckAdapterTextTime = (TextView) finder.castView(view, R.id.stu_yzjck_adapter_text_time, "field 'mStuYzjckAdapterTextTime'");
    view = finder.findRequiredView(source, R.id.stu_yzjck_adapter_image_xuanz, "field 'mStuYzjckAdapterImageXuanz'");
    target.mStuYzjckAdapterImageXuanz = (ImageView) finder.castView(view, R.id.stu_yzjck_adapter_image_xuanz, "field 'mStuYzjckAdapterImageXuanz'");
    view = finder.findRequiredView(source, R.id.stu_yzjck_adapter_layout, "field 'mStuYzjckAdapterLayout'");
    target.mStuYzjckAdapterLayout = (LinearLayout) finder.castView(view, R.id.stu_yzjck_adapter_layout, "field 'mStuYzjckAdapterLayout'");
  }

  /**
   * Clearing the fields means the holder no longer references the row's views once unbound.
   */
  @Override
  public void unbind(T target) {
    target.mStuYzjckAdapterTextTime = null;
    target.mStuYzjckAdapterImageXuanz = null;
    target.mStuYzjckAdapterLayout = null;
  }
}
