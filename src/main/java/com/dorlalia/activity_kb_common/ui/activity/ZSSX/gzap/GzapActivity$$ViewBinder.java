/*
 * Wires a GzapActivity to its layout. bind finds fifteen required views by id in the source and
 * casts each into the activity's matching field, and unbind nulls the same fifteen fields. Two of
 * these views, screen_gzap_xn_image and screen_gzap_xn_layout, also get a click listener that
 * forwards to the activity's onClick. Both taps therefore reach the same handler, which tells them
 * apart by view id.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.gzap;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class GzapActivity$$ViewBinder<T extends GzapActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.screen_gzap_xn_text, "field 'mScreenGzapXnText'");
    target.mScreenGzapXnText = finder.castView(view, R.id.screen_gzap_xn_text, "field 'mScreenGzapXnText'");
    // The description names both the field and onClick, because this one lookup serves the field
    // assignment and the listener below.
    view = finder.findRequiredView(source, R.id.screen_gzap_xn_image, "field 'mScreenGzapXnImage' and method 'onClick'");
    target.mScreenGzapXnImage = finder.castView(view, R.id.screen_gzap_xn_image, "field 'mScreenGzapXnImage'");
    // DebouncingOnClickListener ignores further clicks until the click that got through has been
    // posted back on the main thread, so a fast double tap reaches onClick once. The guard is
    // shared by every such listener, so a tap on the layout right after a tap on the image is
    // dropped too.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView
          );
        }
      });
    // Same pattern as the image: clicks on the layout also go to onClick, which handles both ids
    // in a single case.
    view = finder.findRequiredView(source, R.id.screen_gzap_xn_layout, "field 'mScreenGzapXnLayout' and method 'onClick'");
    target.mScreenGzapXnLayout = finder.castView(view, R.id.screen_gzap_xn_layout, "field 'mScreenGzapXnLayout'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.onClick(clickedView
          );
        }
      });
    view = finder.findRequiredView(source, R.id.screen_gzap_yxb_text, "field 'mScreenGzapYxbText'");
    target.mScreenGzapYxbText = finder.castView(view, R.id.screen_gzap_yxb_text, "field 'mScreenGzapYxbText'");
    view = finder.findRequiredView(source, R.id.screen_gzap_nj_text, "field 'mScreenGzapNjText'");
    target.mScreenGzapNjText = finder.castView(view, R.id.screen_gzap_nj_text, "field 'mScreenGzapNjText'");
    view = finder.findRequiredView(source, R.id.screen_gzap_zy_text, "field 'mScreenGzapZyText'");
    target.mScreenGzapZyText = finder.castView(view, R.id.screen_gzap_zy_text, "field 'mScreenGzapZyText'");
    view = finder.findRequiredView(source, R.id.screen_gzap_list, "field 'mScreenGzapList'");
    target.mScreenGzapList = finder.castView(view, R.id.screen_gzap_list, "field 'mScreenGzapList'");
    view = finder.findRequiredView(source, R.id.activity_gzap_layout, "field 'mActivityGzapLayout'");
    target.mActivityGzapLayout = finder.castView(view, R.id.activity_gzap_layout, "field 'mActivityGzapLayout'");
    view = finder.findRequiredView(source, R.id.screen_gzap_njzy_layout, "field 'mScreenGzapNjzyLayout'");
    target.mScreenGzapNjzyLayout = finder.castView(view, R.id.screen_gzap_njzy_layout, "field 'mScreenGzapNjzyLayout'");
    // The id and the field keep the spelling pickerscrlllview; the layout and the activity field
    // must use the same spelling for the lookup and the assignment to match.
    view = finder.findRequiredView(source, R.id.pickerscrlllview, "field 'mPickerscrlllview'");
    target.mPickerscrlllview = finder.castView(view, R.id.pickerscrlllview, "field 'mPickerscrlllview'");
    view = finder.findRequiredView(source, R.id.picker_yes, "field 'mPickerYes'");
    target.mPickerYes = finder.castView(view, R.id.picker_yes, "field 'mPickerYes'");
    view = finder.findRequiredView(source, R.id.picker_rel, "field 'mPickerRel'");
    target.mPickerRel = finder.castView(view, R.id.picker_rel, "field 'mPickerRel'");
    view = finder.findRequiredView(source, R.id.screen_gzap_yxb_layout, "field 'mScreenGzapYxbLayout'");
    target.mScreenGzapYxbLayout = finder.castView(view, R.id.screen_gzap_yxb_layout, "field 'mScreenGzapYxbLayout'");
    view = finder.findRequiredView(source, R.id.screen_stu_gzap_404_line_text, "field 'mScreenStuGzap404LineText'");
    target.mScreenStuGzap404LineText = finder.castView(view, R.id.screen_stu_gzap_404_line_text, "field 'mScreenStuGzap404LineText'");
    view = finder.findRequiredView(source, R.id.screen_stu_gzap_404_image, "field 'mScreenStuGzap404Image'");
    target.mScreenStuGzap404Image = finder.castView(view, R.id.screen_stu_gzap_404_image, "field 'mScreenStuGzap404Image'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mScreenGzapXnText = null;
    target.mScreenGzapXnImage = null;
    target.mScreenGzapXnLayout = null;
    target.mScreenGzapYxbText = null;
    target.mScreenGzapNjText = null;
    target.mScreenGzapZyText = null;
    target.mScreenGzapList = null;
    target.mActivityGzapLayout = null;
    target.mScreenGzapNjzyLayout = null;
    target.mPickerscrlllview = null;
    target.mPickerYes = null;
    target.mPickerRel = null;
    target.mScreenGzapYxbLayout = null;
    target.mScreenStuGzap404LineText = null;
    target.mScreenStuGzap404Image = null;
  }
}
