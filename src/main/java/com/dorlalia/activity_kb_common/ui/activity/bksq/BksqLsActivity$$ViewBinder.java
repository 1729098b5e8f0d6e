/*
 * Connects the list activity's four view fields to views in its layout. bind looks each id up in
 * the given source and casts it to the field's type, and unbind clears the same four fields. bind
 * must run after the layout is set, because every lookup is required.
 */
package com.dorlalia.activity_kb_common.ui.activity.bksq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

@SuppressWarnings("unchecked")
public class BksqLsActivity$$ViewBinder<T extends BksqLsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bksq_list, "field 'mBksqList'");
    target.mBksqList = finder.castView(view, R.id.bksq_list, "field 'mBksqList'");
    view = finder.findRequiredView(source, R.id.image_wai, "field 'mImageWai'");
    target.mImageWai = finder.castView(view, R.id.image_wai, "field 'mImageWai'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = finder.findRequiredView(source, R.id.activity_bksq, "field 'mActivityBksq'");
    target.mActivityBksq = finder.castView(view, R.id.activity_bksq, "field 'mActivityBksq'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding references to the views.
   */
  @Override
  public void unbind(T target) {
    target.mBksqList = null;
    target.mImageWai = null;
    target.mLayout404 = null;
    target.mActivityBksq = null;
  }
}
