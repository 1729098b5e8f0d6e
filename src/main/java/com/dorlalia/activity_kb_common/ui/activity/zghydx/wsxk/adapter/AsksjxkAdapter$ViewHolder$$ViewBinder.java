/*
 * Attaches the four views of one adapter cell to an AsksjxkAdapter.ViewHolder and later detaches
 * them. bind runs when the holder is built and must finish before any holder field is read; unbind
 * clears those fields again.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class AsksjxkAdapter$ViewHolder$$ViewBinder<T extends AsksjxkAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and then cast to its field's type. A missing id throws,
   * and the quoted field name is part of that error's message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myImage, "field 'mMyImage'");
    target.mMyImage = finder.castView(view, R.id.myImage, "field 'mMyImage'");
    view = finder.findRequiredView(source, R.id.myText, "field 'mMyText'");
    target.mMyText = finder.castView(view, R.id.myText, "field 'mMyText'");
    view = finder.findRequiredView(source, R.id.mytext_wqy, "field 'mMytextWqy'");
    target.mMytextWqy = finder.castView(view, R.id.mytext_wqy, "field 'mMytextWqy'");
    view = finder.findRequiredView(source, R.id.myLayout, "field 'mMyLayout'");
    target.mMyLayout = finder.castView(view, R.id.myLayout, "field 'mMyLayout'");
  }

  /**
   * Setting the fields to null drops the holder's references to its views.
   */
  @Override public void unbind(T target) {
    target.mMyImage = null;
    target.mMyText = null;
    target.mMytextWqy = null;
    target.mMyLayout = null;
  }
}
