/*
 * Wires twelve layout views of DynqTemplateSixFbActivity into its fields through ButterKnife, and
 * clears them again. bind looks up each id in the source with findRequiredView, then castView
 * converts the view to the field's declared type. unbind sets each of those fields back to null so
 * the activity no longer holds the views. bind must run before any of the fields are read, and
 * unbind once the view hierarchy is no longer in use.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;

public class DynqTemplateSixFbActivity$$ViewBinder<T extends DynqTemplateSixFbActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required: ButterKnife's findRequiredView fails when the id is missing from
    // the layout, and the quoted field name only feeds its error message. castView fails in the
    // same way if the view has a different type, for example if screen_tuihui_popup is not a
    // CustomPopup in the layout.
    target.layout_relay = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_relay, "field 'layout_relay'"), R.id.layout_relay, "field 'layout_relay'");
    target.zdyScrollView = (HorizontalScrollView) finder.castView((View) finder.findRequiredView(source, R.id.zdy_ScrollView, "field 'zdyScrollView'"), R.id.zdy_ScrollView, "field 'zdyScrollView'");
    target.imageWai = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_wai, "field 'imageWai'"), R.id.image_wai, "field 'imageWai'");
    target.layout404 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'layout404'"), R.id.layout_404, "field 'layout404'");
    target.topLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_ll, "field 'topLl'"), R.id.top_ll, "field 'topLl'");
    target.tabLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'tabLayout'"), R.id.tab_layout, "field 'tabLayout'");
    target.gregorySelectTipText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.gregory_select_tip_text, "field 'gregorySelectTipText'"), R.id.gregory_select_tip_text, "field 'gregorySelectTipText'");
    target.general_select_top = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.general_select_top, "field 'general_select_top'"), R.id.general_select_top, "field 'general_select_top'");
    target.thsm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.thsm, "field 'thsm'"), R.id.thsm, "field 'thsm'");
    target.thsmnr = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.thsmnr, "field 'thsmnr'"), R.id.thsmnr, "field 'thsmnr'");
    target.screen_tuihui_popup = (CustomPopup) finder.castView((View) finder.findRequiredView(source, R.id.screen_tuihui_popup, "field 'screen_tuihui_popup'"), R.id.screen_tuihui_popup, "field 'screen_tuihui_popup'");
    target.mMyLayoutBotton = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.my_layout_botton, "field 'mMyLayoutBotton'"), R.id.my_layout_botton, "field 'mMyLayoutBotton'");
  }

  @Override
  public void unbind(T target) {
    // Nulls the same twelve fields that bind filled, in the same order; a field added to bind
    // without a matching line here keeps a reference to the old view tree.
    target.layout_relay = null;
    target.zdyScrollView = null;
    target.imageWai = null;
    target.layout404 = null;
    target.topLl = null;
    target.tabLayout = null;
    target.gregorySelectTipText = null;
    target.general_select_top = null;
    target.thsm = null;
    target.thsmnr = null;
    target.screen_tuihui_popup = null;
    target.mMyLayoutBotton = null;
  }
}
