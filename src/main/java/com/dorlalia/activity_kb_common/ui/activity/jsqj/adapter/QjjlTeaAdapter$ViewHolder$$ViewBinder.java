/*
 * Looks up the five text views of one teacher leave-record row inside a source view and stores
 * them on the row's holder, then clears those references again on unbind. Each field takes a
 * required-view lookup followed by a cast to the field's declared type, and the description string
 * names that field in the error raised when the view is absent.
 */
package com.dorlalia.activity_kb_common.ui.activity.jsqj.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class QjjlTeaAdapter$ViewHolder$$ViewBinder<T extends QjjlTeaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adapter_text_qjlx, "field 'mAdapterTextQjlx'");
    target.mAdapterTextQjlx = finder.castView(view, R.id.adapter_text_qjlx, "field 'mAdapterTextQjlx'");
    view = finder.findRequiredView(source, R.id.adapter_text_tjzt, "field 'mAdapterTextTjzt'");
    target.mAdapterTextTjzt = finder.castView(view, R.id.adapter_text_tjzt, "field 'mAdapterTextTjzt'");
    view = finder.findRequiredView(source, R.id.adapter_text_qjsj, "field 'mAdapterTextQjsj'");
    target.mAdapterTextQjsj = finder.castView(view, R.id.adapter_text_qjsj, "field 'mAdapterTextQjsj'");
    view = finder.findRequiredView(source, R.id.adapter_text_qjsy, "field 'mAdapterTextQjsy'");
    target.mAdapterTextQjsy = finder.castView(view, R.id.adapter_text_qjsy, "field 'mAdapterTextQjsy'");
    view = finder.findRequiredView(source, R.id.adapter_text_qjxm, "field 'mAdapterTextQjxm'");
    target.mAdapterTextQjxm = finder.castView(view, R.id.adapter_text_qjxm, "field 'mAdapterTextQjxm'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.mAdapterTextQjlx = null;
    target.mAdapterTextTjzt = null;
    target.mAdapterTextQjsj = null;
    target.mAdapterTextQjsy = null;
    target.mAdapterTextQjxm = null;
  }
}
