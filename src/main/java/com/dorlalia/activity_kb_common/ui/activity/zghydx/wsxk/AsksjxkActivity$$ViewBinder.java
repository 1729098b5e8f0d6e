/*
 * Connects an AsksjxkActivity's view fields to the views in its layout, and later clears them.
 * bind looks up each required view by resource id from the given source, casts it to the field's
 * declared type and assigns it to the target. unbind sets the same thirteen fields back to null.
 * Both methods cover the same fields, so a field added to one must also be added to the other.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class AsksjxkActivity$$ViewBinder<T extends AsksjxkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup. Each findRequiredView result is consumed by
    // the castView call right after it.
    View view;
    // findRequiredView fails when the id is absent instead of returning null. The quoted field
    // description is only used for that failure's message.
    view = finder.findRequiredView(source, R.id.activity_asksjxk_week, "field 'mActivityAsksjxkWeek'");
    target.mActivityAsksjxkWeek = finder.castView(view, R.id.activity_asksjxk_week, "field 'mActivityAsksjxkWeek'");
    view = finder.findRequiredView(source, R.id.activity_asksjxk_jc, "field 'mActivityAsksjxkJc'");
    target.mActivityAsksjxkJc = finder.castView(view, R.id.activity_asksjxk_jc, "field 'mActivityAsksjxkJc'");
    view = finder.findRequiredView(source, R.id.activity_asksjxk_MyGridView, "field 'mActivityAsksjxkMyGridView'");
    target.mActivityAsksjxkMyGridView = finder.castView(view, R.id.activity_asksjxk_MyGridView, "field 'mActivityAsksjxkMyGridView'");
    view = finder.findRequiredView(source, R.id.activity_asksjxk, "field 'mActivityAsksjxk'");
    target.mActivityAsksjxk = finder.castView(view, R.id.activity_asksjxk, "field 'mActivityAsksjxk'");
    view = finder.findRequiredView(source, R.id.asksjxk_text_ysze, "field 'mAsksjxkTextYsze'");
    target.mAsksjxkTextYsze = finder.castView(view, R.id.asksjxk_text_ysze, "field 'mAsksjxkTextYsze'");
    view = finder.findRequiredView(source, R.id.asksjxk_text_djxfgz, "field 'mAsksjxkTextDjxfgz'");
    target.mAsksjxkTextDjxfgz = finder.castView(view, R.id.asksjxk_text_djxfgz, "field 'mAsksjxkTextDjxfgz'");
    view = finder.findRequiredView(source, R.id.asksjxk_text_sjqd, "field 'mAsksjxkTextSjqd'");
    target.mAsksjxkTextSjqd = finder.castView(view, R.id.asksjxk_text_sjqd, "field 'mAsksjxkTextSjqd'");
    view = finder.findRequiredView(source, R.id.asksjxk_scroll_ysze, "field 'mAsksjxkScrollYsze'");
    target.mAsksjxkScrollYsze = finder.castView(view, R.id.asksjxk_scroll_ysze, "field 'mAsksjxkScrollYsze'");
    // The id here is activity_text_fxksj while the field is mAsksjxkTextFxksj; the id, not the
    // field name, decides which view is found.
    view = finder.findRequiredView(source, R.id.activity_text_fxksj, "field 'mAsksjxkTextFxksj'");
    target.mAsksjxkTextFxksj = finder.castView(view, R.id.activity_text_fxksj, "field 'mAsksjxkTextFxksj'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
    view = finder.findRequiredView(source, R.id.akcxk_text_xnxq, "field 'akcxk_text_xnxq'");
    target.akcxk_text_xnxq = finder.castView(view, R.id.akcxk_text_xnxq, "field 'akcxk_text_xnxq'");
  }

  @Override
  public void unbind(T target) {
    // After this runs, the target must not use these fields until bind is called again, since each
    // one is null.
    target.mActivityAsksjxkWeek = null;
    target.mActivityAsksjxkJc = null;
    target.mActivityAsksjxkMyGridView = null;
    target.mActivityAsksjxk = null;
    target.mAsksjxkTextYsze = null;
    target.mAsksjxkTextDjxfgz = null;
    target.mAsksjxkTextSjqd = null;
    target.mAsksjxkScrollYsze = null;
    target.mAsksjxkTextFxksj = null;
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
    target.akcxk_text_xnxq = null;
  }
}
