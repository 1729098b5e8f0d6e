/*
 * Copies views from the activity's layout into twelve annotated fields of a StuQyjsqkActivity, and
 * later clears them. bind looks each view up by resource id in source and casts it to the field's
 * declared type, either TextView or LinearLayout. unbind sets the same twelve fields back to null.
 * bind must run after the layout is set, or the lookups fail; after unbind, code that touches
 * these fields gets null.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.stuqyjsqk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class StuQyjsqkActivity$$ViewBinder<T extends StuQyjsqkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView fails with an error naming the field if the id is
   * not in source, then castView fails if the view is not the field's type. The quoted field name
   * is used only in those error messages. Lookups run in the same order as the field declarations.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.screen_stu_qyjsqk_xn_text, "field 'mScreenStuQyjsqkXnText'");
    target.mScreenStuQyjsqkXnText = finder.castView(view, R.id.screen_stu_qyjsqk_xn_text, "field 'mScreenStuQyjsqkXnText'");
    view = finder.findRequiredView(source, R.id.screen_stu_qyjsqk_sxlb_text, "field 'mScreenStuQyjsqkSxlbText'");
    target.mScreenStuQyjsqkSxlbText = finder.castView(view, R.id.screen_stu_qyjsqk_sxlb_text, "field 'mScreenStuQyjsqkSxlbText'");
    view = finder.findRequiredView(source, R.id.screen_stu_qyjsqk_xsxh_text, "field 'mScreenStuQyjsqkXsxhText'");
    target.mScreenStuQyjsqkXsxhText = finder.castView(view, R.id.screen_stu_qyjsqk_xsxh_text, "field 'mScreenStuQyjsqkXsxhText'");
    view = finder.findRequiredView(source, R.id.screen_stu_qyjsqk_xmxb_text, "field 'mScreenStuQyjsqkXmxbText'");
    target.mScreenStuQyjsqkXmxbText = finder.castView(view, R.id.screen_stu_qyjsqk_xmxb_text, "field 'mScreenStuQyjsqkXmxbText'");
    view = finder.findRequiredView(source, R.id.screen_stu_qyjsqk_sxqy_text, "field 'mScreenStuQyjsqkSxqyText'");
    target.mScreenStuQyjsqkSxqyText = finder.castView(view, R.id.screen_stu_qyjsqk_sxqy_text, "field 'mScreenStuQyjsqkSxqyText'");
    view = finder.findRequiredView(source, R.id.screen_stu_qyjsqk_qydz_text, "field 'mScreenStuQyjsqkQydzText'");
    target.mScreenStuQyjsqkQydzText = finder.castView(view, R.id.screen_stu_qyjsqk_qydz_text, "field 'mScreenStuQyjsqkQydzText'");
    view = finder.findRequiredView(source, R.id.screen_stu_qyjsqk_sxgw_text, "field 'mScreenStuQyjsqkSxgwText'");
    target.mScreenStuQyjsqkSxgwText = finder.castView(view, R.id.screen_stu_qyjsqk_sxgw_text, "field 'mScreenStuQyjsqkSxgwText'");
    view = finder.findRequiredView(source, R.id.screen_stu_qyjsqk_lxr_text, "field 'mScreenStuQyjsqkLxrText'");
    target.mScreenStuQyjsqkLxrText = finder.castView(view, R.id.screen_stu_qyjsqk_lxr_text, "field 'mScreenStuQyjsqkLxrText'");
    view = finder.findRequiredView(source, R.id.screen_stu_qyjsqk_lxdh_text, "field 'mScreenStuQyjsqkLxdhText'");
    target.mScreenStuQyjsqkLxdhText = finder.castView(view, R.id.screen_stu_qyjsqk_lxdh_text, "field 'mScreenStuQyjsqkLxdhText'");
    // The next three ids are the LinearLayout containers; the activity switches the content layout
    // and the 404 view between VISIBLE and GONE.
    view = finder.findRequiredView(source, R.id.screen_stu_qyjsqk_layout, "field 'mScreenStuQyjsqkLayout'");
    target.mScreenStuQyjsqkLayout = finder.castView(view, R.id.screen_stu_qyjsqk_layout, "field 'mScreenStuQyjsqkLayout'");
    view = finder.findRequiredView(source, R.id.activity_stu_qyjsqk, "field 'mActivityStuQyjsqk'");
    target.mActivityStuQyjsqk = finder.castView(view, R.id.activity_stu_qyjsqk, "field 'mActivityStuQyjsqk'");
    view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
    target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
  }

  /**
   * Nulls every field that bind set, so the binder no longer holds those views; the view objects
   * themselves are not changed.
   */
  @Override public void unbind(T target) {
    target.mScreenStuQyjsqkXnText = null;
    target.mScreenStuQyjsqkSxlbText = null;
    target.mScreenStuQyjsqkXsxhText = null;
    target.mScreenStuQyjsqkXmxbText = null;
    target.mScreenStuQyjsqkSxqyText = null;
    target.mScreenStuQyjsqkQydzText = null;
    target.mScreenStuQyjsqkSxgwText = null;
    target.mScreenStuQyjsqkLxrText = null;
    target.mScreenStuQyjsqkLxdhText = null;
    target.mScreenStuQyjsqkLayout = null;
    target.mActivityStuQyjsqk = null;
    target.mScreen404Image = null;
  }
}
