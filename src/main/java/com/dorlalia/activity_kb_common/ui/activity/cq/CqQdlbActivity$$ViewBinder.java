/*
 * Looks up every view that CqQdlbActivity binds and stores it in the matching field, then sets
 * those same fields back to null on unbind. The activity reaches bind through
 * ButterKnife.bind(this) in onCreate. Each lookup is required, so a layout that lacks any of the
 * listed ids makes binding fail rather than leaving a field null. The text passed with each id
 * names the target field, so a failed lookup or cast can report which field it was.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * Generic in T so one binder serves CqQdlbActivity and any subclass of it. It writes the
 * activity's package-private fields directly, which only works because it sits in the same
 * package.
 */
public class CqQdlbActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.cq.CqQdlbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab_wks, "field 'tabWks'");
    target.tabWks = finder.castView(view, R.id.tab_wks, "field 'tabWks'");
    view = finder.findRequiredView(source, R.id.line_wks, "field 'lineWks'");
    target.lineWks = finder.castView(view, R.id.line_wks, "field 'lineWks'");
    view = finder.findRequiredView(source, R.id.layout_wks, "field 'layoutWks'");
    target.layoutWks = finder.castView(view, R.id.layout_wks, "field 'layoutWks'");
    view = finder.findRequiredView(source, R.id.tab_jxz, "field 'tabJxz'");
    target.tabJxz = finder.castView(view, R.id.tab_jxz, "field 'tabJxz'");
    view = finder.findRequiredView(source, R.id.line_jxz, "field 'lineJxz'");
    target.lineJxz = finder.castView(view, R.id.line_jxz, "field 'lineJxz'");
    view = finder.findRequiredView(source, R.id.layout_jxz, "field 'layoutJxz'");
    target.layoutJxz = finder.castView(view, R.id.layout_jxz, "field 'layoutJxz'");
    view = finder.findRequiredView(source, R.id.tab_yjs, "field 'tabYjs'");
    target.tabYjs = finder.castView(view, R.id.tab_yjs, "field 'tabYjs'");
    view = finder.findRequiredView(source, R.id.line_yjs, "field 'lineYjs'");
    target.lineYjs = finder.castView(view, R.id.line_yjs, "field 'lineYjs'");
    view = finder.findRequiredView(source, R.id.layout_yjs, "field 'layoutYjs'");
    target.layoutYjs = finder.castView(view, R.id.layout_yjs, "field 'layoutYjs'");
    view = finder.findRequiredView(source, R.id.zdy_ScrollView, "field 'zdyScrollView'");
    target.zdyScrollView = finder.castView(view, R.id.zdy_ScrollView, "field 'zdyScrollView'");
    // The field name and the resource id differ here: listDate is bound from cknr_banner. The
    // activity attaches its footer, adapter and scroll listener to this list.
    view = finder.findRequiredView(source, R.id.cknr_banner, "field 'listDate'");
    target.listDate = finder.castView(view, R.id.cknr_banner, "field 'listDate'");
    view = finder.findRequiredView(source, R.id.image_wai, "field 'imageWai'");
    target.imageWai = finder.castView(view, R.id.image_wai, "field 'imageWai'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    view = finder.findRequiredView(source, R.id.top_ll, "field 'topLl'");
    target.topLl = finder.castView(view, R.id.top_ll, "field 'topLl'");
    // The field keeps its underscore name tab_layout, so the string passed for error reports names
    // it that way.
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tab_layout'");
    target.tab_layout = finder.castView(view, R.id.tab_layout, "field 'tab_layout'");
    view = finder.findRequiredView(source, R.id.pop_text_qz, "field 'popTextQz'");
    target.popTextQz = finder.castView(view, R.id.pop_text_qz, "field 'popTextQz'");
    view = finder.findRequiredView(source, R.id.pop_text_xs1, "field 'popTextXs1'");
    target.popTextXs1 = finder.castView(view, R.id.pop_text_xs1, "field 'popTextXs1'");
    view = finder.findRequiredView(source, R.id.pop_layout_date0, "field 'popLayoutDate0'");
    target.popLayoutDate0 = finder.castView(view, R.id.pop_layout_date0, "field 'popLayoutDate0'");
    view = finder.findRequiredView(source, R.id.pop_text_yx, "field 'popTextYx'");
    target.popTextYx = finder.castView(view, R.id.pop_text_yx, "field 'popTextYx'");
    view = finder.findRequiredView(source, R.id.pop_text_zy, "field 'popTextZy'");
    target.popTextZy = finder.castView(view, R.id.pop_text_zy, "field 'popTextZy'");
    view = finder.findRequiredView(source, R.id.pop_text_bj, "field 'popTextBj'");
    target.popTextBj = finder.castView(view, R.id.pop_text_bj, "field 'popTextBj'");
    view = finder.findRequiredView(source, R.id.pop_text_xs2, "field 'popTextXs2'");
    target.popTextXs2 = finder.castView(view, R.id.pop_text_xs2, "field 'popTextXs2'");
    view = finder.findRequiredView(source, R.id.pop_layout_date1, "field 'popLayoutDate1'");
    target.popLayoutDate1 = finder.castView(view, R.id.pop_layout_date1, "field 'popLayoutDate1'");
    view = finder.findRequiredView(source, R.id.pop_list_date, "field 'popListDate'");
    target.popListDate = finder.castView(view, R.id.pop_list_date, "field 'popListDate'");
    view = finder.findRequiredView(source, R.id.pop_layout_date2, "field 'popLayoutDate2'");
    target.popLayoutDate2 = finder.castView(view, R.id.pop_layout_date2, "field 'popLayoutDate2'");
    // The last three lookups serve the popup. The activity attaches click handlers to
    // screenLoginGenxinPopup and screenLoginGxsmPopupButOk right after binding, so both have to
    // resolve here before onCreate goes on.
    view = finder.findRequiredView(source, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
    target.screenLoginGxsmPopupButOk = finder.castView(view, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
    view = finder.findRequiredView(source, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
    target.screenLoginGenxinPopupLayout = finder.castView(view, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
    view = finder.findRequiredView(source, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
    target.screenLoginGenxinPopup = finder.castView(view, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
  }

  @Override
  public void unbind(T target) {
    target.tabWks = null;
    target.lineWks = null;
    target.layoutWks = null;
    target.tabJxz = null;
    target.lineJxz = null;
    target.layoutJxz = null;
    target.tabYjs = null;
    target.lineYjs = null;
    target.layoutYjs = null;
    target.zdyScrollView = null;
    target.listDate = null;
    target.imageWai = null;
    target.layout404 = null;
    target.topLl = null;
    target.tab_layout = null;
    target.popTextQz = null;
    target.popTextXs1 = null;
    target.popLayoutDate0 = null;
    target.popTextYx = null;
    target.popTextZy = null;
    target.popTextBj = null;
    target.popTextXs2 = null;
    target.popLayoutDate1 = null;
    target.popListDate = null;
    target.popLayoutDate2 = null;
    target.screenLoginGxsmPopupButOk = null;
    target.screenLoginGenxinPopupLayout = null;
    target.screenLoginGenxinPopup = null;
  }
}
