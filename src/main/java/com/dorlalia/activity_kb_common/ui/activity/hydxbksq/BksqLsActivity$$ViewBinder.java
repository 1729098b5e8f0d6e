/*
 * Wires the four @Bind fields of BksqLsActivity to views from the given source. bind looks each
 * one up by id as a required view and casts it to the field's type, and unbind sets the same
 * fields back to null. The quoted field names are used only in error messages.
 */
package com.dorlalia.activity_kb_common.ui.activity.hydxbksq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class BksqLsActivity$$ViewBinder<T extends BksqLsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at once when the id is absent, so a layout missing any of these ids
    // stops binding here.
    view = (View) finder.findRequiredView(source, R.id.bksq_list, "field 'mBksqList'");
    target.mBksqList = (ListView) finder.castView(view, R.id.bksq_list, "field 'mBksqList'");
    view = (View) finder.findRequiredView(source, R.id.image_wai, "field 'mImageWai'");
    target.mImageWai = (ImageView) finder.castView(view, R.id.image_wai, "field 'mImageWai'");
    view = (View) finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = (RelativeLayout) finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = (View) finder.findRequiredView(source, R.id.activity_bksq, "field 'mActivityBksq'");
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
