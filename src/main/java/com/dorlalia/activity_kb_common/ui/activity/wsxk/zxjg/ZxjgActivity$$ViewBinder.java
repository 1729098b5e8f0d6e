/*
 * Connects a ZxjgActivity to its inflated layout: bind looks up twelve views by resource id,
 * stores them in the target's fields, and attaches debouncing click listeners to three tab layouts
 * that all call the target's single onClick method. unbind nulls the same twelve fields so the
 * target stops holding the views, but leaves the click listeners in place. bind can only succeed
 * once the layout holding every one of these ids is in place, because each lookup is required.
 */
package com.dorlalia.activity_kb_common.ui.activity.wsxk.zxjg;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class ZxjgActivity$$ViewBinder<T extends ZxjgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, quoting its description string, when the id is absent from
   * the source, so binding stops at the first missing view; castView then converts the found view
   * to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_trqjjl, "field 'mTabTrqjjl'");
    target.mTabTrqjjl = finder.castView(view, R.id.tab_trqjjl, "field 'mTabTrqjjl'");
    view = finder.findRequiredView(source, R.id.tab_wdqjjl, "field 'mTabWdqjjl'");
    target.mTabWdqjjl = finder.castView(view, R.id.tab_wdqjjl, "field 'mTabWdqjjl'");
    view = finder.findRequiredView(source, R.id.line_trqjjl, "field 'mLineTrqjjl'");
    target.mLineTrqjjl = finder.castView(view, R.id.line_trqjjl, "field 'mLineTrqjjl'");
    view = finder.findRequiredView(source, R.id.line_wdqjjl, "field 'mLineWdqjjl'");
    target.mLineWdqjjl = finder.castView(view, R.id.line_wdqjjl, "field 'mLineWdqjjl'");
    view = finder.findRequiredView(source, R.id.tab_wzy, "field 'mTabWzy'");
    target.mTabWzy = finder.castView(view, R.id.tab_wzy, "field 'mTabWzy'");
    view = finder.findRequiredView(source, R.id.line_wzy, "field 'mLineWzy'");
    target.mLineWzy = finder.castView(view, R.id.line_wzy, "field 'mLineWzy'");
    view = finder.findRequiredView(source, R.id.layout_tab_3, "field 'layoutTab3' and method 'onClick'");
    target.layoutTab3 = finder.castView(view, R.id.layout_tab_3, "field 'layoutTab3'");
    // DebouncingOnClickListener ignores a second tap on any debounced view until the first one has
    // been handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_tab_3, "field 'textTab3'");
    target.textTab3 = finder.castView(view, R.id.text_tab_3, "field 'textTab3'");
    view = finder.findRequiredView(source, R.id.layout_tab_2, "field 'layoutTab2' and method 'onClick'");
    target.layoutTab2 = finder.castView(view, R.id.layout_tab_2, "field 'layoutTab2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_tab_2, "field 'textTab2'");
    target.textTab2 = finder.castView(view, R.id.text_tab_2, "field 'textTab2'");
    view = finder.findRequiredView(source, R.id.layout_tab, "field 'layout_tab'");
    target.layout_tab = finder.castView(view, R.id.layout_tab, "field 'layout_tab'");
    view = finder.findRequiredView(source, R.id.tab_title, "field 'tab_title'");
    target.tab_title = finder.castView(view, R.id.tab_title, "field 'tab_title'");
    // layout_tab_1 gets only a click listener and no field, so unbind has nothing to clear for it;
    // onClick has to tell the three tabs apart by the clicked view's id.
    view = finder.findRequiredView(source, R.id.layout_tab_1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTabTrqjjl = null;
    target.mTabWdqjjl = null;
    target.mLineTrqjjl = null;
    target.mLineWdqjjl = null;
    target.mTabWzy = null;
    target.mLineWzy = null;
    target.layoutTab3 = null;
    target.textTab3 = null;
    target.layoutTab2 = null;
    target.textTab2 = null;
    target.layout_tab = null;
    target.tab_title = null;
  }
}
