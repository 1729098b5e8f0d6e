/*
 * Looks up twelve views by resource id in the given source and assigns each one, cast to its
 * field's type, to the matching field of a DynqTemplateSixActivity. unbind then sets those same
 * twelve fields to null. The activity's onCreate calls ButterKnife.bind(this), which runs bind
 * before any of those fields are read.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * Generic over T so the same binder serves subclasses of the activity. It writes the fields
 * directly from another class, so those fields cannot be private.
 */
public class DynqTemplateSixActivity$$ViewBinder<T extends DynqTemplateSixActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zdy_ScrollView, "field 'zdyScrollView'");
    target.zdyScrollView = finder.castView(view, R.id.zdy_ScrollView, "field 'zdyScrollView'");
    view = finder.findRequiredView(source, R.id.cknr_banner, "field 'listDate'");
    target.listDate = finder.castView(view, R.id.cknr_banner, "field 'listDate'");
    view = finder.findRequiredView(source, R.id.image_wai, "field 'imageWai'");
    target.imageWai = finder.castView(view, R.id.image_wai, "field 'imageWai'");
    view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
    target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
    view = finder.findRequiredView(source, R.id.top_ll, "field 'topLl'");
    target.topLl = finder.castView(view, R.id.top_ll, "field 'topLl'");
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tab_layout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.gregory_select_tip_text, "field 'gregorySelectTipText'");
    target.gregorySelectTipText = finder.castView(view, R.id.gregory_select_tip_text, "field 'gregorySelectTipText'");
    view = finder.findRequiredView(source, R.id.general_select_top, "field 'general_select_top'");
    target.general_select_top = finder.castView(view, R.id.general_select_top, "field 'general_select_top'");
    view = finder.findRequiredView(source, R.id.thsm, "field 'thsm'");
    target.thsm = finder.castView(view, R.id.thsm, "field 'thsm'");
    view = finder.findRequiredView(source, R.id.thsmnr, "field 'thsmnr'");
    target.thsmnr = finder.castView(view, R.id.thsmnr, "field 'thsmnr'");
    view = finder.findRequiredView(source, R.id.screen_tuihui_popup, "field 'screen_tuihui_popup'");
    target.screen_tuihui_popup = finder.castView(view, R.id.screen_tuihui_popup, "field 'screen_tuihui_popup'");
    view = finder.findRequiredView(source, R.id.layout_relay, "field 'layout_relay'");
    target.layout_relay = finder.castView(view, R.id.layout_relay, "field 'layout_relay'");
  }

  /**
   * Drops every reference that bind set, in the same order, so the binder's target no longer holds
   * the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.zdyScrollView = null;
    target.listDate = null;
    target.imageWai = null;
    target.layout404 = null;
    target.topLl = null;
    target.tabLayout = null;
    target.gregorySelectTipText = null;
    target.general_select_top = null;
    target.thsm = null;
    target.thsmnr = null;
    target.screen_tuihui_popup = null;
    target.layout_relay = null;
  }
}
