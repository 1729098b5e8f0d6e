/*
 * Connects the five @Bind fields of LwsyLbActivity to views in its inflated layout.
 * ButterKnife.bind(this) in that activity's onCreate uses this binder: bind finds each id through
 * the finder, casts the view to the field's type and assigns it, and unbind clears the same fields
 * so the activity no longer holds those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.lwsy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class LwsyLbActivity$$ViewBinder<T extends LwsyLbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name serves
    // only for error messages, so a renamed field needs its string changed as well.
    view = finder.findRequiredView(source, R.id.lwsy_layout_title, "field 'mLwsyLayoutTitle'");
    target.mLwsyLayoutTitle = finder.castView(view, R.id.lwsy_layout_title, "field 'mLwsyLayoutTitle'");
    view = finder.findRequiredView(source, R.id.lwsy_list_lb, "field 'mLwsyListLb'");
    target.mLwsyListLb = finder.castView(view, R.id.lwsy_list_lb, "field 'mLwsyListLb'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
    target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
  }

  @Override
  public void unbind(T target) {
    // Every field that bind assigns must be nulled here.
    target.mLwsyLayoutTitle = null;
    target.mLwsyListLb = null;
    target.mImage = null;
    target.mText = null;
    target.mScreen404Image = null;
  }
}
