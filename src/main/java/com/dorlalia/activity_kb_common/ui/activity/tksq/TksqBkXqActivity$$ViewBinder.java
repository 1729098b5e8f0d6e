/*
 * Wires the detail screen's seventeen TextView fields to their layout views, and clears them
 * again. bind takes each view ID in turn, looks it up under source through the finder, and casts
 * it into the matching field of target. unbind nulls the same seventeen fields. bind must run
 * after the target's layout is set, because every lookup is required.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The type bound lets bind and unbind write straight to the activity's package-visible fields.
 * That works only because this class sits in the activity's own package.
 */
public class TksqBkXqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.tksq.TksqBkXqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws, naming the field description, when its ID is not found
   * under source. A layout that drops one of these IDs therefore stops binding at that field.
   * castView then narrows the View to the field's declared TextView type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup. Its value matters only between each find and the cast that
    // follows it.
    View view;
    // The description string appears only in error messages, so it should match the field name to
    // keep a failed lookup traceable.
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
    view = finder.findRequiredView(source, R.id.tksq_text_bkxs, "field 'tksqTextBkxs'");
    target.tksqTextBkxs = finder.castView(view, R.id.tksq_text_bkxs, "field 'tksqTextBkxs'");
  }

  /**
   * This must list the same fields as bind. A field left out here would keep its view referenced
   * after unbinding.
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
    target.tksqTextBkxs = null;
  }
}
