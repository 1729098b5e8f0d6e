/*
 * Looks up four required views by resource id in the given source, casts each to its declared type
 * and writes it straight onto the activity's fields, then sets those same fields back to null on
 * unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxbksq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class HydxBksqActivity$$ViewBinder<T extends HydxBksqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bksq_list, "field 'mBksqList'");
    target.mBksqList = (ListView) finder.castView(view, R.id.bksq_list, "field 'mBksqList'");
    view = finder.findRequiredView(source, R.id.image_wai, "field 'mImageWai'");
    target.mImageWai = (ImageView) finder.castView(view, R.id.image_wai, "field 'mImageWai'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = (RelativeLayout) finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = finder.findRequiredView(source, R.id.activity_bksq, "field 'mActivityBksq'");
    target.mActivityBksq = (LinearLayout) finder.castView(view, R.id.activity_bksq, "field 'mActivityBksq'");
  }

  @Override
  public void unbind(T target) {
    target.mBksqList = null;
    target.mImageWai = null;
    target.mLayout404 = null;
    target.mActivityBksq = null;
  }
}
