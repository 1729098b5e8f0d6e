/*
 * Connects DtqkActivity's layout to its ten bound fields and routes clicks on six of those views
 * to the activity's onClick. bind finds each id in source with findRequiredView and casts it to
 * the field's type. If a view is missing, findRequiredView throws with the description naming the
 * field. unbind clears the same ten fields. The ids, field names and clickable set match the @Bind
 * and @OnClick annotations in DtqkActivity, so a change there needs the same change here.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.bean.MyListview;

public class DtqkActivity$$ViewBinder<T extends DtqkActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.dtxq_list, "field 'mDtxqList'");
    target.mDtxqList = (ListView) finder.castView(view, R.id.dtxq_list, "field 'mDtxqList'");
    view = (View) finder.findRequiredView(source, R.id.activity_dtqk, "field 'mActivityDtqk'");
    target.mActivityDtqk = (LinearLayout) finder.castView(view, R.id.activity_dtqk, "field 'mActivityDtqk'");
    view = (View) finder.findRequiredView(source, R.id.ktlx_pop_text, "field 'mKtlxPopText'");
    target.mKtlxPopText = (TextView) finder.castView(view, R.id.ktlx_pop_text, "field 'mKtlxPopText'");
    view = (View) finder.findRequiredView(source, R.id.ktlx_pop_text_qx, "field 'mKtlxPopTextQx' and method 'onClick'");
    target.mKtlxPopTextQx = (TextView) finder.castView(view, R.id.ktlx_pop_text_qx, "field 'mKtlxPopTextQx'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been posted
    // through. Quick repeated taps on this text therefore reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ktlx_pop_layout, "field 'mKtlxPopLayout' and method 'onClick'");
    target.mKtlxPopLayout = (LinearLayout) finder.castView(view, R.id.ktlx_pop_layout, "field 'mKtlxPopLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ktlx_pop, "field 'mKtlxPop' and method 'onClick'");
    target.mKtlxPop = (CustomPopup) finder.castView(view, R.id.ktlx_pop, "field 'mKtlxPop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The student list inside the second popup is bound as a field only and gets no click
    // listener.
    view = (View) finder.findRequiredView(source, R.id.ktlx_pop_lest_dcrs, "field 'mKtlxPopLestDcrs'");
    target.mKtlxPopLestDcrs = (MyListview) finder.castView(view, R.id.ktlx_pop_lest_dcrs, "field 'mKtlxPopLestDcrs'");
    view = (View) finder.findRequiredView(source, R.id.ktlx_pop_text_qx_dcrs, "field 'mKtlxPopTextQxDcrs' and method 'onClick'");
    target.mKtlxPopTextQxDcrs = (TextView) finder.castView(view, R.id.ktlx_pop_text_qx_dcrs, "field 'mKtlxPopTextQxDcrs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ktlx_pop_layout_dcrs, "field 'mKtlxPopLayoutDcrs' and method 'onClick'");
    target.mKtlxPopLayoutDcrs = (LinearLayout) finder.castView(view, R.id.ktlx_pop_layout_dcrs, "field 'mKtlxPopLayoutDcrs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ktlx_pop_dcrs, "field 'mKtlxPopDcrs' and method 'onClick'");
    target.mKtlxPopDcrs = (CustomPopup) finder.castView(view, R.id.ktlx_pop_dcrs, "field 'mKtlxPopDcrs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared here. The listeners attached in bind stay on their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mDtxqList = null;
    target.mActivityDtqk = null;
    target.mKtlxPopText = null;
    target.mKtlxPopTextQx = null;
    target.mKtlxPopLayout = null;
    target.mKtlxPop = null;
    target.mKtlxPopLestDcrs = null;
    target.mKtlxPopTextQxDcrs = null;
    target.mKtlxPopLayoutDcrs = null;
    target.mKtlxPopDcrs = null;
  }
}
