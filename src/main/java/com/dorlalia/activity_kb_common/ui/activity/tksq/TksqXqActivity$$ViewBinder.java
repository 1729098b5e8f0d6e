/*
 * Copies the views of the activity_tksq_xq screen into the matching fields of a TksqXqActivity,
 * and clears those fields again. bind looks up each of the 19 ids in the source through the Finder
 * and casts the result to the field's declared type. unbind sets the same 19 fields back to null
 * so the activity no longer holds those views. The two methods must list the same fields, and bind
 * must run before any code reads them.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * T may be TksqXqActivity or a subclass. The fields are assigned directly, so in the activity they
 * must not be private.
 */
public class TksqXqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.tksq.TksqXqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the Finder searches for the ids. The quoted string is used only in the
   * error message that names the field when a lookup or cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null, so a layout without one of these ids
    // stops binding at that field. castView then casts the view to the type of the field it is
    // assigned to.
    view = finder.findRequiredView(source, R.id.tksq_text_kc, "field 'tksqTextKc'");
    target.tksqTextKc = finder.castView(view, R.id.tksq_text_kc, "field 'tksqTextKc'");
    view = finder.findRequiredView(source, R.id.tksq_text_skbh, "field 'tksqTextSkbh'");
    target.tksqTextSkbh = finder.castView(view, R.id.tksq_text_skbh, "field 'tksqTextSkbh'");
    view = finder.findRequiredView(source, R.id.tksq_text_sksjdd, "field 'tksqTextSksjdd'");
    target.tksqTextSksjdd = finder.castView(view, R.id.tksq_text_sksjdd, "field 'tksqTextSksjdd'");
    view = finder.findRequiredView(source, R.id.tksq_text_zmcl, "field 'tksqTextZmcl'");
    target.tksqTextZmcl = finder.castView(view, R.id.tksq_text_zmcl, "field 'tksqTextZmcl'");
    view = finder.findRequiredView(source, R.id.tksq_text_wdsj, "field 'tksqTextWdsj'");
    target.tksqTextWdsj = finder.castView(view, R.id.tksq_text_wdsj, "field 'tksqTextWdsj'");
    view = finder.findRequiredView(source, R.id.tksq_text_bz, "field 'tksqTextBz'");
    target.tksqTextBz = finder.castView(view, R.id.tksq_text_bz, "field 'tksqTextBz'");
    view = finder.findRequiredView(source, R.id.tksq_text_shzt, "field 'tksqTextShzt'");
    target.tksqTextShzt = finder.castView(view, R.id.tksq_text_shzt, "field 'tksqTextShzt'");
    view = finder.findRequiredView(source, R.id.tksq_text_shjg, "field 'tksqTextShjg'");
    target.tksqTextShjg = finder.castView(view, R.id.tksq_text_shjg, "field 'tksqTextShjg'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkqzc, "field 'tksqTextTkqzc'");
    target.tksqTextTkqzc = finder.castView(view, R.id.tksq_text_tkqzc, "field 'tksqTextTkqzc'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkhzc, "field 'tksqTextTkhzc'");
    target.tksqTextTkhzc = finder.castView(view, R.id.tksq_text_tkhzc, "field 'tksqTextTkhzc'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkqjc, "field 'tksqTextTkqjc'");
    target.tksqTextTkqjc = finder.castView(view, R.id.tksq_text_tkqjc, "field 'tksqTextTkqjc'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkhjc, "field 'tksqTextTkhjc'");
    target.tksqTextTkhjc = finder.castView(view, R.id.tksq_text_tkhjc, "field 'tksqTextTkhjc'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkqtea, "field 'tksqTextTkqtea'");
    target.tksqTextTkqtea = finder.castView(view, R.id.tksq_text_tkqtea, "field 'tksqTextTkqtea'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkhtea, "field 'tksqTextTkhtea'");
    target.tksqTextTkhtea = finder.castView(view, R.id.tksq_text_tkhtea, "field 'tksqTextTkhtea'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkqjs, "field 'tksqTextTkqjs'");
    target.tksqTextTkqjs = finder.castView(view, R.id.tksq_text_tkqjs, "field 'tksqTextTkqjs'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkhjs, "field 'tksqTextTkhjs'");
    target.tksqTextTkhjs = finder.castView(view, R.id.tksq_text_tkhjs, "field 'tksqTextTkhjs'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkxs, "field 'tksqTextTkxs'");
    target.tksqTextTkxs = finder.castView(view, R.id.tksq_text_tkxs, "field 'tksqTextTkxs'");
    view = finder.findRequiredView(source, R.id.tksq_text_tkyy, "field 'tksqTextTkyy'");
    target.tksqTextTkyy = finder.castView(view, R.id.tksq_text_tkyy, "field 'tksqTextTkyy'");
    // The attachment container is the only binding that is not a TextView, so its view is cast to
    // LinearLayout.
    view = finder.findRequiredView(source, R.id.tksq_layout_fj, "field 'tksqLayoutFj'");
    target.tksqLayoutFj = finder.castView(view, R.id.tksq_layout_fj, "field 'tksqLayoutFj'");
  }

  /**
   * Nulls exactly the fields set in bind. A field added to bind but not here would keep its view
   * referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.tksqTextKc = null;
    target.tksqTextSkbh = null;
    target.tksqTextSksjdd = null;
    target.tksqTextZmcl = null;
    target.tksqTextWdsj = null;
    target.tksqTextBz = null;
    target.tksqTextShzt = null;
    target.tksqTextShjg = null;
    target.tksqTextTkqzc = null;
    target.tksqTextTkhzc = null;
    target.tksqTextTkqjc = null;
    target.tksqTextTkhjc = null;
    target.tksqTextTkqtea = null;
    target.tksqTextTkhtea = null;
    target.tksqTextTkqjs = null;
    target.tksqTextTkhjs = null;
    target.tksqTextTkxs = null;
    target.tksqTextTkyy = null;
    target.tksqLayoutFj = null;
  }
}
