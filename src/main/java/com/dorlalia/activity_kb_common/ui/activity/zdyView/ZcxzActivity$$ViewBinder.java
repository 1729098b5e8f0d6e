/*
 * Connects the layout views of a ZcxzActivity to its nine @Bind fields and later clears them. bind
 * asks the finder for each required view by id inside source, casts it to the field's declared
 * type and stores it on target. The description string names the field in the error ButterKnife
 * raises when a view is missing or has the wrong type. unbind sets the same nine fields back to
 * null so the activity stops holding the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

/**
 * Typed on T so the code can assign the package-private fields of ZcxzActivity, or of a subclass,
 * directly.
 */
public class ZcxzActivity$$ViewBinder<T extends ZcxzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One View variable is reused for every lookup. Each id is found and cast before the next, so
    // a missing view stops binding with the earlier fields already set.
    View view;
    view = finder.findRequiredView(source, R.id.activity_asksjxk_week, "field 'mActivityAsksjxkWeek'");
    target.mActivityAsksjxkWeek = finder.castView(view, R.id.activity_asksjxk_week, "field 'mActivityAsksjxkWeek'");
    view = finder.findRequiredView(source, R.id.activity_asksjxk_jc, "field 'mActivityAsksjxkJc'");
    target.mActivityAsksjxkJc = finder.castView(view, R.id.activity_asksjxk_jc, "field 'mActivityAsksjxkJc'");
    view = finder.findRequiredView(source, R.id.activity_asksjxk_MyGridView, "field 'mActivityAsksjxkMyGridView'");
    target.mActivityAsksjxkMyGridView = finder.castView(view, R.id.activity_asksjxk_MyGridView, "field 'mActivityAsksjxkMyGridView'");
    view = finder.findRequiredView(source, R.id.activity_asksjxk, "field 'mActivityAsksjxk'");
    target.mActivityAsksjxk = finder.castView(view, R.id.activity_asksjxk, "field 'mActivityAsksjxk'");
    view = finder.findRequiredView(source, R.id.asksjxk_scroll_ysze, "field 'mAsksjxkScrollYsze'");
    target.mAsksjxkScrollYsze = finder.castView(view, R.id.asksjxk_scroll_ysze, "field 'mAsksjxkScrollYsze'");
    view = finder.findRequiredView(source, R.id.activity_text_fxksj, "field 'mAsksjxkTextFxksj'");
    target.mAsksjxkTextFxksj = finder.castView(view, R.id.activity_text_fxksj, "field 'mAsksjxkTextFxksj'");
    view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.image, "field 'mImage'");
    view = finder.findRequiredView(source, R.id.text, "field 'mText'");
    target.mText = finder.castView(view, R.id.text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
    target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
  }

  /**
   * Must mirror bind: every field assigned there is nulled here, so a field added to one method
   * needs adding to the other.
   */
  @Override
  public void unbind(T target) {
    target.mActivityAsksjxkWeek = null;
    target.mActivityAsksjxkJc = null;
    target.mActivityAsksjxkMyGridView = null;
    target.mActivityAsksjxk = null;
    target.mAsksjxkScrollYsze = null;
    target.mAsksjxkTextFxksj = null;
    target.mImage = null;
    target.mText = null;
    target.mLayout404 = null;
  }
}
