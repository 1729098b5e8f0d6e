/*
 * Connects each view field of RwpzXzsjActivity to its layout view by resource id and hooks the
 * activity's click handlers onto some of those views. bind looks up every id in source through the
 * ButterKnife Finder, casts the view to the field's declared type and stores it on target. Views
 * that also drive a handler get a DebouncingOnClickListener that forwards the clicked view to
 * onClick, onClick2, onClick3 or onClick4. unbind nulls the same fields, so bind must run before
 * the activity touches any of them, and unbind only after it has stopped using them.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * The bound T lets one binder serve RwpzXzsjActivity and any subclass. Fields are written directly
 * through the RwpzXzsjActivity declarations, so they must stay non-private for these assignments
 * to compile.
 */
public class RwpzXzsjActivity$$ViewBinder<T extends RwpzXzsjActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in and target receives the fields. Every lookup is
   * required, so if the layout lacks any one of these ids, binding stops with an exception that
   * quotes the description string, and the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument only names the field, and any handler, in the error message. Changing it
    // does not change which view is bound.
    view = finder.findRequiredView(source, R.id.tab_xszzjg, "field 'tabXszzjg'");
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
    // The seven weekday views each forward clicks to target.onClick, which toggles the view in or
    // out of the activity's selected-weekday list. The description names both the field and the
    // method because one lookup serves both.
    view = finder.findRequiredView(source, R.id.text_week1, "field 'textWeek1' and method 'onClick'");
    target.textWeek1 = finder.castView(view, R.id.text_week1, "field 'textWeek1'");
    // DebouncingOnClickListener drops any click on a debounced view that arrives before its
    // re-enable, posted to the main thread, has run. A quick double tap therefore cannot toggle a
    // weekday twice and cancel itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_week2, "field 'textWeek2' and method 'onClick'");
    target.textWeek2 = finder.castView(view, R.id.text_week2, "field 'textWeek2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_week3, "field 'textWeek3' and method 'onClick'");
    target.textWeek3 = finder.castView(view, R.id.text_week3, "field 'textWeek3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_week4, "field 'textWeek4' and method 'onClick'");
    target.textWeek4 = finder.castView(view, R.id.text_week4, "field 'textWeek4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_week5, "field 'textWeek5' and method 'onClick'");
    target.textWeek5 = finder.castView(view, R.id.text_week5, "field 'textWeek5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_week6, "field 'textWeek6' and method 'onClick'");
    target.textWeek6 = finder.castView(view, R.id.text_week6, "field 'textWeek6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_week7, "field 'textWeek7' and method 'onClick'");
    target.textWeek7 = finder.castView(view, R.id.text_week7, "field 'textWeek7'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The start-date text and its arrow image get no listener. Only the surrounding layout_ksrq
    // row reacts to taps.
    view = finder.findRequiredView(source, R.id.text_ksrq, "field 'textKsrq'");
    target.textKsrq = finder.castView(view, R.id.text_ksrq, "field 'textKsrq'");
    view = finder.findRequiredView(source, R.id.zdy_image_arr, "field 'zdyImageArr'");
    target.zdyImageArr = finder.castView(view, R.id.zdy_image_arr, "field 'zdyImageArr'");
    // layout_ksrq, layout_jzrq and the four start and end time rows all route to onClick2. It
    // switches on the view id to choose which text view to fill and which one to compare against.
    view = finder.findRequiredView(source, R.id.layout_ksrq, "field 'layoutKsrq' and method 'onClick2'");
    target.layoutKsrq = finder.castView(view, R.id.layout_ksrq, "field 'layoutKsrq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.zdy_image_hd, "field 'zdyImageHd'");
    target.zdyImageHd = finder.castView(view, R.id.zdy_image_hd, "field 'zdyImageHd'");
    view = finder.findRequiredView(source, R.id.zdy_text_lb, "field 'zdyTextLb'");
    target.zdyTextLb = finder.castView(view, R.id.zdy_text_lb, "field 'zdyTextLb'");
    view = finder.findRequiredView(source, R.id.check_zbszrq, "field 'checkZbszrq'");
    target.checkZbszrq = finder.castView(view, R.id.check_zbszrq, "field 'checkZbszrq'");
    view = finder.findRequiredView(source, R.id.text_jzrq, "field 'textJzrq'");
    target.textJzrq = finder.castView(view, R.id.text_jzrq, "field 'textJzrq'");
    view = finder.findRequiredView(source, R.id.layout_jzrq, "field 'layoutJzrq' and method 'onClick2'");
    target.layoutJzrq = finder.castView(view, R.id.layout_jzrq, "field 'layoutJzrq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_kssj, "field 'textKssj'");
    target.textKssj = finder.castView(view, R.id.text_kssj, "field 'textKssj'");
    view = finder.findRequiredView(source, R.id.layout_kssj, "field 'layoutKssj' and method 'onClick2'");
    target.layoutKssj = finder.castView(view, R.id.layout_kssj, "field 'layoutKssj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_jssj, "field 'textJssj'");
    target.textJssj = finder.castView(view, R.id.text_jssj, "field 'textJssj'");
    view = finder.findRequiredView(source, R.id.layout_jssj, "field 'layoutJssj' and method 'onClick2'");
    target.layoutJssj = finder.castView(view, R.id.layout_jssj, "field 'layoutJssj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    // part1 and part2 are the two mode panels, and the activity shows only one at a time. Their
    // date sub-layouts are bound but get no handler here.
    view = finder.findRequiredView(source, R.id.part1_layout_date, "field 'part1LayoutDate'");
    target.part1LayoutDate = finder.castView(view, R.id.part1_layout_date, "field 'part1LayoutDate'");
    view = finder.findRequiredView(source, R.id.part1, "field 'part1'");
    target.part1 = finder.castView(view, R.id.part1, "field 'part1'");
    view = finder.findRequiredView(source, R.id.part2_layout_date, "field 'part2LayoutDate'");
    target.part2LayoutDate = finder.castView(view, R.id.part2_layout_date, "field 'part2LayoutDate'");
    view = finder.findRequiredView(source, R.id.part2, "field 'part2'");
    target.part2 = finder.castView(view, R.id.part2, "field 'part2'");
    // text_ck and text_tj share onClick4. The first previews the chosen special dates in the
    // popup; the second validates the form and sends the result.
    view = finder.findRequiredView(source, R.id.text_ck, "field 'textCk' and method 'onClick4'");
    target.textCk = finder.castView(view, R.id.text_ck, "field 'textCk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick4(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_tj, "field 'textTj' and method 'onClick4'");
    target.textTj = finder.castView(view, R.id.text_tj, "field 'textTj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick4(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_tj, "field 'layoutTj'");
    target.layoutTj = finder.castView(view, R.id.layout_tj, "field 'layoutTj'");
    // The field name mGridView does not follow its id name. It holds the calendar grid that the
    // activity fills through its CalendarAdapter.
    view = finder.findRequiredView(source, R.id.kaoqin_view_calendar_Grid, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.kaoqin_view_calendar_Grid, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.text_kssj2, "field 'textKssj2'");
    target.textKssj2 = finder.castView(view, R.id.text_kssj2, "field 'textKssj2'");
    view = finder.findRequiredView(source, R.id.layout_kssj2, "field 'layoutKssj2' and method 'onClick2'");
    target.layoutKssj2 = finder.castView(view, R.id.layout_kssj2, "field 'layoutKssj2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_jssj2, "field 'textJssj2'");
    target.textJssj2 = finder.castView(view, R.id.text_jssj2, "field 'textJssj2'");
    view = finder.findRequiredView(source, R.id.layout_jssj2, "field 'layoutJssj2' and method 'onClick2'");
    target.layoutJssj2 = finder.castView(view, R.id.layout_jssj2, "field 'layoutJssj2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick2(p0);
      }
    });
    // The month arrows, the month title and text_qx go to onClick3. It moves the calendar, opens
    // the year-month picker or commits the adapter's selection.
    view = finder.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onClick3'");
    target.imageLeft = finder.castView(view, R.id.image_left, "field 'imageLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick3(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_date, "field 'textDate' and method 'onClick3'");
    target.textDate = finder.castView(view, R.id.text_date, "field 'textDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick3(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_right, "field 'imageRight' and method 'onClick3'");
    target.imageRight = finder.castView(view, R.id.image_right, "field 'imageRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick3(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_qx, "field 'textQx' and method 'onClick3'");
    target.textQx = finder.castView(view, R.id.text_qx, "field 'textQx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick3(p0);
      }
    });
    // textYxrq is display-only. The activity rewrites it with the count of chosen dates.
    view = finder.findRequiredView(source, R.id.text_yxrq, "field 'textYxrq'");
    target.textYxrq = finder.castView(view, R.id.text_yxrq, "field 'textYxrq'");
    // These popup views get no listener from the binder. The activity attaches its own in
    // onCreate, where the OK button dismisses the popup.
    view = finder.findRequiredView(source, R.id.pop_text, "field 'popText'");
    target.popText = finder.castView(view, R.id.pop_text, "field 'popText'");
    view = finder.findRequiredView(source, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
    target.screenLoginGxsmPopupButOk = finder.castView(view, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
    view = finder.findRequiredView(source, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
    target.screenLoginGenxinPopupLayout = finder.castView(view, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
    view = finder.findRequiredView(source, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
    target.screenLoginGenxinPopup = finder.castView(view, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views. Listeners already
   * set on those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.tabXszzjg = null;
    target.lineXszzjg = null;
    target.layoutXszzjg = null;
    target.tabTsqt = null;
    target.lineTsqt = null;
    target.layoutTsqt = null;
    target.textWeek1 = null;
    target.textWeek2 = null;
    target.textWeek3 = null;
    target.textWeek4 = null;
    target.textWeek5 = null;
    target.textWeek6 = null;
    target.textWeek7 = null;
    target.textKsrq = null;
    target.zdyImageArr = null;
    target.layoutKsrq = null;
    target.zdyImageHd = null;
    target.zdyTextLb = null;
    target.checkZbszrq = null;
    target.textJzrq = null;
    target.layoutJzrq = null;
    target.textKssj = null;
    target.layoutKssj = null;
    target.textJssj = null;
    target.layoutJssj = null;
    target.part1LayoutDate = null;
    target.part1 = null;
    target.part2LayoutDate = null;
    target.part2 = null;
    target.textCk = null;
    target.textTj = null;
    target.layoutTj = null;
    target.mGridView = null;
    target.textKssj2 = null;
    target.layoutKssj2 = null;
    target.textJssj2 = null;
    target.layoutJssj2 = null;
    target.imageLeft = null;
    target.textDate = null;
    target.imageRight = null;
    target.textQx = null;
    target.textYxrq = null;
    target.popText = null;
    target.screenLoginGxsmPopupButOk = null;
    target.screenLoginGenxinPopupLayout = null;
    target.screenLoginGenxinPopup = null;
  }
}
