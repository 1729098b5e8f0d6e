/*
 * Connects QjjlNewActivity to its layout. bind looks up fifteen views by resource id in the given
 * source, casts each one to the type of its target field and stores it there, and wires both tab
 * containers to the activity's onClick. unbind nulls the same fifteen fields, so bind must run
 * before any of them is used, and unbind only once the views are no longer needed.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj_new;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class QjjlNewActivity$$ViewBinder<T extends QjjlNewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, which fails with an error naming the field in the
   * quoted text when the id is missing. A layout that lacks any of these ids therefore stops
   * binding at that view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xnxq_pre, "field 'mXnxqPre'");
    target.mXnxqPre = finder.castView(view, R.id.xnxq_pre, "field 'mXnxqPre'");
    view = finder.findRequiredView(source, R.id.xnxq_tv, "field 'mXnxqTv'");
    target.mXnxqTv = finder.castView(view, R.id.xnxq_tv, "field 'mXnxqTv'");
    view = finder.findRequiredView(source, R.id.xnxq_next, "field 'mXnxqNext'");
    target.mXnxqNext = finder.castView(view, R.id.xnxq_next, "field 'mXnxqNext'");
    view = finder.findRequiredView(source, R.id.rl_xnxq, "field 'mRlXnxq'");
    target.mRlXnxq = finder.castView(view, R.id.rl_xnxq, "field 'mRlXnxq'");
    view = finder.findRequiredView(source, R.id.xnxq_container, "field 'mXnxqContainer'");
    target.mXnxqContainer = finder.castView(view, R.id.xnxq_container, "field 'mXnxqContainer'");
    view = finder.findRequiredView(source, R.id.tab_wdqjjl, "field 'mTabWdqjjl'");
    target.mTabWdqjjl = finder.castView(view, R.id.tab_wdqjjl, "field 'mTabWdqjjl'");
    view = finder.findRequiredView(source, R.id.line_wdqjjl, "field 'mLineWdqjjl'");
    target.mLineWdqjjl = finder.castView(view, R.id.line_wdqjjl, "field 'mLineWdqjjl'");
    view = finder.findRequiredView(source, R.id.layout_wdqjjl, "field 'mLayoutWdqjjl' and method 'onClick'");
    target.mLayoutWdqjjl = finder.castView(view, R.id.layout_wdqjjl, "field 'mLayoutWdqjjl'");
    // DebouncingOnClickListener drops a click that follows closely on an earlier one, so a fast
    // double tap on a tab reaches onClick once. Both tab containers share the one target method,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_trqjjl, "field 'mTabTrqjjl'");
    target.mTabTrqjjl = finder.castView(view, R.id.tab_trqjjl, "field 'mTabTrqjjl'");
    view = finder.findRequiredView(source, R.id.line_trqjjl, "field 'mLineTrqjjl'");
    target.mLineTrqjjl = finder.castView(view, R.id.line_trqjjl, "field 'mLineTrqjjl'");
    view = finder.findRequiredView(source, R.id.layout_trqjjl, "field 'mLayoutTrqjjl' and method 'onClick'");
    target.mLayoutTrqjjl = finder.castView(view, R.id.layout_trqjjl, "field 'mLayoutTrqjjl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_title, "field 'mTabTitle'");
    target.mTabTitle = finder.castView(view, R.id.tab_title, "field 'mTabTitle'");
    view = finder.findRequiredView(source, R.id.top_ll, "field 'mTopLl'");
    target.mTopLl = finder.castView(view, R.id.top_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = finder.findRequiredView(source, R.id.hdb_pull_down_view, "field 'mPullDownView'");
    target.mPullDownView = finder.castView(view, R.id.hdb_pull_down_view, "field 'mPullDownView'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to the two tab
   * container views.
   */
  @Override public void unbind(T target) {
    target.mXnxqPre = null;
    target.mXnxqTv = null;
    target.mXnxqNext = null;
    target.mRlXnxq = null;
    target.mXnxqContainer = null;
    target.mTabWdqjjl = null;
    target.mLineWdqjjl = null;
    target.mLayoutWdqjjl = null;
    target.mTabTrqjjl = null;
    target.mLineTrqjjl = null;
    target.mLayoutTrqjjl = null;
    target.mTabTitle = null;
    target.mTopLl = null;
    target.mLayout404 = null;
    target.mPullDownView = null;
  }
}
