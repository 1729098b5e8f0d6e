/*
 * Connects a WybxActivity's views to its fields: bind looks up each required view by id in the
 * source, casts it to the field's type and stores it on the target, and unbind clears those same
 * fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

public class WybxActivity$$ViewBinder<T extends WybxActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text_lb lookup is kept in a local because the same view fills mTextLb and also gets the
    // click listener; if a required view is missing, findRequiredView fails with the quoted field
    // and method names in its message.
    view = finder.findRequiredView(source, R.id.text_lb, "field 'mTextLb' and method 'onClick'");
    target.mTextLb = finder.castView(view, R.id.text_lb, "field 'mTextLb'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
    target.mTextDd = finder.castView(finder.findRequiredView(source, R.id.text_dd, "field 'mTextDd'"), R.id.text_dd, "field 'mTextDd'");
    target.mTextMs = finder.castView(finder.findRequiredView(source, R.id.text_ms, "field 'mTextMs'"), R.id.text_ms, "field 'mTextMs'");
    target.mTextLxdh = finder.castView(finder.findRequiredView(source, R.id.text_lxdh, "field 'mTextLxdh'"), R.id.text_lxdh, "field 'mTextLxdh'");
    target.mTextBxr = finder.castView(finder.findRequiredView(source, R.id.text_bxr, "field 'mTextBxr'"), R.id.text_bxr, "field 'mTextBxr'");
    target.mActivityWybx = finder.castView(finder.findRequiredView(source, R.id.activity_wybx, "field 'mActivityWybx'"), R.id.activity_wybx, "field 'mActivityWybx'");
    target.mHdbJsGd = finder.castView(finder.findRequiredView(source, R.id.hdb_js_gd, "field 'mHdbJsGd'"), R.id.hdb_js_gd, "field 'mHdbJsGd'");
    target.mHdbJsAddpic = finder.castView(finder.findRequiredView(source, R.id.hdb_js_addpic, "field 'mHdbJsAddpic'"), R.id.hdb_js_addpic, "field 'mHdbJsAddpic'");
  }

  @Override
  public void unbind(T target) {
    // Each field assigned in bind is set back to null, so the activity no longer holds its views
    // after unbinding.
    target.mTextLb = null;
    target.mTextDd = null;
    target.mTextMs = null;
    target.mTextLxdh = null;
    target.mTextBxr = null;
    target.mActivityWybx = null;
    target.mHdbJsGd = null;
    target.mHdbJsAddpic = null;
  }
}
