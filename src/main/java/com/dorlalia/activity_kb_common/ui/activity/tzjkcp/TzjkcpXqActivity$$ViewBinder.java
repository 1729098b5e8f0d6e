/*
 * Binds the ten views of the detail screen's layout into the activity's annotated fields, and
 * clears them again. bind looks up each view by id in the source and casts it to the declared type
 * of its field. unbind nulls the same fields so the activity stops holding the views after
 * teardown.
 */
package com.dorlalia.activity_kb_common.ui.activity.tzjkcp;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TzjkcpXqActivity$$ViewBinder<T extends TzjkcpXqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is missing from the
   * inflated layout, so every id here must exist in the layout the activity sets before binding.
   * castView then checks the view against the target field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only appears in a failure message, and it should name the same field
    // that the next line assigns.
    view = finder.findRequiredView(source, R.id.tzjkcp_pyfx_text_title, "field 'mTzjkcpPyfxTextTitle'");
    target.mTzjkcpPyfxTextTitle = finder.castView(view, R.id.tzjkcp_pyfx_text_title, "field 'mTzjkcpPyfxTextTitle'");
    view = finder.findRequiredView(source, R.id.tzjkcp_pyfx_text_value, "field 'mTzjkcpPyfxTextValue'");
    target.mTzjkcpPyfxTextValue = finder.castView(view, R.id.tzjkcp_pyfx_text_value, "field 'mTzjkcpPyfxTextValue'");
    view = finder.findRequiredView(source, R.id.tzjkcp_nj_text_title, "field 'mTzjkcpNjTextTitle'");
    target.mTzjkcpNjTextTitle = finder.castView(view, R.id.tzjkcp_nj_text_title, "field 'mTzjkcpNjTextTitle'");
    view = finder.findRequiredView(source, R.id.tzjkcp_nj_text_value, "field 'mTzjkcpNjTextValue'");
    target.mTzjkcpNjTextValue = finder.castView(view, R.id.tzjkcp_nj_text_value, "field 'mTzjkcpNjTextValue'");
    view = finder.findRequiredView(source, R.id.kycg_part_image, "field 'mKycgPartImage'");
    target.mKycgPartImage = finder.castView(view, R.id.kycg_part_image, "field 'mKycgPartImage'");
    view = finder.findRequiredView(source, R.id.xljkcp_text_xm, "field 'mXljkcpTextXm'");
    target.mXljkcpTextXm = finder.castView(view, R.id.xljkcp_text_xm, "field 'mXljkcpTextXm'");
    view = finder.findRequiredView(source, R.id.tzjkcp_dj_text_title, "field 'mTzjkcpDjTextTitle'");
    target.mTzjkcpDjTextTitle = finder.castView(view, R.id.tzjkcp_dj_text_title, "field 'mTzjkcpDjTextTitle'");
    view = finder.findRequiredView(source, R.id.tzjkcp_dj_text_value, "field 'mTzjkcpDjTextValue'");
    target.mTzjkcpDjTextValue = finder.castView(view, R.id.tzjkcp_dj_text_value, "field 'mTzjkcpDjTextValue'");
    view = finder.findRequiredView(source, R.id.xljkcp_layout_date, "field 'mXljkcpLayoutDate'");
    target.mXljkcpLayoutDate = finder.castView(view, R.id.xljkcp_layout_date, "field 'mXljkcpLayoutDate'");
    view = finder.findRequiredView(source, R.id.scroll_date, "field 'mScrollDate'");
    target.mScrollDate = finder.castView(view, R.id.scroll_date, "field 'mScrollDate'");
  }

  /**
   * Nulls exactly the set of fields that bind assigns. A field added to bind needs a matching line
   * here, or its view stays referenced.
   */
  @Override public void unbind(T target) {
    target.mTzjkcpPyfxTextTitle = null;
    target.mTzjkcpPyfxTextValue = null;
    target.mTzjkcpNjTextTitle = null;
    target.mTzjkcpNjTextValue = null;
    target.mKycgPartImage = null;
    target.mXljkcpTextXm = null;
    target.mTzjkcpDjTextTitle = null;
    target.mTzjkcpDjTextValue = null;
    target.mXljkcpLayoutDate = null;
    target.mScrollDate = null;
  }
}
