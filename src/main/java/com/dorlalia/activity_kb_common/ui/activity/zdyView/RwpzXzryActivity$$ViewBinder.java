/*
 * Generated ButterKnife binder for RwpzXzryActivity. It looks up each annotated view in the
 * inflated layout, casts it to the declared field type and stores it on the activity; unbind
 * clears the same fields again. bind must run after the activity's content view is set, because
 * every lookup is required and fails when an id is absent. Because fields are assigned directly as
 * target.x, the activity's bound fields must stay non-private and in this package.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The type parameter lets the same binder serve RwpzXzryActivity or any subclass, since it only
 * touches fields the subclass inherits.
 */
public class RwpzXzryActivity$$ViewBinder<T extends RwpzXzryActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * The source is searched through the finder, so one method covers whichever root object
   * ButterKnife passes in. Lookups and assignments run in declaration order, and the first failure
   * stops binding, which leaves later fields null.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A single scratch variable is reused for every lookup; each value is only needed until the
    // cast on the following line.
    View view;
    // findRequiredView throws instead of returning null when the id is missing, and the quoted
    // description names the field in that error message. Keep the text in step with the field name
    // when renaming.
    view = finder.findRequiredView(source, R.id.tab_xszzjg, "field 'tabXszzjg'");
    // castView converts the plain View to the field's declared type, here TextView, and throws
    // when the layout element is of a different class.
    target.tabXszzjg = finder.castView(view, R.id.tab_xszzjg, "field 'tabXszzjg'");
    view = finder.findRequiredView(source, R.id.line_xszzjg, "field 'lineXszzjg'");
    target.lineXszzjg = finder.castView(view, R.id.line_xszzjg, "field 'lineXszzjg'");
    view = finder.findRequiredView(source, R.id.layout_xszzjg, "field 'layoutXszzjg'");
    target.layoutXszzjg = finder.castView(view, R.id.layout_xszzjg, "field 'layoutXszzjg'");
    view = finder.findRequiredView(source, R.id.tab_tsqt, "field 'tabTsqt'");
    target.tabTsqt = finder.castView(view, R.id.tab_tsqt, "field 'tabTsqt'");
    view = finder.findRequiredView(source, R.id.line_tsqt, "field 'lineTsqt'");
    target.lineTsqt = finder.castView(view, R.id.line_tsqt, "field 'lineTsqt'");
    view = finder.findRequiredView(source, R.id.layout_tsqt, "field 'layoutTsqt'");
    target.layoutTsqt = finder.castView(view, R.id.layout_tsqt, "field 'layoutTsqt'");
    view = finder.findRequiredView(source, R.id.part1_check_tdnj, "field 'part1CheckTdnj'");
    target.part1CheckTdnj = finder.castView(view, R.id.part1_check_tdnj, "field 'part1CheckTdnj'");
    view = finder.findRequiredView(source, R.id.part1_group_nj, "field 'part1GroupNj'");
    target.part1GroupNj = finder.castView(view, R.id.part1_group_nj, "field 'part1GroupNj'");
    // The cast target comes from the field's declared type, so this one yields a
    // HorizontalScrollView and the popup bindings further down yield the project's CustomPopup.
    view = finder.findRequiredView(source, R.id.zdy_ScrollView, "field 'zdyScrollView'");
    target.zdyScrollView = finder.castView(view, R.id.zdy_ScrollView, "field 'zdyScrollView'");
    view = finder.findRequiredView(source, R.id.part1_layout_date, "field 'part1LayoutDate'");
    target.part1LayoutDate = finder.castView(view, R.id.part1_layout_date, "field 'part1LayoutDate'");
    view = finder.findRequiredView(source, R.id.part1, "field 'part1'");
    target.part1 = finder.castView(view, R.id.part1, "field 'part1'");
    view = finder.findRequiredView(source, R.id.part2, "field 'part2'");
    target.part2 = finder.castView(view, R.id.part2, "field 'part2'");
    view = finder.findRequiredView(source, R.id.text_tj, "field 'textTj'");
    target.textTj = finder.castView(view, R.id.text_tj, "field 'textTj'");
    view = finder.findRequiredView(source, R.id.text_xy, "field 'textXy'");
    target.textXy = finder.castView(view, R.id.text_xy, "field 'textXy'");
    view = finder.findRequiredView(source, R.id.text_zy, "field 'textZy'");
    target.textZy = finder.castView(view, R.id.text_zy, "field 'textZy'");
    view = finder.findRequiredView(source, R.id.text_bj, "field 'textBj'");
    target.textBj = finder.castView(view, R.id.text_bj, "field 'textBj'");
    view = finder.findRequiredView(source, R.id.text_xs, "field 'textXs'");
    target.textXs = finder.castView(view, R.id.text_xs, "field 'textXs'");
    view = finder.findRequiredView(source, R.id.text_ck, "field 'textCk'");
    target.textCk = finder.castView(view, R.id.text_ck, "field 'textCk'");
    view = finder.findRequiredView(source, R.id.layout_tj, "field 'layoutTj'");
    target.layoutTj = finder.castView(view, R.id.layout_tj, "field 'layoutTj'");
    view = finder.findRequiredView(source, R.id.pop_text_xy, "field 'popTextXy'");
    target.popTextXy = finder.castView(view, R.id.pop_text_xy, "field 'popTextXy'");
    view = finder.findRequiredView(source, R.id.pop_text_zy, "field 'popTextZy'");
    target.popTextZy = finder.castView(view, R.id.pop_text_zy, "field 'popTextZy'");
    view = finder.findRequiredView(source, R.id.pop_text_bj, "field 'popTextBj'");
    target.popTextBj = finder.castView(view, R.id.pop_text_bj, "field 'popTextBj'");
    view = finder.findRequiredView(source, R.id.pop_text_xs, "field 'popTextXs'");
    target.popTextXs = finder.castView(view, R.id.pop_text_xs, "field 'popTextXs'");
    view = finder.findRequiredView(source, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
    target.screenLoginGxsmPopupButOk = finder.castView(view, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
    view = finder.findRequiredView(source, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
    target.screenLoginGenxinPopupLayout = finder.castView(view, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
    // If the layout's screen_login_genxin_popup element is not a CustomPopup, the cast fails here,
    // before any of the later date-layout fields are bound.
    view = finder.findRequiredView(source, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
    target.screenLoginGenxinPopup = finder.castView(view, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
    view = finder.findRequiredView(source, R.id.part2_layout_date, "field 'part2LayoutDate'");
    target.part2LayoutDate = finder.castView(view, R.id.part2_layout_date, "field 'part2LayoutDate'");
    view = finder.findRequiredView(source, R.id.layout_tj_part1, "field 'layoutTjPart1'");
    target.layoutTjPart1 = finder.castView(view, R.id.layout_tj_part1, "field 'layoutTjPart1'");
    view = finder.findRequiredView(source, R.id.text_qz, "field 'textQz'");
    target.textQz = finder.castView(view, R.id.text_qz, "field 'textQz'");
    view = finder.findRequiredView(source, R.id.text_xs2, "field 'textXs2'");
    target.textXs2 = finder.castView(view, R.id.text_xs2, "field 'textXs2'");
    view = finder.findRequiredView(source, R.id.layout_tj_part2, "field 'layoutTjPart2'");
    target.layoutTjPart2 = finder.castView(view, R.id.layout_tj_part2, "field 'layoutTjPart2'");
    view = finder.findRequiredView(source, R.id.pop_layout_date1, "field 'popLayoutDate1'");
    target.popLayoutDate1 = finder.castView(view, R.id.pop_layout_date1, "field 'popLayoutDate1'");
    view = finder.findRequiredView(source, R.id.pop_text_qz, "field 'popTextQz'");
    target.popTextQz = finder.castView(view, R.id.pop_text_qz, "field 'popTextQz'");
    view = finder.findRequiredView(source, R.id.pop_text_xs2, "field 'popTextXs2'");
    target.popTextXs2 = finder.castView(view, R.id.pop_text_xs2, "field 'popTextXs2'");
    view = finder.findRequiredView(source, R.id.pop_layout_date2, "field 'popLayoutDate2'");
    // Last binding; any view added to the activity with @Bind needs a matching lookup pair here
    // and a matching null assignment in unbind.
    target.popLayoutDate2 = finder.castView(view, R.id.pop_layout_date2, "field 'popLayoutDate2'");
  }

  /**
   * Drops every reference set in bind, so the activity no longer holds the views once it is
   * unbound. Any field read after this point is null.
   */
  @Override
  public void unbind(T target) {
    // The order matches bind, which makes it easy to check that every bound field is also cleared.
    target.tabXszzjg = null;
    target.lineXszzjg = null;
    target.layoutXszzjg = null;
    target.tabTsqt = null;
    target.lineTsqt = null;
    target.layoutTsqt = null;
    target.part1CheckTdnj = null;
    target.part1GroupNj = null;
    target.zdyScrollView = null;
    target.part1LayoutDate = null;
    target.part1 = null;
    target.part2 = null;
    target.textTj = null;
    target.textXy = null;
    target.textZy = null;
    target.textBj = null;
    target.textXs = null;
    target.textCk = null;
    target.layoutTj = null;
    target.popTextXy = null;
    target.popTextZy = null;
    target.popTextBj = null;
    target.popTextXs = null;
    target.screenLoginGxsmPopupButOk = null;
    target.screenLoginGenxinPopupLayout = null;
    target.screenLoginGenxinPopup = null;
    target.part2LayoutDate = null;
    target.layoutTjPart1 = null;
    target.textQz = null;
    target.textXs2 = null;
    target.layoutTjPart2 = null;
    target.popLayoutDate1 = null;
    target.popTextQz = null;
    target.popTextXs2 = null;
    target.popLayoutDate2 = null;
  }
}
