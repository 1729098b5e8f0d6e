/*
 * Binds the class-selection screen's views to its fields. bind looks up seven required views by id
 * in the source, casts each one to its field's type and stores it on the target. It also gives the
 * heart_akcxk_text_js view a debouncing click listener that forwards to target.onClick(). unbind
 * sets the same seven fields back to null, so the target stops holding the views. bind must run
 * after the layout is set, because findRequiredView fails when an id is missing.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class JyfxckXzActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.JyfxckXzActivity> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.xkhxk_layout_bottom, "field 'mLayoutBottom'");
    target.mLayoutBottom = finder.castView(view, R.id.xkhxk_layout_bottom, "field 'mLayoutBottom'");
    // The description names both the field and the onClick method, so a lookup error reports both
    // bindings that depend on this view.
    view = finder.findRequiredView(source, R.id.heart_akcxk_text_js, "field 'mHeartAkcxkTextTj' and method 'onClick'");
    target.mHeartAkcxkTextTj = finder.castView(view, R.id.heart_akcxk_text_js, "field 'mHeartAkcxkTextTj'");
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * The fields are cleared in the same set that bind filled.
   */
  @Override public void unbind(T target) {
    target.mXkhxkTextYx1 = null;
    target.mXkhxkTextYx = null;
    target.mXkhxkLayoutYx = null;
    target.mAkcxkList = null;
    target.mActivityAkcxkHome = null;
    target.mLayoutBottom = null;
    target.mHeartAkcxkTextTj = null;
  }
}
