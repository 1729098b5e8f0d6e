/*
 * Binds each widget field of KtlxTeaDataAdapter's ViewHolder to the view with the matching id
 * inside the given source, and unbind nulls those fields again. Each of the seven lookups goes
 * through findRequiredView and then castView. A row layout that lacks one of these ids, or holds a
 * different widget type under it, therefore fails inside bind and not later in getView.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class KtlxTeaDataAdapter$ViewHolder$$ViewBinder<T extends KtlxTeaDataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is only used in the error message when the view is missing or cannot
    // be cast to the field's type.
    view = finder.findRequiredView(source, R.id.myText, "field 'mMyText'");
    target.mMyText = finder.castView(view, R.id.myText, "field 'mMyText'");
    view = finder.findRequiredView(source, R.id.my_text_lxmc, "field 'mMyTextLxmc'");
    target.mMyTextLxmc = finder.castView(view, R.id.my_text_lxmc, "field 'mMyTextLxmc'");
    view = finder.findRequiredView(source, R.id.my_text_lxqk, "field 'mMyTextLxqk'");
    target.mMyTextLxqk = finder.castView(view, R.id.my_text_lxqk, "field 'mMyTextLxqk'");
    view = finder.findRequiredView(source, R.id.my_text_lxlx, "field 'mMyTextLxlx'");
    target.mMyTextLxlx = finder.castView(view, R.id.my_text_lxlx, "field 'mMyTextLxlx'");
    view = finder.findRequiredView(source, R.id.my_text_lxzt, "field 'mMyTextLxzt'");
    target.mMyTextLxzt = finder.castView(view, R.id.my_text_lxzt, "field 'mMyTextLxzt'");
    view = finder.findRequiredView(source, R.id.my_layout_lxzt, "field 'mMyLayoutLxzt'");
    target.mMyLayoutLxzt = finder.castView(view, R.id.my_layout_lxzt, "field 'mMyLayoutLxzt'");
    view = finder.findRequiredView(source, R.id.my_image_lxzt, "field 'mMyImageLxzt'");
    target.mMyImageLxzt = finder.castView(view, R.id.my_image_lxzt, "field 'mMyImageLxzt'");
  }

  @Override
  public void unbind(T target) {
    // Resets exactly the seven fields that bind assigns, so the holder stops referring to the
    // row's views after unbinding.
    target.mMyText = null;
    target.mMyTextLxmc = null;
    target.mMyTextLxqk = null;
    target.mMyTextLxlx = null;
    target.mMyTextLxzt = null;
    target.mMyLayoutLxzt = null;
    target.mMyImageLxzt = null;
  }
}
