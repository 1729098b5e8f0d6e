/*
 * Connects the activity's twelve view fields to views in its inflated layout, and clears them
 * again. bind looks up each id through the Finder with a required lookup and casts the view to the
 * field's declared type, so every id listed must exist in the layout. unbind sets the same twelve
 * fields to null, so any code that reads them after unbind gets null.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * Generic over T so the binder also serves subclasses of CksxCjctivity; it writes the
 * package-private fields directly, which is why those fields cannot be private.
 */
public class CksxCjctivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj.CksxCjctivity> implements ButterKnife.ViewBinder<T> {
  @Override
  @SuppressWarnings("unchecked")
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each lookup is assigned to its field before the next
    // one starts.
    View view;
    // The last argument only labels the field in the message a failed lookup reports; it does not
    // affect which view is found.
    view = finder.findRequiredView(source, R.id.screen_stu_ckxqcj_xn_text, "field 'mScreenStuCkxqcjXnText'");
    target.mScreenStuCkxqcjXnText = finder.castView(view, R.id.screen_stu_ckxqcj_xn_text, "field 'mScreenStuCkxqcjXnText'");
    view = finder.findRequiredView(source, R.id.screen_stu_ckxqcj_xsxh_text, "field 'mScreenStuCkxqcjXsxhText'");
    target.mScreenStuCkxqcjXsxhText = finder.castView(view, R.id.screen_stu_ckxqcj_xsxh_text, "field 'mScreenStuCkxqcjXsxhText'");
    view = finder.findRequiredView(source, R.id.screen_stu_ckxqcj_xmxb_text, "field 'mScreenStuCkxqcjXmxbText'");
    target.mScreenStuCkxqcjXmxbText = finder.castView(view, R.id.screen_stu_ckxqcj_xmxb_text, "field 'mScreenStuCkxqcjXmxbText'");
    view = finder.findRequiredView(source, R.id.screen_stu_ckxqcj_bj_text, "field 'mScreenStuCkxqcjBjText'");
    target.mScreenStuCkxqcjBjText = finder.castView(view, R.id.screen_stu_ckxqcj_bj_text, "field 'mScreenStuCkxqcjBjText'");
    view = finder.findRequiredView(source, R.id.screen_stu_ckxqcj_sxqy_text, "field 'mScreenStuCkxqcjSxqyText'");
    target.mScreenStuCkxqcjSxqyText = finder.castView(view, R.id.screen_stu_ckxqcj_sxqy_text, "field 'mScreenStuCkxqcjSxqyText'");
    view = finder.findRequiredView(source, R.id.screen_stu_ckxqcj_xxpdcj_text, "field 'mScreenStuCkxqcjXxpdcjText'");
    target.mScreenStuCkxqcjXxpdcjText = finder.castView(view, R.id.screen_stu_ckxqcj_xxpdcj_text, "field 'mScreenStuCkxqcjXxpdcjText'");
    view = finder.findRequiredView(source, R.id.screen_stu_ckxqcj_sxgccj_text, "field 'mScreenStuCkxqcjSxgccjText'");
    target.mScreenStuCkxqcjSxgccjText = finder.castView(view, R.id.screen_stu_ckxqcj_sxgccj_text, "field 'mScreenStuCkxqcjSxgccjText'");
    view = finder.findRequiredView(source, R.id.screen_stu_ckxqcj_zhcj_text, "field 'mScreenStuCkxqcjZhcjText'");
    target.mScreenStuCkxqcjZhcjText = finder.castView(view, R.id.screen_stu_ckxqcj_zhcj_text, "field 'mScreenStuCkxqcjZhcjText'");
    view = finder.findRequiredView(source, R.id.screen_stu_ckxqcj_bz_text, "field 'mScreenStuCkxqcjBzText'");
    target.mScreenStuCkxqcjBzText = finder.castView(view, R.id.screen_stu_ckxqcj_bz_text, "field 'mScreenStuCkxqcjBzText'");
    // The two LinearLayout fields are swapped between VISIBLE and GONE by the activity's callbacks
    // to show either the grade record or the empty state.
    view = finder.findRequiredView(source, R.id.screen_stu_ckxqcj_layout, "field 'mScreenStuCkxqcjLayout'");
    target.mScreenStuCkxqcjLayout = finder.castView(view, R.id.screen_stu_ckxqcj_layout, "field 'mScreenStuCkxqcjLayout'");
    view = finder.findRequiredView(source, R.id.activity_stu_ckxqcj, "field 'mActivityStuCkxqcj'");
    target.mActivityStuCkxqcj = finder.castView(view, R.id.activity_stu_ckxqcj, "field 'mActivityStuCkxqcj'");
    view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
    target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
  }

  @Override
  public void unbind(T target) {
    // Must clear exactly the fields that bind assigns; a field added to bind but not here keeps
    // its reference to the view after unbinding.
    target.mScreenStuCkxqcjXnText = null;
    target.mScreenStuCkxqcjXsxhText = null;
    target.mScreenStuCkxqcjXmxbText = null;
    target.mScreenStuCkxqcjBjText = null;
    target.mScreenStuCkxqcjSxqyText = null;
    target.mScreenStuCkxqcjXxpdcjText = null;
    target.mScreenStuCkxqcjSxgccjText = null;
    target.mScreenStuCkxqcjZhcjText = null;
    target.mScreenStuCkxqcjBzText = null;
    target.mScreenStuCkxqcjLayout = null;
    target.mActivityStuCkxqcj = null;
    target.mScreen404Image = null;
  }
}
