/*
 * Binds four views of YxtwCkXqActivity's layout to the activity's fields by resource id, using
 * ButterKnife's Finder, and clears those fields again on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;

public class YxtwCkXqActivity$$ViewBinder<T extends YxtwCkXqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws an exception naming the field when an id is missing from the layout.
   * castView then converts the found View to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.yxtw_tmnr, "field 'mYxtwTmnr'");
    target.mYxtwTmnr = finder.castView(view, R.id.yxtw_tmnr, "field 'mYxtwTmnr'");
    view = finder.findRequiredView(source, R.id.qjxq_pic, "field 'mQjxqPic'");
    target.mQjxqPic = finder.castView(view, R.id.qjxq_pic, "field 'mQjxqPic'");
    view = finder.findRequiredView(source, R.id.qjxq_pic_banner, "field 'mQjxqPicBanner'");
    target.mQjxqPicBanner = finder.castView(view, R.id.qjxq_pic_banner, "field 'mQjxqPicBanner'");
    view = finder.findRequiredView(source, R.id.hddetail_sv, "field 'mHddetailSv'");
    target.mHddetailSv = finder.castView(view, R.id.hddetail_sv, "field 'mHddetailSv'");
  }

  /**
   * Sets all four fields to null so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mYxtwTmnr = null;
    target.mQjxqPic = null;
    target.mQjxqPicBanner = null;
    target.mHddetailSv = null;
  }
}
