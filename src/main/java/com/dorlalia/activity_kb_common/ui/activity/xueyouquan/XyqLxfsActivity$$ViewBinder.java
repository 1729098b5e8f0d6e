/*
 * Connects the contact screen's thirteen view fields to the views in its layout and sends clicks
 * on eight of them to the screen's single onClick handler. bind needs the layout to be in place
 * already, because every lookup is required. unbind drops the field references again.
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
 * Generic over T, so the same binder accepts the screen or any subclass of it.
 */
public class XyqLxfsActivity$$ViewBinder<T extends XyqLxfsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup throws when the id is missing from source, and the quoted description
   * goes into the error message. castView reports a view of the wrong type in the same way. A
   * failure part way through leaves the earlier fields already assigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each clickable widget, so the listener is attached to the same object
    // that was just cast into the field.
    View view;
    view = (View) finder.findRequiredView(source, R.id.text_dh, "field 'mTextDh' and method 'onClick'");
    target.mTextDh = (TextView) finder.castView(view, R.id.text_dh, "field 'mTextDh'");
    // DebouncingOnClickListener drops a click that follows another too closely, which keeps a
    // quick double tap from running the handler twice. The clicked view is passed on so onClick
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.check_dh, "field 'mCheckDh' and method 'onClick'");
    target.mCheckDh = (CheckBox) finder.castView(view, R.id.check_dh, "field 'mCheckDh'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Row layouts get a field but no listener; only the text and check views of each row are
    // clickable through this binder.
    target.mLayoutDh = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_dh, "field 'mLayoutDh'"), R.id.layout_dh, "field 'mLayoutDh'");
    view = (View) finder.findRequiredView(source, R.id.text_qq, "field 'mTextQq' and method 'onClick'");
    target.mTextQq = (TextView) finder.castView(view, R.id.text_qq, "field 'mTextQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.check_qq, "field 'mCheckQq' and method 'onClick'");
    target.mCheckQq = (CheckBox) finder.castView(view, R.id.check_qq, "field 'mCheckQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mLayoutQq = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_qq, "field 'mLayoutQq'"), R.id.layout_qq, "field 'mLayoutQq'");
    view = (View) finder.findRequiredView(source, R.id.text_wx, "field 'mTextWx' and method 'onClick'");
    target.mTextWx = (TextView) finder.castView(view, R.id.text_wx, "field 'mTextWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.check_wx, "field 'mCheckWx' and method 'onClick'");
    target.mCheckWx = (CheckBox) finder.castView(view, R.id.check_wx, "field 'mCheckWx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mLayoutWx = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_wx, "field 'mLayoutWx'"), R.id.layout_wx, "field 'mLayoutWx'");
    view = (View) finder.findRequiredView(source, R.id.text_yx, "field 'mTextYx' and method 'onClick'");
    target.mTextYx = (TextView) finder.castView(view, R.id.text_yx, "field 'mTextYx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.check_yx, "field 'mCheckYx' and method 'onClick'");
    target.mCheckYx = (CheckBox) finder.castView(view, R.id.check_yx, "field 'mCheckYx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.mLayoutYx = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_yx, "field 'mLayoutYx'"), R.id.layout_yx, "field 'mLayoutYx'");
    // The root layout is bound last and, like the rows, gets no click handling.
    target.mActivityXyqLxfs = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_xyq_lxfs, "field 'mActivityXyqLxfs'"), R.id.activity_xyq_lxfs, "field 'mActivityXyqLxfs'");
  }

  /**
   * Clears all thirteen fields that bind assigned, so the screen stops referencing its views; bind
   * has to run again before they are used.
   */
  @Override
  public void unbind(T target) {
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
