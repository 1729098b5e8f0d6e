/*
 * Wires the four views of StuKnjxkListActivity's layout into its fields. bind looks up each id in
 * the source, casts the view to the field's widget type and stores it. unbind clears the same four
 * fields so the activity stops holding the views. bind has to run after the layout is inflated,
 * because every lookup is required and fails when an id is absent.
 */
package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class StuKnjxkListActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity.StuKnjxkListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mKnjxkList = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.knjxk_list, "field 'mKnjxkList'"), R.id.knjxk_list, "field 'mKnjxkList'");
    target.mImageWai = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_wai, "field 'mImageWai'"), R.id.image_wai, "field 'mImageWai'");
    target.mLayout404 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'"), R.id.layout_404, "field 'mLayout404'");
    target.mActivityBksq = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_bksq, "field 'mActivityBksq'"), R.id.activity_bksq, "field 'mActivityBksq'");
  }

  @Override
  public void unbind(T target) {
    // Each field that bind sets is cleared here, so a field added to bind needs a matching line in
    // this method.
    target.mKnjxkList = null;
    target.mImageWai = null;
    target.mLayout404 = null;
    target.mActivityBksq = null;
  }
}
