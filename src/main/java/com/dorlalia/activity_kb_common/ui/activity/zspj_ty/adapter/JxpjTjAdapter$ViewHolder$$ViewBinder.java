/*
 * Binds the heading TextView and the nested MyListview of a JxpjTjAdapter.ViewHolder to views
 * found by id, and nulls both on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;

public class JxpjTjAdapter$ViewHolder$$ViewBinder<T extends JxpjTjAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @SuppressWarnings("unchecked")
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Either id missing from the layout makes the lookup fail, and the quoted field name appears
    // in the error.
    view = finder.findRequiredView(source, R.id.jxpj_ck_text_yjzb, "field 'mJxpjCkTextYjzb'");
    target.mJxpjCkTextYjzb = finder.castView(view, R.id.jxpj_ck_text_yjzb, "field 'mJxpjCkTextYjzb'");
    view = finder.findRequiredView(source, R.id.jxpj_ck_list_ejzb, "field 'mJxpjCkListEjzb'");
    target.mJxpjCkListEjzb = finder.castView(view, R.id.jxpj_ck_list_ejzb, "field 'mJxpjCkListEjzb'");
  }

  @Override public void unbind(T target) {
    target.mJxpjCkTextYjzb = null;
    target.mJxpjCkListEjzb = null;
  }
}
