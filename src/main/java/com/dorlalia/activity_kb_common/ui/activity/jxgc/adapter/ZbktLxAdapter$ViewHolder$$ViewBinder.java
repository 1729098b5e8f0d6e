/*
 * Attaches a ZbktLxAdapter.ViewHolder's mMyText to the R.id.myText view in a row, and unbind
 * clears it. findRequiredView throws if the id is missing.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/* 直播课堂 类型列表*/
public class ZbktLxAdapter$ViewHolder$$ViewBinder<T extends ZbktLxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myText, "field 'mMyText'");
    target.mMyText = finder.castView(view, R.id.myText, "field 'mMyText'");
  }

  @Override public void unbind(T target) {
    target.mMyText = null;
  }
}
