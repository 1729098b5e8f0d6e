/*
 * Copies the views of StuqjjlActivity's layout into its fields by resource id, so the activity can
 * use them once ButterKnife.bind has run in onCreate. bind looks up each of the fifteen views in
 * source and casts it to the field's type, and the two tab layouts also get click listeners that
 * forward to the activity's onClick. unbind clears the same fifteen fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;

/**
 * The type parameter lets the same binder fill a subclass of StuqjjlActivity, since every
 * assignment goes through target.
 */
public class StuqjjlActivity$$ViewBinder<T extends StuqjjlActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: findRequiredView raises an error naming the quoted field when the id
   * is absent from source, so a layout missing any of these ids fails here rather than at first
   * use. castView performs the cast to the field's declared type.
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
    // The description names both the field and onClick because this one view is stored and also
    // made clickable.
    view = finder.findRequiredView(source, R.id.layout_wdqjjl, "field 'mLayoutWdqjjl' and method 'onClick'");
    target.mLayoutWdqjjl = finder.castView(view, R.id.layout_wdqjjl, "field 'mLayoutWdqjjl'");
    // The debouncing listener drops a further click that arrives before the view's next frame,
    // then forwards the handled click to target.onClick.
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
   * Nulling the fields releases the views, so any later use of them from the activity would hit
   * null.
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
