/*
 * Copies the four views of the HksqActivity layout into the activity's matching fields and clears
 * them again. ButterKnife.bind in the activity calls bind after setContentView. findRequiredView
 * throws if an id is not in the layout, and castView throws if the view has the wrong type, so
 * every field is non-null once bind returns.
 */
package com.dorlalia.activity_kb_common.ui.activity.hksq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class HksqActivity$$ViewBinder<T extends HksqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hksq_list, "field 'mHksqList'");
    target.mHksqList = finder.castView(view, R.id.hksq_list, "field 'mHksqList'");
    view = finder.findRequiredView(source, R.id.image_wai, "field 'mImageWai'");
    target.mImageWai = finder.castView(view, R.id.image_wai, "field 'mImageWai'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = finder.findRequiredView(source, R.id.activity_hksq, "field 'mActivityHksq'");
    target.mActivityHksq = finder.castView(view, R.id.activity_hksq, "field 'mActivityHksq'");
  }

  /**
   * Nulls the same four fields that bind set, so the binder no longer holds the views. A field
   * added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mHksqList = null;
    target.mImageWai = null;
    target.mLayout404 = null;
    target.mActivityHksq = null;
  }
}
