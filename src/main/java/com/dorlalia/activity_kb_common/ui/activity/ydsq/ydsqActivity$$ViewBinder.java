/*
 * Connects the views of a ydsqActivity to its fields and its click handler. bind finds each
 * required view by id in source, casts it to the field's type and stores it on target. Four of
 * those views also get a debouncing listener that forwards to target.onClick. unbind later sets
 * the same twenty fields back to null. ButterKnife.bind(this) in the activity's onCreate reaches
 * this class, so bind runs only after setContentView has inflated the layout that holds these ids.
 */
package com.dorlalia.activity_kb_common.ui.activity.ydsq;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * The bound T lets this binder fill a ydsqActivity or any subclass of it; the direct field
 * assignments below only compile while those fields stay non-private.
 */
public class ydsqActivity$$ViewBinder<T extends ydsqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view goes through the same two steps, findRequiredView and then castView;
   * findRequiredView fails with the quoted description in its message when the id is absent from
   * source, so a layout missing one of these ids ends binding at that view instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_ydlb, "field 'mTextYdlb'");
    target.mTextYdlb = finder.castView(view, R.id.text_ydlb, "field 'mTextYdlb'");
    // The description names both the field and onClick because this view serves both; the single
    // view variable is reused, so the listener must be attached before the next lookup overwrites
    // it.
    view = finder.findRequiredView(source, R.id.layout_ydlb, "field 'mLayoutYdlb' and method 'onClick'");
    target.mLayoutYdlb = finder.castView(view, R.id.layout_ydlb, "field 'mLayoutYdlb'");
    // DebouncingOnClickListener suppresses a click that follows another in quick succession, so a
    // rapid double tap reaches target.onClick once; target is final so the anonymous listener can
    // capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_ydyy, "field 'mTextYdyy'");
    target.mTextYdyy = finder.castView(view, R.id.text_ydyy, "field 'mTextYdyy'");
    view = finder.findRequiredView(source, R.id.layout_ydyy, "field 'mLayoutYdyy' and method 'onClick'");
    target.mLayoutYdyy = finder.castView(view, R.id.layout_ydyy, "field 'mLayoutYdyy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.text_sqbz, "field 'mTextSqbz'");
    target.mTextSqbz = finder.castView(view, R.id.text_sqbz, "field 'mTextSqbz'");
    // layout_sqbz is bound as a field only and gets no click listener, unlike the ydlb and ydyy
    // layout rows.
    view = finder.findRequiredView(source, R.id.layout_sqbz, "field 'mLayoutSqbz'");
    target.mLayoutSqbz = finder.castView(view, R.id.layout_sqbz, "field 'mLayoutSqbz'");
    view = finder.findRequiredView(source, R.id.ydsq_btn_sq, "field 'mYdsqBtnSq' and method 'onClick'");
    target.mYdsqBtnSq = finder.castView(view, R.id.ydsq_btn_sq, "field 'mYdsqBtnSq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ydsq_layout_part1, "field 'mYdsqLayoutPart1'");
    target.mYdsqLayoutPart1 = finder.castView(view, R.id.ydsq_layout_part1, "field 'mYdsqLayoutPart1'");
    view = finder.findRequiredView(source, R.id.ydsq_layout_part2, "field 'mYdsqLayoutPart2'");
    target.mYdsqLayoutPart2 = finder.castView(view, R.id.ydsq_layout_part2, "field 'mYdsqLayoutPart2'");
    view = finder.findRequiredView(source, R.id.ydsq_text_xnxq, "field 'mYdsqTextXnxq'");
    target.mYdsqTextXnxq = finder.castView(view, R.id.ydsq_text_xnxq, "field 'mYdsqTextXnxq'");
    view = finder.findRequiredView(source, R.id.ydsq_text_time, "field 'mYdsqTextTime'");
    target.mYdsqTextTime = finder.castView(view, R.id.ydsq_text_time, "field 'mYdsqTextTime'");
    view = finder.findRequiredView(source, R.id.ydsq_text_part2_xnxq, "field 'mYdsqTextPart2Xnxq'");
    target.mYdsqTextPart2Xnxq = finder.castView(view, R.id.ydsq_text_part2_xnxq, "field 'mYdsqTextPart2Xnxq'");
    view = finder.findRequiredView(source, R.id.ydsq_text_lbmc, "field 'mYdsqTextLbmc'");
    target.mYdsqTextLbmc = finder.castView(view, R.id.ydsq_text_lbmc, "field 'mYdsqTextLbmc'");
    view = finder.findRequiredView(source, R.id.ydsq_text_sqyy, "field 'mYdsqTextSqyy'");
    target.mYdsqTextSqyy = finder.castView(view, R.id.ydsq_text_sqyy, "field 'mYdsqTextSqyy'");
    view = finder.findRequiredView(source, R.id.ydsq_text_sqbz, "field 'mYdsqTextSqbz'");
    target.mYdsqTextSqbz = finder.castView(view, R.id.ydsq_text_sqbz, "field 'mYdsqTextSqbz'");
    view = finder.findRequiredView(source, R.id.ydsq_text_sqzt, "field 'mYdsqTextSqzt'");
    target.mYdsqTextSqzt = finder.castView(view, R.id.ydsq_text_sqzt, "field 'mYdsqTextSqzt'");
    view = finder.findRequiredView(source, R.id.ydsq_btn_qx, "field 'mYdsqBtnQx' and method 'onClick'");
    target.mYdsqBtnQx = finder.castView(view, R.id.ydsq_btn_qx, "field 'mYdsqBtnQx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
    target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
  }

  /**
   * Nulls the twenty fields bind filled, in the same order; the click listeners set in bind stay
   * on the views, so a click after unbind would still call target.onClick.
   */
  @Override public void unbind(T target) {
    target.mTextYdlb = null;
    target.mLayoutYdlb = null;
    target.mTextYdyy = null;
    target.mLayoutYdyy = null;
    target.mTextSqbz = null;
    target.mLayoutSqbz = null;
    target.mYdsqBtnSq = null;
    target.mYdsqLayoutPart1 = null;
    target.mYdsqLayoutPart2 = null;
    target.mYdsqTextXnxq = null;
    target.mYdsqTextTime = null;
    target.mYdsqTextPart2Xnxq = null;
    target.mYdsqTextLbmc = null;
    target.mYdsqTextSqyy = null;
    target.mYdsqTextSqbz = null;
    target.mYdsqTextSqzt = null;
    target.mYdsqBtnQx = null;
    target.mImage = null;
    target.mText = null;
    target.mScreen404Image = null;
  }
}
