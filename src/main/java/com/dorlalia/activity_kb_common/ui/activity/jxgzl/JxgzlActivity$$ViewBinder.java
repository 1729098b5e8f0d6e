/*
 * Binds the views of a JxgzlActivity layout to the activity's fields with Butter Knife. For each
 * id it finds the required view in source, casts it to the field's type and stores it on target.
 * The three selector controls also get a click listener that forwards to target.onClick. unbind
 * nulls the same eight fields, so bind must run before the activity touches any of them.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgzl;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class JxgzlActivity$$ViewBinder<T extends JxgzlActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what Butter Knife puts in its error when the id is absent from the
    // layout, so a missing view stops binding at once.
    view = finder.findRequiredView(source, R.id.xnxq_pre, "field 'mXnxqPre' and method 'onClick'");
    target.mXnxqPre = finder.castView(view, R.id.xnxq_pre, "field 'mXnxqPre'");
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled, so one tap cannot move the selection twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xnxq_tv, "field 'mXnxqTv' and method 'onClick'");
    target.mXnxqTv = finder.castView(view, R.id.xnxq_tv, "field 'mXnxqTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xnxq_next, "field 'mXnxqNext' and method 'onClick'");
    target.mXnxqNext = finder.castView(view, R.id.xnxq_next, "field 'mXnxqNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The remaining five views get only a field and no listener.
    target.mRlXnxq = finder.castView(finder.findRequiredView(source, R.id.rl_xnxq, "field 'mRlXnxq'"), R.id.rl_xnxq, "field 'mRlXnxq'");
    target.mXnxqContainer = finder.castView(finder.findRequiredView(source, R.id.xnxq_container, "field 'mXnxqContainer'"), R.id.xnxq_container, "field 'mXnxqContainer'");
    target.mJxpjListKcxx = finder.castView(finder.findRequiredView(source, R.id.jxgzl_list_kcxx, "field 'mJxpjListKcxx'"), R.id.jxgzl_list_kcxx, "field 'mJxpjListKcxx'");
    target.mTextFg = finder.castView(finder.findRequiredView(source, R.id.jxgzl_text_fg, "field 'mTextFg'"), R.id.jxgzl_text_fg, "field 'mTextFg'");
    target.mLayout404 = finder.castView(finder.findRequiredView(source, R.id.screen_404_image, "field 'mLayout404'"), R.id.screen_404_image, "field 'mLayout404'");
  }

  /**
   * Clears every field set in bind, including the three with listeners, so the target stops
   * referencing the destroyed views.
   */
  @Override public void unbind(T target) {
    target.mXnxqPre = null;
    target.mXnxqTv = null;
    target.mXnxqNext = null;
    target.mRlXnxq = null;
    target.mXnxqContainer = null;
    target.mJxpjListKcxx = null;
    target.mTextFg = null;
    target.mLayout404 = null;
  }
}
