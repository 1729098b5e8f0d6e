/*
 * Connects the four views of the activity's layout to the activity's fields, and disconnects them
 * again. bind runs at setup and unbind runs at teardown. Each field must be package-visible so
 * that this class can assign it directly.
 */
package com.dorlalia.activity_kb_common.ui.activity.bksq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class BksqActivity$$ViewBinder<T extends BksqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView and then cast to its field's type. The string
   * argument names the field in the error ButterKnife raises if the id is absent or the view has
   * another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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

  /**
   * Clears the same four fields that bind sets, so the activity stops holding references to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mBksqList = null;
    target.mImageWai = null;
    target.mLayout404 = null;
    target.mActivityBksq = null;
  }
}
