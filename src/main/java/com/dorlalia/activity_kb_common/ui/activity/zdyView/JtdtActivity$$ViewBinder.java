/*
 * Copies the views of the JtdtActivity layout into the activity's fields and sends taps on the
 * btn_tjkq view to the activity's onClick method. bind looks up each view by resource id in the
 * source, casts it to the field's declared type and stores it on the target. unbind sets the same
 * eleven fields back to null. bind has to run after the layout is set, because every lookup is for
 * a required view.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;

/**
 * Using the type parameter T lets the same binder fill the fields of JtdtActivity or of any
 * subclass of it.
 */
public class JtdtActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.zdyView.JtdtActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in ButterKnife's error message when the id is missing
    // from the layout. In that case binding fails at this point.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bmapView, "field 'bmapView'");
    view = finder.findRequiredView(source, R.id.title_dqwzxx, "field 'titleDqwzxx'");
    target.titleDqwzxx = finder.castView(view, R.id.title_dqwzxx, "field 'titleDqwzxx'");
    view = finder.findRequiredView(source, R.id.arrow5, "field 'arrow5'");
    target.arrow5 = finder.castView(view, R.id.arrow5, "field 'arrow5'");
    view = finder.findRequiredView(source, R.id.nr_dqwzxx, "field 'nrDqwzxx'");
    target.nrDqwzxx = finder.castView(view, R.id.nr_dqwzxx, "field 'nrDqwzxx'");
    view = finder.findRequiredView(source, R.id.lay_dqwzxx, "field 'layDqwzxx'");
    target.layDqwzxx = finder.castView(view, R.id.lay_dqwzxx, "field 'layDqwzxx'");
    // The description names both the field and the method, because this one view is stored and
    // also given a click listener.
    view = finder.findRequiredView(source, R.id.btn_tjkq, "field 'btnTjkq' and method 'onClick'");
    target.btnTjkq = finder.castView(view, R.id.btn_tjkq, "field 'btnTjkq'");
    // ButterKnife's debouncing listener ignores repeated clicks in quick succession, so a double
    // tap opens only one confirmation dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.screen_login_gxsm_popup_but_qx, "field 'screenLoginGxsmPopupButQx'");
    target.screenLoginGxsmPopupButQx = finder.castView(view, R.id.screen_login_gxsm_popup_but_qx, "field 'screenLoginGxsmPopupButQx'");
    view = finder.findRequiredView(source, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
    target.screenLoginGxsmPopupButOk = finder.castView(view, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
    view = finder.findRequiredView(source, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
    target.screenLoginGenxinPopupLayout = finder.castView(view, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
    view = finder.findRequiredView(source, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
    target.screenLoginGenxinPopup = finder.castView(view, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
  }

  /**
   * Only the field references are cleared here; the click listener set in bind stays attached to
   * the view.
   */
  @Override public void unbind(T target) {
    target.bmapView = null;
    target.titleDqwzxx = null;
    target.arrow5 = null;
    target.nrDqwzxx = null;
    target.layDqwzxx = null;
    target.btnTjkq = null;
    target.date = null;
    target.screenLoginGxsmPopupButQx = null;
    target.screenLoginGxsmPopupButOk = null;
    target.screenLoginGenxinPopupLayout = null;
    target.screenLoginGenxinPopup = null;
  }
}
