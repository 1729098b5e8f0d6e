/*
 * Binds the activity's header, tab and list views by resource id and sends clicks on the three tab
 * layouts to the activity's onClick. bind looks up each view with findRequiredView, so a layout
 * missing any of these ids fails during binding instead of leaving a null field. castView then
 * assigns the view to the typed field. Each tab click goes through a DebouncingOnClickListener,
 * which ignores further clicks until the current one has been dispatched. unbind nulls the same
 * eighteen fields so the activity stops holding the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj_new;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class QjjlNewBActivity$$ViewBinder<T extends QjjlNewBActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The lookup order follows the field order in the activity. The description string passed with
   * each lookup is what appears in the error message if that id is absent.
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
    view = finder.findRequiredView(source, R.id.tab_wtj, "field 'mTabWtj'");
    target.mTabWtj = finder.castView(view, R.id.tab_wtj, "field 'mTabWtj'");
    view = finder.findRequiredView(source, R.id.line_wtj, "field 'mLineWtj'");
    target.mLineWtj = finder.castView(view, R.id.line_wtj, "field 'mLineWtj'");
    // The description names both the field and the onClick method, because this view also receives
    // a click handler below.
    view = finder.findRequiredView(source, R.id.layout_wtj, "field 'mLayoutWtj' and method 'onClick'");
    target.mLayoutWtj = finder.castView(view, R.id.layout_wtj, "field 'mLayoutWtj'");
    // Every click is forwarded with the clicked view. onClick tells the three tabs apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_dsh, "field 'mTabDsh'");
    target.mTabDsh = finder.castView(view, R.id.tab_dsh, "field 'mTabDsh'");
    view = finder.findRequiredView(source, R.id.line_dsh, "field 'mLineDsh'");
    target.mLineDsh = finder.castView(view, R.id.line_dsh, "field 'mLineDsh'");
    view = finder.findRequiredView(source, R.id.layout_dsh, "field 'mLayoutDsh' and method 'onClick'");
    target.mLayoutDsh = finder.castView(view, R.id.layout_dsh, "field 'mLayoutDsh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tab_ysh, "field 'mTabYsh'");
    target.mTabYsh = finder.castView(view, R.id.tab_ysh, "field 'mTabYsh'");
    view = finder.findRequiredView(source, R.id.line_ysh, "field 'mLineYsh'");
    target.mLineYsh = finder.castView(view, R.id.line_ysh, "field 'mLineYsh'");
    view = finder.findRequiredView(source, R.id.layout_ysh, "field 'mLayoutYsh' and method 'onClick'");
    target.mLayoutYsh = finder.castView(view, R.id.layout_ysh, "field 'mLayoutYsh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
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
   * Clears exactly the fields that bind assigned. The click listeners stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mXnxqPre = null;
    target.mXnxqTv = null;
    target.mXnxqNext = null;
    target.mRlXnxq = null;
    target.mXnxqContainer = null;
    target.mTabWtj = null;
    target.mLineWtj = null;
    target.mLayoutWtj = null;
    target.mTabDsh = null;
    target.mLineDsh = null;
    target.mLayoutDsh = null;
    target.mTabYsh = null;
    target.mLineYsh = null;
    target.mLayoutYsh = null;
    target.mTabTitle = null;
    target.mTopLl = null;
    target.mLayout404 = null;
    target.mPullDownView = null;
  }
}
