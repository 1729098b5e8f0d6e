/*
 * Fills the five view fields of a DynqTemplateOneActivity from its layout when bind runs, and sets
 * the same five fields back to null in unbind. Each lookup goes through findRequiredView, which
 * reports a missing id using the quoted field name. castView then converts the found view to the
 * type of the field it is assigned to.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class DynqTemplateOneActivity$$ViewBinder<T extends DynqTemplateOneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.layout_relay = finder.castView((View) finder.findRequiredView(source, R.id.layout_relay, "field 'layout_relay'"), R.id.layout_relay, "field 'layout_relay'");
    target.mMyLayout = finder.castView((View) finder.findRequiredView(source, R.id.my_layout, "field 'mMyLayout'"), R.id.my_layout, "field 'mMyLayout'");
    target.mMyTextviewImage = finder.castView((View) finder.findRequiredView(source, R.id.myTextview_image, "field 'mMyTextviewImage'"), R.id.myTextview_image, "field 'mMyTextviewImage'");
    target.mMyTextview = finder.castView((View) finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'"), R.id.myTextview, "field 'mMyTextview'");
    target.mLayout404 = finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'"), R.id.layout_404, "field 'mLayout404'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field lets the views be released once the activity is done with them.
    target.layout_relay = null;
    target.mMyLayout = null;
    target.mMyTextviewImage = null;
    target.mMyTextview = null;
    target.mLayout404 = null;
  }
}
