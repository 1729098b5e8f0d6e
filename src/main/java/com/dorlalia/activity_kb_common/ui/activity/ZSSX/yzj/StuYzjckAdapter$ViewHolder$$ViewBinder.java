/*
 * Binds the three views of one list row into a StuYzjckAdapter.ViewHolder and releases them again:
 * bind looks up each id inside source and casts it to the field's declared type, and unbind nulls
 * the same three fields so the holder no longer refers to the row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class StuYzjckAdapter$ViewHolder$$ViewBinder<T extends StuYzjckAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when source has no view with that id,
   * so the row layout must contain all three ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stu_yzjck_adapter_text_time, "field 'mStuYzjckAdapterTextTime'");
    target.mStuYzjckAdapterTextTime = finder.castView(view, R.id.stu_yzjck_adapter_text_time, "field 'mStuYzjckAdapterTextTime'");
    view = finder.findRequiredView(source, R.id.stu_yzjck_adapter_image_xuanz, "field 'mStuYzjckAdapterImageXuanz'");
    target.mStuYzjckAdapterImageXuanz = finder.castView(view, R.id.stu_yzjck_adapter_image_xuanz, "field 'mStuYzjckAdapterImageXuanz'");
    view = finder.findRequiredView(source, R.id.stu_yzjck_adapter_layout, "field 'mStuYzjckAdapterLayout'");
    target.mStuYzjckAdapterLayout = finder.castView(view, R.id.stu_yzjck_adapter_layout, "field 'mStuYzjckAdapterLayout'");
  }

  @Override public void unbind(T target) {
    target.mStuYzjckAdapterTextTime = null;
    target.mStuYzjckAdapterImageXuanz = null;
    target.mStuYzjckAdapterLayout = null;
  }
}
