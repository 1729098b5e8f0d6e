/*
 * Binds the views of an XyqXxActivity. bind looks up each view by resource id in the given source,
 * casts it to the type of the field it fills, and stores it in that target field. For most of
 * these views it also sets a click listener that forwards to target.onClick. unbind later clears
 * every field that bind assigned. bind has to run before the activity reads any bound field, and
 * both methods work on the same twenty-three fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.xueyouquan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * Generic over T so that any subclass of XyqXxActivity can be bound by this same code; target is
 * typed as T, so its package-visible fields are assigned directly.
 */
public class XyqXxActivity$$ViewBinder<T extends XyqXxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each block overwrites it before its own cast and
    // listener.
    View view;
    // findRequiredView throws when the id is not in source. The description string names the field
    // and the method, so the failure message shows which binding broke.
    view = finder.findRequiredView(source, R.id.text_xyqgg, "field 'mTextXyqgg' and method 'onClick'");
    // castView checks the view against the field's declared type, TextView here. A layout that
    // gives this id to a different widget makes binding fail at this point rather than later in
    // the activity.
    target.mTextXyqgg = finder.castView(view, R.id.text_xyqgg, "field 'mTextXyqgg'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // dispatched, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same handler, and the activity tells the sources apart by
        // clicked.getId().
        target.onClick(clicked);
      }
    });
    // text_xyqmc is stored but gets no listener, so taps on it never reach onClick.
    view = finder.findRequiredView(source, R.id.text_xyqmc, "field 'mTextXyqmc'");
    target.mTextXyqmc = finder.castView(view, R.id.text_xyqmc, "field 'mTextXyqmc'");
    // For a CheckBox the listener runs after the box has toggled itself, so onClick reads the new
    // checked state.
    view = finder.findRequiredView(source, R.id.check_yxxsfbzt, "field 'mCheckYxxsfbzt' and method 'onClick'");
    target.mCheckYxxsfbzt = finder.castView(view, R.id.check_yxxsfbzt, "field 'mCheckYxxsfbzt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_yxxsfbzt, "field 'mLayoutYxxsfbzt' and method 'onClick'");
    target.mLayoutYxxsfbzt = finder.castView(view, R.id.layout_yxxsfbzt, "field 'mLayoutYxxsfbzt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.check_jsfbztstx, "field 'mCheckJsfbztstx' and method 'onClick'");
    target.mCheckJsfbztstx = finder.castView(view, R.id.check_jsfbztstx, "field 'mCheckJsfbztstx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_jsfbztstx, "field 'mLayoutJsfbztstx' and method 'onClick'");
    target.mLayoutJsfbztstx = finder.castView(view, R.id.layout_jsfbztstx, "field 'mLayoutJsfbztstx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.check_xsfbztstx, "field 'mCheckXsfbztstx' and method 'onClick'");
    target.mCheckXsfbztstx = finder.castView(view, R.id.check_xsfbztstx, "field 'mCheckXsfbztstx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_xsfbztstx, "field 'mLayoutXsfbztstx' and method 'onClick'");
    target.mLayoutXsfbztstx = finder.castView(view, R.id.layout_xsfbztstx, "field 'mLayoutXsfbztstx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_xgxyqcygkyxlxfs, "field 'mLayoutXgxyqcygkyxlxfs' and method 'onClick'");
    target.mLayoutXgxyqcygkyxlxfs = finder.castView(view, R.id.layout_xgxyqcygkyxlxfs, "field 'mLayoutXgxyqcygkyxlxfs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The root layout forwards its clicks as well; onClick has no case for this id, so these end
    // in its default branch.
    view = finder.findRequiredView(source, R.id.activity_xyq_xx, "field 'mActivityXyqXx' and method 'onClick'");
    target.mActivityXyqXx = finder.castView(view, R.id.activity_xyq_xx, "field 'mActivityXyqXx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.text_dh, "field 'mTextDh' and method 'onClick'");
    target.mTextDh = finder.castView(view, R.id.text_dh, "field 'mTextDh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.check_dh, "field 'mCheckDh' and method 'onClick'");
    target.mCheckDh = finder.castView(view, R.id.check_dh, "field 'mCheckDh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The four row layouts, layout_dh, layout_qq, layout_wx and layout_yx, get no listener; only
    // their text and check views forward clicks.
    view = finder.findRequiredView(source, R.id.layout_dh, "field 'mLayoutDh'");
    target.mLayoutDh = finder.castView(view, R.id.layout_dh, "field 'mLayoutDh'");
    view = finder.findRequiredView(source, R.id.text_qq, "field 'mTextQq' and method 'onClick'");
    target.mTextQq = finder.castView(view, R.id.text_qq, "field 'mTextQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.check_qq, "field 'mCheckQq' and method 'onClick'");
    target.mCheckQq = finder.castView(view, R.id.check_qq, "field 'mCheckQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_qq, "field 'mLayoutQq'");
    target.mLayoutQq = finder.castView(view, R.id.layout_qq, "field 'mLayoutQq'");
    view = finder.findRequiredView(source, R.id.text_wx, "field 'mTextWx' and method 'onClick'");
    target.mTextWx = finder.castView(view, R.id.text_wx, "field 'mTextWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.check_wx, "field 'mCheckWx' and method 'onClick'");
    target.mCheckWx = finder.castView(view, R.id.check_wx, "field 'mCheckWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_wx, "field 'mLayoutWx'");
    target.mLayoutWx = finder.castView(view, R.id.layout_wx, "field 'mLayoutWx'");
    view = finder.findRequiredView(source, R.id.text_yx, "field 'mTextYx' and method 'onClick'");
    target.mTextYx = finder.castView(view, R.id.text_yx, "field 'mTextYx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.check_yx, "field 'mCheckYx' and method 'onClick'");
    target.mCheckYx = finder.castView(view, R.id.check_yx, "field 'mCheckYx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_yx, "field 'mLayoutYx'");
    target.mLayoutYx = finder.castView(view, R.id.layout_yx, "field 'mLayoutYx'");
    // This is the last binding; activity_xyq_lxfs is stored for the activity and gets no listener.
    view = finder.findRequiredView(source, R.id.activity_xyq_lxfs, "field 'mActivityXyqLxfs'");
    target.mActivityXyqLxfs = finder.castView(view, R.id.activity_xyq_lxfs, "field 'mActivityXyqLxfs'");
  }

  /**
   * Clears only the fields. The listeners set in bind stay on the views, and after this call the
   * activity sees null in every bound field.
   */
  @Override
  public void unbind(T target) {
    target.mTextXyqgg = null;
    target.mTextXyqmc = null;
    target.mCheckYxxsfbzt = null;
    target.mLayoutYxxsfbzt = null;
    target.mCheckJsfbztstx = null;
    target.mLayoutJsfbztstx = null;
    target.mCheckXsfbztstx = null;
    target.mLayoutXsfbztstx = null;
    target.mLayoutXgxyqcygkyxlxfs = null;
    target.mActivityXyqXx = null;
    target.mTextDh = null;
    target.mCheckDh = null;
    target.mLayoutDh = null;
    target.mTextQq = null;
    target.mCheckQq = null;
    target.mLayoutQq = null;
    target.mTextWx = null;
    target.mCheckWx = null;
    target.mLayoutWx = null;
    target.mTextYx = null;
    target.mCheckYx = null;
    target.mLayoutYx = null;
    target.mActivityXyqLxfs = null;
  }
}
