/*
 * Connects the seven @Bind fields of LwsyXqActivity to views in its inflated layout. bind finds
 * each id through the finder, casts the view to the declared type (LinearLayout,
 * HorizontalScrollView, ImageView, TextView or RelativeLayout) and assigns it. unbind sets those
 * same fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.lwsy;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class LwsyXqActivity$$ViewBinder<T extends LwsyXqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the quoted field in its message.
    view = finder.findRequiredView(source, R.id.title_banner, "field 'mTitleBanner'");
    target.mTitleBanner = finder.castView(view, R.id.title_banner, "field 'mTitleBanner'");
    view = finder.findRequiredView(source, R.id.xx_title_ll, "field 'mXxTitleLl'");
    target.mXxTitleLl = finder.castView(view, R.id.xx_title_ll, "field 'mXxTitleLl'");
    view = finder.findRequiredView(source, R.id.layout_date, "field 'mLayoutDate'");
    target.mLayoutDate = finder.castView(view, R.id.layout_date, "field 'mLayoutDate'");
    // image, text and screen_404_image are the same ids that LwsyLbActivity's binder looks up, so
    // both layouts must define them.
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
    target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
    view = finder.findRequiredView(source, R.id.scroll_date, "field 'mScrollDate'");
    target.mScrollDate = finder.castView(view, R.id.scroll_date, "field 'mScrollDate'");
  }

  @Override
  public void unbind(T target) {
    // This nulls exactly the fields that bind assigned, in the same order.
    target.mTitleBanner = null;
    target.mXxTitleLl = null;
    target.mLayoutDate = null;
    target.mImage = null;
    target.mText = null;
    target.mScreen404Image = null;
    target.mScrollDate = null;
  }
}
