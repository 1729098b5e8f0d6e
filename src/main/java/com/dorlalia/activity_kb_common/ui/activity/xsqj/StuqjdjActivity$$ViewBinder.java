/*
 * Connects StuqjdjActivity's view fields to the views found by id in the given source, and sends
 * clicks from eight row layouts and three buttons to the activity's single onClick(View). unbind
 * sets every one of those 21 fields back to null. bind must run before the activity reads any of
 * these fields. Each lookup is required, so a layout that lacks one of these ids makes bind fail,
 * and the quoted description in the failure names the field.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class StuqjdjActivity$$ViewBinder<T extends StuqjdjActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // This local is reused for every lookup, so each listener forwards to the captured final
    // target rather than to this variable.
    View view;
    view = finder.findRequiredView(source, R.id.qddj_text_tjrxm, "field 'mQddjTextTjrxm'");
    target.mQddjTextTjrxm = finder.castView(view, R.id.qddj_text_tjrxm, "field 'mQddjTextTjrxm'");
    // The description names both the field and 'onClick' because this view gets a click listener
    // as well as a field assignment.
    view = finder.findRequiredView(source, R.id.qddj_layout_tjr, "field 'mQddjLayoutTjr' and method 'onClick'");
    target.mQddjLayoutTjr = finder.castView(view, R.id.qddj_layout_tjr, "field 'mQddjLayoutTjr'");
    // A DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handed on, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // The view is passed on unchanged, so the activity's onClick can choose its action by
          // v.getId().
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qddj_text_qjrbj, "field 'mQddjTextQjrbj'");
    target.mQddjTextQjrbj = finder.castView(view, R.id.qddj_text_qjrbj, "field 'mQddjTextQjrbj'");
    view = finder.findRequiredView(source, R.id.qddj_layout_qjrbj, "field 'mQddjLayoutQjrbj' and method 'onClick'");
    target.mQddjLayoutQjrbj = finder.castView(view, R.id.qddj_layout_qjrbj, "field 'mQddjLayoutQjrbj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qddj_text_qjrxm, "field 'mQddjTextQjrxm'");
    target.mQddjTextQjrxm = finder.castView(view, R.id.qddj_text_qjrxm, "field 'mQddjTextQjrxm'");
    view = finder.findRequiredView(source, R.id.qddj_layout_qjrxm, "field 'mQddjLayoutQjrxm' and method 'onClick'");
    target.mQddjLayoutQjrxm = finder.castView(view, R.id.qddj_layout_qjrxm, "field 'mQddjLayoutQjrxm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qddj_text_qjrlx, "field 'mQddjTextQjrlx'");
    target.mQddjTextQjrlx = finder.castView(view, R.id.qddj_text_qjrlx, "field 'mQddjTextQjrlx'");
    view = finder.findRequiredView(source, R.id.qddj_layout_qjrlx, "field 'mQddjLayoutQjrlx' and method 'onClick'");
    target.mQddjLayoutQjrlx = finder.castView(view, R.id.qddj_layout_qjrlx, "field 'mQddjLayoutQjrlx'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qddj_text_kssj, "field 'mQddjTextKssj'");
    target.mQddjTextKssj = finder.castView(view, R.id.qddj_text_kssj, "field 'mQddjTextKssj'");
    view = finder.findRequiredView(source, R.id.qddj_layout_kssj, "field 'mQddjLayoutKssj' and method 'onClick'");
    target.mQddjLayoutKssj = finder.castView(view, R.id.qddj_layout_kssj, "field 'mQddjLayoutKssj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qddj_text_jssj, "field 'mQddjTextJssj'");
    target.mQddjTextJssj = finder.castView(view, R.id.qddj_text_jssj, "field 'mQddjTextJssj'");
    view = finder.findRequiredView(source, R.id.qddj_layout_jssj, "field 'mQddjLayoutJssj' and method 'onClick'");
    target.mQddjLayoutJssj = finder.castView(view, R.id.qddj_layout_jssj, "field 'mQddjLayoutJssj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qddj_text_qjsy, "field 'mQddjTextQjsy'");
    target.mQddjTextQjsy = finder.castView(view, R.id.qddj_text_qjsy, "field 'mQddjTextQjsy'");
    view = finder.findRequiredView(source, R.id.qddj_layout_qjsy, "field 'mQddjLayoutQjsy' and method 'onClick'");
    target.mQddjLayoutQjsy = finder.castView(view, R.id.qddj_layout_qjsy, "field 'mQddjLayoutQjsy'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qddj_text_fjsc, "field 'mQddjTextFjsc'");
    target.mQddjTextFjsc = finder.castView(view, R.id.qddj_text_fjsc, "field 'mQddjTextFjsc'");
    view = finder.findRequiredView(source, R.id.qddj_layout_fjsc, "field 'mQddjLayoutFjsc' and method 'onClick'");
    target.mQddjLayoutFjsc = finder.castView(view, R.id.qddj_layout_fjsc, "field 'mQddjLayoutFjsc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The three action buttons are bound as TextView fields, and castView checks that the found
    // view has that type.
    view = finder.findRequiredView(source, R.id.qddj_btn_bc, "field 'mQddjBtnBc' and method 'onClick'");
    target.mQddjBtnBc = finder.castView(view, R.id.qddj_btn_bc, "field 'mQddjBtnBc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qddj_btn_tj, "field 'mQddjBtnTj' and method 'onClick'");
    target.mQddjBtnTj = finder.castView(view, R.id.qddj_btn_tj, "field 'mQddjBtnTj'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.qddj_btn_sc, "field 'mQddjBtnSc' and method 'onClick'");
    target.mQddjBtnSc = finder.castView(view, R.id.qddj_btn_sc, "field 'mQddjBtnSc'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The two image views get fields only and no listener; the activity only changes their
    // visibility.
    view = finder.findRequiredView(source, R.id.qddj_image_qjrbj, "field 'mQddjImageQjrbj'");
    target.mQddjImageQjrbj = finder.castView(view, R.id.qddj_image_qjrbj, "field 'mQddjImageQjrbj'");
    view = finder.findRequiredView(source, R.id.qddj_image_qjrxm, "field 'mQddjImageQjrxm'");
    target.mQddjImageQjrxm = finder.castView(view, R.id.qddj_image_qjrxm, "field 'mQddjImageQjrxm'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field releases the views. Code that reads these fields after unbind
    // will find null.
    target.mQddjTextTjrxm = null;
    target.mQddjLayoutTjr = null;
    target.mQddjTextQjrbj = null;
    target.mQddjLayoutQjrbj = null;
    target.mQddjTextQjrxm = null;
    target.mQddjLayoutQjrxm = null;
    target.mQddjTextQjrlx = null;
    target.mQddjLayoutQjrlx = null;
    target.mQddjTextKssj = null;
    target.mQddjLayoutKssj = null;
    target.mQddjTextJssj = null;
    target.mQddjLayoutJssj = null;
    target.mQddjTextQjsy = null;
    target.mQddjLayoutQjsy = null;
    target.mQddjTextFjsc = null;
    target.mQddjLayoutFjsc = null;
    target.mQddjBtnBc = null;
    target.mQddjBtnTj = null;
    target.mQddjBtnSc = null;
    target.mQddjImageQjrbj = null;
    target.mQddjImageQjrxm = null;
  }
}
