/*
 * Binds WxzkcsqActivity's views through ButterKnife. bind looks up each of the five views by
 * resource id in the source, then casts it and stores it on the matching field of the target.
 * unbind nulls the same fields so the target no longer holds the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WxzkcsqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.WxzkcsqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name identifies which
    // binding failed; castView then checks the view's type.
    view = finder.findRequiredView(source, R.id.akcxk_list, "field 'mAkcxkList'");
    target.mAkcxkList = (ListView) finder.castView(view, R.id.akcxk_list, "field 'mAkcxkList'");
    view = finder.findRequiredView(source, R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'");
    target.mActivityAkcxkHome = (LinearLayout) finder.castView(view, R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = (ImageView) finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = (TextView) finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = (RelativeLayout) finder.castView(view, R.id.layout_404, "field 'mLayout404'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same set bind filled, so all five are released.
    target.mAkcxkList = null;
    target.mActivityAkcxkHome = null;
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
  }
}
