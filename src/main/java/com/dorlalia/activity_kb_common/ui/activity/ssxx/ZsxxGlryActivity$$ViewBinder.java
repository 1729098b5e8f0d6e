/*
 * Butter Knife view binder for ZsxxGlryActivity. bind looks up each required view by id in source,
 * casts it and stores it in the target's field. The four tab layouts also get a debounced click
 * listener that forwards to target.onClick. unbind clears every stored reference. bind has to run
 * after the layout is set, and the fields are only valid between bind and unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.ssxx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.renmenex.wegit.ClearableEditText;

public class ZsxxGlryActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ssxx.ZsxxGlryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the inflated layout; the quoted description
   * names the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.heart_glry_text_tj1, "field 'mHeartGlryTextTj1'");
    target.mHeartGlryTextTj1 = finder.castView(view, R.id.heart_glry_text_tj1, "field 'mHeartGlryTextTj1'");
    // The description lists both the field and the click method, because this view is bound to
    // both.
    view = finder.findRequiredView(source, R.id.heart_glry_layout_tj1, "field 'mHeartGlryLayoutTj1' and method 'onClick'");
    target.mHeartGlryLayoutTj1 = finder.castView(view, R.id.heart_glry_layout_tj1, "field 'mHeartGlryLayoutTj1'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so one tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // Passes the clicked view itself, so the target can tell the four tabs apart by getId.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.heart_glry_text_tj2, "field 'mHeartGlryTextTj2'");
    target.mHeartGlryTextTj2 = finder.castView(view, R.id.heart_glry_text_tj2, "field 'mHeartGlryTextTj2'");
    view = finder.findRequiredView(source, R.id.heart_glry_layout_tj2, "field 'mHeartGlryLayoutTj2' and method 'onClick'");
    target.mHeartGlryLayoutTj2 = finder.castView(view, R.id.heart_glry_layout_tj2, "field 'mHeartGlryLayoutTj2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.heart_glry_text_tj3, "field 'mHeartGlryTextTj3'");
    target.mHeartGlryTextTj3 = finder.castView(view, R.id.heart_glry_text_tj3, "field 'mHeartGlryTextTj3'");
    view = finder.findRequiredView(source, R.id.heart_glry_layout_tj3, "field 'mHeartGlryLayoutTj3' and method 'onClick'");
    target.mHeartGlryLayoutTj3 = finder.castView(view, R.id.heart_glry_layout_tj3, "field 'mHeartGlryLayoutTj3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.heart_glry_text_tj4, "field 'mHeartGlryTextTj4'");
    target.mHeartGlryTextTj4 = finder.castView(view, R.id.heart_glry_text_tj4, "field 'mHeartGlryTextTj4'");
    view = finder.findRequiredView(source, R.id.heart_glry_layout_tj4, "field 'mHeartGlryLayoutTj4' and method 'onClick'");
    target.mHeartGlryLayoutTj4 = finder.castView(view, R.id.heart_glry_layout_tj4, "field 'mHeartGlryLayoutTj4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The search input and the list are bound as fields only, with no listener attached.
    view = finder.findRequiredView(source, R.id.glry_input, "field 'mGlryInput'");
    target.mGlryInput = finder.castView(view, R.id.glry_input, "field 'mGlryInput'");
    view = finder.findRequiredView(source, R.id.glry_list, "field 'mGlryList'");
    target.mGlryList = finder.castView(view, R.id.glry_list, "field 'mGlryList'");
  }

  /**
   * Nulls all ten fields that bind set, but the click listeners stay on the views and still hold
   * the target.
   */
  @Override public void unbind(T target) {
    target.mHeartGlryTextTj1 = null;
    target.mHeartGlryLayoutTj1 = null;
    target.mHeartGlryTextTj2 = null;
    target.mHeartGlryLayoutTj2 = null;
    target.mHeartGlryTextTj3 = null;
    target.mHeartGlryLayoutTj3 = null;
    target.mHeartGlryTextTj4 = null;
    target.mHeartGlryLayoutTj4 = null;
    target.mGlryInput = null;
    target.mGlryList = null;
  }
}
