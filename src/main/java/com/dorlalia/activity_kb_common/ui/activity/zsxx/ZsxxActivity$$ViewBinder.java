/*
 * Binds the view fields of a ZsxxActivity for ButterKnife. bind finds each view in source by its
 * resource id, casts it to the field's type and stores it on the target. unbind sets the same
 * seventeen fields back to null. ButterKnife.bind on the activity runs bind, so the layout holding
 * these ids must already be set.
 */
package com.dorlalia.activity_kb_common.ui.activity.zsxx;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ZsxxActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.zsxx.ZsxxActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails with an error that carries the quoted field
   * description when an id is missing from source. castView fails the same way when the view is
   * not of the field's type. One missing or mistyped view therefore stops the whole bind. The
   * single local view is reused for each pair of calls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zsxx_text_ssl, "field 'zsxxTextSsl'");
    target.zsxxTextSsl = finder.castView(view, R.id.zsxx_text_ssl, "field 'zsxxTextSsl'");
    view = finder.findRequiredView(source, R.id.zsxx_text_dy, "field 'zsxxTextDy'");
    target.zsxxTextDy = finder.castView(view, R.id.zsxx_text_dy, "field 'zsxxTextDy'");
    view = finder.findRequiredView(source, R.id.zsxx_text_lc, "field 'zsxxTextLc'");
    target.zsxxTextLc = finder.castView(view, R.id.zsxx_text_lc, "field 'zsxxTextLc'");
    view = finder.findRequiredView(source, R.id.zsxx_text_ss, "field 'zsxxTextSs'");
    target.zsxxTextSs = finder.castView(view, R.id.zsxx_text_ss, "field 'zsxxTextSs'");
    view = finder.findRequiredView(source, R.id.zsxx_text_cwh, "field 'zsxxTextCwh'");
    target.zsxxTextCwh = finder.castView(view, R.id.zsxx_text_cwh, "field 'zsxxTextCwh'");
    view = finder.findRequiredView(source, R.id.zsxx_text_ssdj, "field 'zsxxTextSsdj'");
    target.zsxxTextSsdj = finder.castView(view, R.id.zsxx_text_ssdj, "field 'zsxxTextSsdj'");
    view = finder.findRequiredView(source, R.id.zsxx_text_cj, "field 'zsxxTextCj'");
    target.zsxxTextCj = finder.castView(view, R.id.zsxx_text_cj, "field 'zsxxTextCj'");
    view = finder.findRequiredView(source, R.id.zsxx_text_jbf, "field 'zsxxTextJbf'");
    target.zsxxTextJbf = finder.castView(view, R.id.zsxx_text_jbf, "field 'zsxxTextJbf'");
    view = finder.findRequiredView(source, R.id.zsxx_text_jiaf, "field 'zsxxTextJiaf'");
    target.zsxxTextJiaf = finder.castView(view, R.id.zsxx_text_jiaf, "field 'zsxxTextJiaf'");
    view = finder.findRequiredView(source, R.id.zsxx_text_jianf, "field 'zsxxTextJianf'");
    target.zsxxTextJianf = finder.castView(view, R.id.zsxx_text_jianf, "field 'zsxxTextJianf'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    // The field name differs from its id here: the view with id top_ll is stored in layout_xnxq,
    // so a rename on either side must be matched on the other.
    view = finder.findRequiredView(source, R.id.top_ll, "field 'layout_xnxq'");
    target.layout_xnxq = finder.castView(view, R.id.top_ll, "field 'layout_xnxq'");
    view = finder.findRequiredView(source, R.id.xnxq_pre, "field 'mXnxqPre'");
    target.mXnxqPre = finder.castView(view, R.id.xnxq_pre, "field 'mXnxqPre'");
    view = finder.findRequiredView(source, R.id.xnxq_tv, "field 'mXnxqTv'");
    target.mXnxqTv = finder.castView(view, R.id.xnxq_tv, "field 'mXnxqTv'");
    view = finder.findRequiredView(source, R.id.xnxq_next, "field 'mXnxqNext'");
    target.mXnxqNext = finder.castView(view, R.id.xnxq_next, "field 'mXnxqNext'");
  }

  /**
   * Clears every field set in bind, so the target no longer holds the views. After this, any use
   * of those fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.zsxxTextSsl = null;
    target.zsxxTextDy = null;
    target.zsxxTextLc = null;
    target.zsxxTextSs = null;
    target.zsxxTextCwh = null;
    target.zsxxTextSsdj = null;
    target.zsxxTextCj = null;
    target.zsxxTextJbf = null;
    target.zsxxTextJiaf = null;
    target.zsxxTextJianf = null;
    target.image = null;
    target.text = null;
    target.layout404 = null;
    target.layout_xnxq = null;
    target.mXnxqPre = null;
    target.mXnxqTv = null;
    target.mXnxqNext = null;
  }
}
