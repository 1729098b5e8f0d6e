/*
 * Connects the layout's views to the QdrwActivity fields and its click handler. bind looks up each
 * view by id in the given source, casts it to the field's type and stores it; four of them
 * (image_left, text_date, image_right, nrbj) also get a debouncing listener that forwards the
 * click to onClick3. unbind clears the same thirteen fields, so the activity must not read those
 * views after unbinding.
 */
package com.dorlalia.activity_kb_common.ui.activity.zxjxqd.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;
import com.melnykov.fab.FloatingActionButton;

public class QdrwActivity$$ViewBinder<T extends QdrwActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * A single local view is reused for every lookup. findRequiredView makes a missing id fail right
   * away instead of leaving a field null, and castView checks the view against the field's type
   * before it is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.image_left, "field 'imageLeft' and method 'onClick3'");
    target.imageLeft = (ImageView) finder.castView(view, R.id.image_left, "field 'imageLeft'");
    // The listener captures target, so each click calls onClick3 on the bound activity.
    // DebouncingOnClickListener drops a second click that arrives while one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.text_date, "field 'textDate' and method 'onClick3'");
    target.textDate = (TextView) finder.castView(view, R.id.text_date, "field 'textDate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.image_right, "field 'imageRight' and method 'onClick3'");
    target.imageRight = (ImageView) finder.castView(view, R.id.image_right, "field 'imageRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick3(v);
      }
    });
    // From here on, most views are only assigned and get no listener. The arrows, the date label
    // and nrbj are wired above, and nrbj below.
    view = (View) finder.findRequiredView(source, R.id.kaoqin_view_calendar_Grid, "field 'mGridView'");
    target.mGridView = (MyGridView) finder.castView(view, R.id.kaoqin_view_calendar_Grid, "field 'mGridView'");
    view = (View) finder.findRequiredView(source, R.id.part2, "field 'part2'");
    target.part2 = (LinearLayout) finder.castView(view, R.id.part2, "field 'part2'");
    view = (View) finder.findRequiredView(source, R.id.cq_list, "field 'cqList'");
    target.cqList = (ListView) finder.castView(view, R.id.cq_list, "field 'cqList'");
    view = (View) finder.findRequiredView(source, R.id.cq_text_qdrw, "field 'cqTextQdrw'");
    target.cqTextQdrw = (TextView) finder.castView(view, R.id.cq_text_qdrw, "field 'cqTextQdrw'");
    view = (View) finder.findRequiredView(source, R.id.nrbj, "field 'nrbj' and method 'onClick3'");
    target.nrbj = (TextView) finder.castView(view, R.id.nrbj, "field 'nrbj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick3(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.bj_lay, "field 'bjLay'");
    target.bjLay = (RelativeLayout) finder.castView(view, R.id.bj_lay, "field 'bjLay'");
    view = (View) finder.findRequiredView(source, R.id.fab, "field 'mFab'");
    target.mFab = (FloatingActionButton) finder.castView(view, R.id.fab, "field 'mFab'");
    view = (View) finder.findRequiredView(source, R.id.thsm, "field 'thsm'");
    target.thsm = (TextView) finder.castView(view, R.id.thsm, "field 'thsm'");
    view = (View) finder.findRequiredView(source, R.id.thsmnr, "field 'thsmnr'");
    target.thsmnr = (ListView) finder.castView(view, R.id.thsmnr, "field 'thsmnr'");
    // Last lookup. The popup's own dismiss-on-click listener is set later by the activity, not
    // here.
    view = (View) finder.findRequiredView(source, R.id.screen_tuihui_popup, "field 'screenTuihuiPopup'");
    target.screenTuihuiPopup = (CustomPopup) finder.castView(view, R.id.screen_tuihui_popup, "field 'screenTuihuiPopup'");
  }

  /**
   * Clears every field that bind set, in the same order. The click listeners stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.imageLeft = null;
    target.textDate = null;
    target.imageRight = null;
    target.mGridView = null;
    target.part2 = null;
    target.cqList = null;
    target.cqTextQdrw = null;
    target.nrbj = null;
    target.bjLay = null;
    target.mFab = null;
    target.thsm = null;
    target.thsmnr = null;
    target.screenTuihuiPopup = null;
  }
}
