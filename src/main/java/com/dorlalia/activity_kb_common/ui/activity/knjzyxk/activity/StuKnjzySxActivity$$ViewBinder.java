/*
 * Connects StuKnjzySxActivity to its layout. bind looks up each required view by id, casts it to
 * the type of the matching field and stores it on the target. It also wires the clickable rows and
 * the search button to the target's single onViewClicked handler. unbind clears those same fields
 * afterwards, so the target no longer holds the views. bind must run after the layout is set,
 * because every lookup is required and fails when its id is absent.
 */
package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * The type bound lets bind write the activity's fields directly. This works only because those
 * fields are declared without private in the same package.
 */
public class StuKnjzySxActivity$$ViewBinder<T extends StuKnjzySxActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each castView takes the view found by the lookup
    // just before it.
    View view;
    // The last string only feeds the error message raised when the id is missing from the layout,
    // naming which field or method needed the view.
    view = finder.findRequiredView(source, R.id.kxcc, "field 'kxcc'");
    target.kxcc = finder.castView(view, R.id.kxcc, "field 'kxcc'");
    view = finder.findRequiredView(source, R.id.kxcc_lay, "field 'kxcc_lay' and method 'onViewClicked'");
    target.kxcc_lay = finder.castView(view, R.id.kxcc_lay, "field 'kxcc_lay'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap on a row runs onViewClicked once. The listener goes on
    // the _lay row, not on its text view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every click target funnels into this one method, and the activity tells them apart by
        // v.getId().
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.nj, "field 'nj'");
    target.nj = finder.castView(view, R.id.nj, "field 'nj'");
    view = finder.findRequiredView(source, R.id.nj_lay, "field 'nj_lay' and method 'onViewClicked'");
    target.nj_lay = finder.castView(view, R.id.nj_lay, "field 'nj_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.yx, "field 'yx'");
    target.yx = finder.castView(view, R.id.yx, "field 'yx'");
    view = finder.findRequiredView(source, R.id.yx_lay, "field 'yx_lay' and method 'onViewClicked'");
    target.yx_lay = finder.castView(view, R.id.yx_lay, "field 'yx_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.zy, "field 'zy'");
    target.zy = finder.castView(view, R.id.zy, "field 'zy'");
    view = finder.findRequiredView(source, R.id.zy_lay, "field 'zy_lay' and method 'onViewClicked'");
    target.zy_lay = finder.castView(view, R.id.zy_lay, "field 'zy_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.cddw, "field 'cddw'");
    target.cddw = finder.castView(view, R.id.cddw, "field 'cddw'");
    view = finder.findRequiredView(source, R.id.cddw_lay, "field 'cddw_lay' and method 'onViewClicked'");
    target.cddw_lay = finder.castView(view, R.id.cddw_lay, "field 'cddw_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.kclb, "field 'kclb'");
    target.kclb = finder.castView(view, R.id.kclb, "field 'kclb'");
    view = finder.findRequiredView(source, R.id.kclb_lay, "field 'kclb_lay' and method 'onViewClicked'");
    target.kclb_lay = finder.castView(view, R.id.kclb_lay, "field 'kclb_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.kclb2, "field 'kclb2'");
    target.kclb2 = finder.castView(view, R.id.kclb2, "field 'kclb2'");
    view = finder.findRequiredView(source, R.id.kclb2_lay, "field 'kclb2_lay' and method 'onViewClicked'");
    target.kclb2_lay = finder.castView(view, R.id.kclb2_lay, "field 'kclb2_lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // js and kc are text inputs with no listener; the activity reads them only when the search
    // runs.
    view = finder.findRequiredView(source, R.id.js, "field 'js'");
    target.js = finder.castView(view, R.id.js, "field 'js'");
    view = finder.findRequiredView(source, R.id.kc, "field 'kc'");
    target.kc = finder.castView(view, R.id.kc, "field 'kc'");
    // login_tv is the search button, and it shares onViewClicked with the list rows.
    view = finder.findRequiredView(source, R.id.login_tv, "field 'login_tv' and method 'onViewClicked'");
    target.login_tv = finder.castView(view, R.id.login_tv, "field 'login_tv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.thsm, "field 'thsm'");
    target.thsm = finder.castView(view, R.id.thsm, "field 'thsm'");
    view = finder.findRequiredView(source, R.id.thsmnr, "field 'thsmnr'");
    target.thsmnr = finder.castView(view, R.id.thsmnr, "field 'thsmnr'");
    // The popup is bound here and fetched again by id in the activity's initViews, where its
    // dismiss-on-tap listener is set.
    view = finder.findRequiredView(source, R.id.screen_tuihui_popup, "field 'screen_tuihui_popup'");
    target.screen_tuihui_popup = finder.castView(view, R.id.screen_tuihui_popup, "field 'screen_tuihui_popup'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the click listeners set in bind are left on the views.
    target.kxcc = null;
    target.kxcc_lay = null;
    target.nj = null;
    target.nj_lay = null;
    target.yx = null;
    target.yx_lay = null;
    target.zy = null;
    target.zy_lay = null;
    target.cddw = null;
    target.cddw_lay = null;
    target.kclb = null;
    target.kclb_lay = null;
    target.kclb2 = null;
    target.kclb2_lay = null;
    target.js = null;
    target.kc = null;
    target.login_tv = null;
    target.thsm = null;
    target.thsmnr = null;
    target.screen_tuihui_popup = null;
    target.rootView = null;
  }
}
