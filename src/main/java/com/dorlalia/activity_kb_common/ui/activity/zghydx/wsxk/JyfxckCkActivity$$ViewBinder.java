/*
 * Connects the five @Bind view fields of JyfxckCkActivity to views in the source layout and clears
 * them again, serving as the ButterKnife.ViewBinder that ButterKnife.bind(this) in the activity
 * relies on.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class JyfxckCkActivity$$ViewBinder<T extends JyfxckCkActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up in source, and findRequiredView fails with the quoted field description
   * if it is absent. The view is then cast to the field's declared type, so all five ids must
   * exist in the activity's layout with matching view classes.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xkhxk_text_yx1, "field 'mXkhxkTextYx1'");
    target.mXkhxkTextYx1 = finder.castView(view, R.id.xkhxk_text_yx1, "field 'mXkhxkTextYx1'");
    view = finder.findRequiredView(source, R.id.xkhxk_text_yx, "field 'mXkhxkTextYx'");
    target.mXkhxkTextYx = finder.castView(view, R.id.xkhxk_text_yx, "field 'mXkhxkTextYx'");
    view = finder.findRequiredView(source, R.id.xkhxk_layout_yx, "field 'mXkhxkLayoutYx'");
    target.mXkhxkLayoutYx = finder.castView(view, R.id.xkhxk_layout_yx, "field 'mXkhxkLayoutYx'");
    view = finder.findRequiredView(source, R.id.akcxk_list, "field 'mAkcxkList'");
    target.mAkcxkList = finder.castView(view, R.id.akcxk_list, "field 'mAkcxkList'");
    view = finder.findRequiredView(source, R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'");
    target.mActivityAkcxkHome = finder.castView(view, R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'");
  }

  /**
   * Nulls every bound field so the activity holds no view references after unbinding; bind must
   * run again before these fields are read.
   */
  @Override public void unbind(T target) {
    target.mXkhxkTextYx1 = null;
    target.mXkhxkTextYx = null;
    target.mXkhxkLayoutYx = null;
    target.mAkcxkList = null;
    target.mActivityAkcxkHome = null;
  }
}
