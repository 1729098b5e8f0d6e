/*
 * Links the six annotated view fields of a record-row holder to views found by id in the row view,
 * and unbind sets them all to null. Each lookup is required, so the row layout must contain every
 * id listed or binding stops with the quoted field description.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TkjlLbAdapter$ViewHolder$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.tkjl.adapter.TkjlLbAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tkjl_text_pjzt, "field 'mTkjlTextPjzt'");
    target.mTkjlTextPjzt = finder.castView(view, R.id.tkjl_text_pjzt, "field 'mTkjlTextPjzt'");
    view = finder.findRequiredView(source, R.id.tkjl_text_kc, "field 'mTkjlTextKc'");
    target.mTkjlTextKc = finder.castView(view, R.id.tkjl_text_kc, "field 'mTkjlTextKc'");
    // tkjl_text_js also appears in the place-row binder. Each lookup searches only within the row
    // view passed as source, so the shared id does not clash.
    view = finder.findRequiredView(source, R.id.tkjl_text_js, "field 'mTkjlTextJs'");
    target.mTkjlTextJs = finder.castView(view, R.id.tkjl_text_js, "field 'mTkjlTextJs'");
    view = finder.findRequiredView(source, R.id.tkjl_text_wp, "field 'mTkjlTextWp'");
    target.mTkjlTextWp = finder.castView(view, R.id.tkjl_text_wp, "field 'mTkjlTextWp'");
    view = finder.findRequiredView(source, R.id.tkjl_text_pjcj, "field 'mTkjlTextPjcj'");
    target.mTkjlTextPjcj = finder.castView(view, R.id.tkjl_text_pjcj, "field 'mTkjlTextPjcj'");
    // The score container is bound as a layout so that the adapter can hide or show the whole
    // score area and not just its text.
    view = finder.findRequiredView(source, R.id.tkjl_layout_pjcj, "field 'mTkjlLayoutPjcj'");
    target.mTkjlLayoutPjcj = finder.castView(view, R.id.tkjl_layout_pjcj, "field 'mTkjlLayoutPjcj'");
  }

  @Override public void unbind(T target) {
    target.mTkjlTextPjzt = null;
    target.mTkjlTextKc = null;
    target.mTkjlTextJs = null;
    target.mTkjlTextWp = null;
    target.mTkjlTextPjcj = null;
    target.mTkjlLayoutPjcj = null;
  }
}
