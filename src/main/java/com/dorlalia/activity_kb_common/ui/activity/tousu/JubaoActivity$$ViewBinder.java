/*
 * Binds the six clickable rows of JubaoActivity's layout. bind looks each one up by id in the
 * source, stores it in the matching mLayout field, and attaches a click listener that forwards to
 * the activity's single onClick, which switches on the view id. unbind only clears the six fields;
 * the listeners stay attached to the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.tousu;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class JubaoActivity$$ViewBinder<T extends JubaoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each of the six ids gets the same steps: a required lookup, a cast into the field's
   * RelativeLayout type, then the listener. The required lookup fails with the quoted description
   * if the layout lacks that id. The view variable is reused, so each listener goes on the view
   * that was just found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_1, "field 'mLayout1' and method 'onClick'");
    target.mLayout1 = finder.castView(view, R.id.layout_1, "field 'mLayout1'");
    // DebouncingOnClickListener lets one click through and drops repeats that arrive before it
    // resets, so a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_2, "field 'mLayout2' and method 'onClick'");
    target.mLayout2 = finder.castView(view, R.id.layout_2, "field 'mLayout2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_3, "field 'mLayout3' and method 'onClick'");
    target.mLayout3 = finder.castView(view, R.id.layout_3, "field 'mLayout3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_4, "field 'mLayout4' and method 'onClick'");
    target.mLayout4 = finder.castView(view, R.id.layout_4, "field 'mLayout4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_5, "field 'mLayout5' and method 'onClick'");
    target.mLayout5 = finder.castView(view, R.id.layout_5, "field 'mLayout5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_6, "field 'mLayout6' and method 'onClick'");
    target.mLayout6 = finder.castView(view, R.id.layout_6, "field 'mLayout6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Clears the references so the activity no longer holds the views. It does not remove the click
   * listeners set in bind.
   */
  @Override public void unbind(T target) {
    target.mLayout1 = null;
    target.mLayout2 = null;
    target.mLayout3 = null;
    target.mLayout4 = null;
    target.mLayout5 = null;
    target.mLayout6 = null;
  }
}
