/*
 * Binds five views from the WdsqActivity layout into the activity's fields, and unbind clears them
 * again. For each id, bind calls findRequiredView, which reports the given field name when that
 * view is missing, and then casts the view to the field's type. unbind sets the same five fields
 * to null so the activity no longer holds the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.zzysq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WdsqActivity$$ViewBinder<T extends WdsqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The source must be a view tree that contains all five ids, because each lookup is required;
   * the order of assignment does not matter.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target,
      Object source) {
    target.mWdsqList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.wdsq_list, "field 'mWdsqList'"), R.id.wdsq_list, "field 'mWdsqList'");
    target.mImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'");
    target.mText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'");
    target.mLayout404 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'"), R.id.layout_404, "field 'mLayout404'");
    target.mActivityWdsq = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_wdsq, "field 'mActivityWdsq'"), R.id.activity_wdsq, "field 'mActivityWdsq'");
  }

  /**
   * Sets the fields back to null, so any use of them after unbind and before the next bind throws
   * a NullPointerException.
   */
  @Override public void unbind(final T target) {
    target.mWdsqList = null;
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
    target.mActivityWdsq = null;
  }
}
