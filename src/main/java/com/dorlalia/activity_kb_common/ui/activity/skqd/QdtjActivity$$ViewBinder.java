/*
 * ButterKnife binder for QdtjActivity. bind looks up each annotated view in source by id, casts it
 * to the field's type and assigns it to target. If a required view is absent, it fails with the
 * quoted field description. The cj and zz containers also get debouncing click listeners that
 * forward to target.onClick, and unbind sets every bound field back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class QdtjActivity$$ViewBinder<T extends QdtjActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, so every listed id must exist in
   * the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.mActivityQdtjTextKqcs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_qdtj_text_kqcs, "field 'mActivityQdtjTextKqcs'"), R.id.activity_qdtj_text_kqcs, "field 'mActivityQdtjTextKqcs'");
    target.mActivityQdtjTextPjcql = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.activity_qdtj_text_pjcql, "field 'mActivityQdtjTextPjcql'"), R.id.activity_qdtj_text_pjcql, "field 'mActivityQdtjTextPjcql'");
    target.mTabYxcj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_yxcj, "field 'mTabYxcj'"), R.id.tab_yxcj, "field 'mTabYxcj'");
    target.mYxcjHl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.yxcj_hl, "field 'mYxcjHl'"), R.id.yxcj_hl, "field 'mYxcjHl'");
    // One lookup serves both the field assignment and the listener, so the same view object gets
    // the cast and the click forwarding.
    view = (View) finder.findRequiredView(source, R.id.cj, "field 'mCj' and method 'onClick'");
    target.mCj = (LinearLayout) finder.castView(view, R.id.cj, "field 'mCj'");
    // DebouncingOnClickListener collapses rapid repeated clicks before calling doClick, so a quick
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabYscj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_yscj, "field 'mTabYscj'"), R.id.tab_yscj, "field 'mTabYscj'");
    target.mYscjHl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.yscj_hl, "field 'mYscjHl'"), R.id.yscj_hl, "field 'mYscjHl'");
    view = (View) finder.findRequiredView(source, R.id.zz, "field 'mZz' and method 'onClick'");
    target.mZz = (LinearLayout) finder.castView(view, R.id.zz, "field 'mZz'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTabTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab_title, "field 'mTabTitle'"), R.id.tab_title, "field 'mTabTitle'");
    target.mFragmentContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'"), R.id.fragment_container, "field 'mFragmentContainer'");
    target.mActivityQdtj = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_qdtj, "field 'mActivityQdtj'"), R.id.activity_qdtj, "field 'mActivityQdtj'");
  }

  /**
   * Clears only the view fields; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mActivityQdtjTextKqcs = null;
    target.mActivityQdtjTextPjcql = null;
    target.mTabYxcj = null;
    target.mYxcjHl = null;
    target.mCj = null;
    target.mTabYscj = null;
    target.mYscjHl = null;
    target.mZz = null;
    target.mTabTitle = null;
    target.mFragmentContainer = null;
    target.mActivityQdtj = null;
  }
}
