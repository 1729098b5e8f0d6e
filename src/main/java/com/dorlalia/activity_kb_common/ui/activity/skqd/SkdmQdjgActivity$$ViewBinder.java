/*
 * Binds the views of SkdmQdjgActivity's layout to the activity's fields, and wires seven of them
 * to the activity's onClick. bind looks up each id with findRequiredView, casts the result to the
 * field's type with castView, and assigns it; for clickable ids it also installs a
 * DebouncingOnClickListener on the same view. Each lookup passes a description naming the field,
 * and the method too where there is one, for use in error messages. unbind clears all 23 field
 * references that bind set.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.MyListview;
import com.dorlalia.activity_kb_common.ui.view.SearchView;

/**
 * The type parameter lets this binder serve SkdmQdjgActivity or any subclass; the direct field
 * assignments below require those fields to be visible from this package, so they cannot be
 * private.
 */
public class SkdmQdjgActivity$$ViewBinder<T extends SkdmQdjgActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs through the ids in a fixed order; source is passed unchanged to every lookup, so all ids
   * must exist in the hierarchy that source gives the finder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view just long enough to cast it and, for clickable ids,
    // attach a listener before it is reused.
    View view;
    // findRequiredView throws when the id is absent, quoting this description, so a layout missing
    // any bound id fails during bind instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.myEditText_ss, "field 'mMyEditTextSs'");
    // castView throws if the view is not the field's type, here SearchView, again naming the
    // field.
    target.mMyEditTextSs = (SearchView) finder.castView(view, R.id.myEditText_ss, "field 'mMyEditTextSs'");
    view = finder.findRequiredView(source, R.id.activity_skdm_qdjg_text_zc, "field 'mActivitySkdmQdjgTextZc'");
    target.mActivitySkdmQdjgTextZc = (TextView) finder.castView(view, R.id.activity_skdm_qdjg_text_zc, "field 'mActivitySkdmQdjgTextZc'");
    view = finder.findRequiredView(source, R.id.activity_skdm_qdjg_text_wqd, "field 'mActivitySkdmQdjgTextWqd'");
    target.mActivitySkdmQdjgTextWqd = (TextView) finder.castView(view, R.id.activity_skdm_qdjg_text_wqd, "field 'mActivitySkdmQdjgTextWqd'");
    view = finder.findRequiredView(source, R.id.activity_skdm_qdjg_texttitle_wqd, "field 'mActivitySkdmQdjgTexttitleWqd'");
    target.mActivitySkdmQdjgTexttitleWqd = (TextView) finder.castView(view, R.id.activity_skdm_qdjg_texttitle_wqd, "field 'mActivitySkdmQdjgTexttitleWqd'");
    view = finder.findRequiredView(source, R.id.activity_skdm_qdjg_textcount_wqd, "field 'mActivitySkdmQdjgTextcountWqd'");
    target.mActivitySkdmQdjgTextcountWqd = (TextView) finder.castView(view, R.id.activity_skdm_qdjg_textcount_wqd, "field 'mActivitySkdmQdjgTextcountWqd'");
    view = finder.findRequiredView(source, R.id.activity_skdm_qdjg_list_wqd, "field 'mActivitySkdmQdjgListWqd'");
    // Both list fields are cast to MyListview; the activity later gives each one its own
    // QdjgAdapter.
    target.mActivitySkdmQdjgListWqd = (MyListview) finder.castView(view, R.id.activity_skdm_qdjg_list_wqd, "field 'mActivitySkdmQdjgListWqd'");
    view = finder.findRequiredView(source, R.id.activity_skdm_qdjg_texttitle_yqd, "field 'mActivitySkdmQdjgTexttitleYqd'");
    target.mActivitySkdmQdjgTexttitleYqd = (TextView) finder.castView(view, R.id.activity_skdm_qdjg_texttitle_yqd, "field 'mActivitySkdmQdjgTexttitleYqd'");
    view = finder.findRequiredView(source, R.id.activity_skdm_qdjg_textcount_yqd, "field 'mActivitySkdmQdjgTextcountYqd'");
    target.mActivitySkdmQdjgTextcountYqd = (TextView) finder.castView(view, R.id.activity_skdm_qdjg_textcount_yqd, "field 'mActivitySkdmQdjgTextcountYqd'");
    view = finder.findRequiredView(source, R.id.activity_skdm_qdjg_list_yqd, "field 'mActivitySkdmQdjgListYqd'");
    target.mActivitySkdmQdjgListYqd = (MyListview) finder.castView(view, R.id.activity_skdm_qdjg_list_yqd, "field 'mActivitySkdmQdjgListYqd'");
    view = finder.findRequiredView(source, R.id.activity_skdm_qdjg, "field 'mActivitySkdmQdjg'");
    target.mActivitySkdmQdjg = (LinearLayout) finder.castView(view, R.id.activity_skdm_qdjg, "field 'mActivitySkdmQdjg'");
    view = finder.findRequiredView(source, R.id.activity_skdm_qdjg_layout_wqd, "field 'mActivitySkdmQdjgLayoutWqd'");
    target.mActivitySkdmQdjgLayoutWqd = (LinearLayout) finder.castView(view, R.id.activity_skdm_qdjg_layout_wqd, "field 'mActivitySkdmQdjgLayoutWqd'");
    view = finder.findRequiredView(source, R.id.activity_skdm_qdjg_layout_yqd, "field 'mActivitySkdmQdjgLayoutYqd'");
    target.mActivitySkdmQdjgLayoutYqd = (LinearLayout) finder.castView(view, R.id.activity_skdm_qdjg_layout_yqd, "field 'mActivitySkdmQdjgLayoutYqd'");
    // This description names the field and onClick because this one lookup feeds both the field
    // and the listener installed below.
    view = finder.findRequiredView(source, R.id.tj_tv, "field 'mTjTv' and method 'onClick'");
    target.mTjTv = (TextView) finder.castView(view, R.id.tj_tv, "field 'mTjTv'");
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread re-enables it, so a quick double tap calls doClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        // Every listener passes the clicked view through, and the activity's onClick tells the
        // seven sources apart by view id.
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.text_qx, "field 'mTextQx' and method 'onClick'");
    target.mTextQx = (TextView) finder.castView(view, R.id.text_qx, "field 'mTextQx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_skdm_tv1, "field 'mScreenSkdmTv1'");
    target.mScreenSkdmTv1 = (TextView) finder.castView(view, R.id.screen_skdm_tv1, "field 'mScreenSkdmTv1'");
    view = finder.findRequiredView(source, R.id.screen_skdm_tv2, "field 'mScreenSkdmTv2'");
    target.mScreenSkdmTv2 = (TextView) finder.castView(view, R.id.screen_skdm_tv2, "field 'mScreenSkdmTv2'");
    view = finder.findRequiredView(source, R.id.screen_skdm_tv3, "field 'mScreenSkdmTv3'");
    target.mScreenSkdmTv3 = (TextView) finder.castView(view, R.id.screen_skdm_tv3, "field 'mScreenSkdmTv3'");
    view = finder.findRequiredView(source, R.id.screen_skdm_but_ok, "field 'mScreenSkdmButOk' and method 'onClick'");
    target.mScreenSkdmButOk = (TextView) finder.castView(view, R.id.screen_skdm_but_ok, "field 'mScreenSkdmButOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_skdm_popup_layout, "field 'mScreenSkdmPopupLayout' and method 'onClick'");
    target.mScreenSkdmPopupLayout = (LinearLayout) finder.castView(view, R.id.screen_skdm_popup_layout, "field 'mScreenSkdmPopupLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_skdm_popup, "field 'mScreenSkdmPopup' and method 'onClick'");
    // The popup itself is clickable as well as its OK label, so a tap on either reaches onClick,
    // which dismisses it.
    target.mScreenSkdmPopup = (CustomPopup) finder.castView(view, R.id.screen_skdm_popup, "field 'mScreenSkdmPopup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_tags_text, "field 'screen_tags_text'");
    target.screen_tags_text = (TextView) finder.castView(view, R.id.screen_tags_text, "field 'screen_tags_text'");
    // Fields whose names use underscores are bound the same way; the description quotes each name
    // exactly as declared.
    view = finder.findRequiredView(source, R.id.screen_tags_but_ok, "field 'screen_tags_but_ok' and method 'onClick'");
    target.screen_tags_but_ok = (TextView) finder.castView(view, R.id.screen_tags_but_ok, "field 'screen_tags_but_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.screen_tags_popup, "field 'screen_tags_popup' and method 'onClick'");
    target.screen_tags_popup = (CustomPopup) finder.castView(view, R.id.screen_tags_popup, "field 'screen_tags_popup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Only the field references are dropped here; the click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mMyEditTextSs = null;
    target.mActivitySkdmQdjgTextZc = null;
    target.mActivitySkdmQdjgTextWqd = null;
    target.mActivitySkdmQdjgTexttitleWqd = null;
    target.mActivitySkdmQdjgTextcountWqd = null;
    target.mActivitySkdmQdjgListWqd = null;
    target.mActivitySkdmQdjgTexttitleYqd = null;
    target.mActivitySkdmQdjgTextcountYqd = null;
    target.mActivitySkdmQdjgListYqd = null;
    target.mActivitySkdmQdjg = null;
    target.mActivitySkdmQdjgLayoutWqd = null;
    target.mActivitySkdmQdjgLayoutYqd = null;
    target.mTjTv = null;
    target.mTextQx = null;
    target.mScreenSkdmTv1 = null;
    target.mScreenSkdmTv2 = null;
    target.mScreenSkdmTv3 = null;
    target.mScreenSkdmButOk = null;
    target.mScreenSkdmPopupLayout = null;
    target.mScreenSkdmPopup = null;
    target.screen_tags_text = null;
    target.screen_tags_but_ok = null;
    target.screen_tags_popup = null;
  }
}
