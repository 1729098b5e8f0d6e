/*
 * Connects the fourteen view fields of the adapter's row holder to views in an inflated row. bind
 * finds each id in the source view and casts it to the matching TextView or LinearLayout field,
 * and unbind resets all fourteen fields to null. The holder's constructor binds itself to its row
 * view through ButterKnife. Every lookup uses findRequiredView, so a row layout missing any of
 * these ids fails while the holder is being built rather than later, when the field is first used.
 */
package com.dorlalia.activity_kb_common.ui.activity.bksq.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

@SuppressWarnings("unchecked")
public class BksqAdapter$ViewHolder$$ViewBinder<T extends BksqAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument names the field and appears in the error raised if the id is absent from
    // the row.
    view = finder.findRequiredView(source, R.id.bksq_text_xnxq, "field 'mBksqTextXnxq'");
    target.mBksqTextXnxq = finder.castView(view, R.id.bksq_text_xnxq, "field 'mBksqTextXnxq'");
    view = finder.findRequiredView(source, R.id.bksq_text_sjqd, "field 'mBksqTextSjqd'");
    target.mBksqTextSjqd = finder.castView(view, R.id.bksq_text_sjqd, "field 'mBksqTextSjqd'");
    // The header layout and the date layout are cast to LinearLayout; every other field here is
    // cast to TextView, matching the holder's declared types.
    view = finder.findRequiredView(source, R.id.bksq_layout_xnxq, "field 'mBksqLayoutXnxq'");
    target.mBksqLayoutXnxq = finder.castView(view, R.id.bksq_layout_xnxq, "field 'mBksqLayoutXnxq'");
    view = finder.findRequiredView(source, R.id.bksq_text_myksqkc, "field 'mBksqTextMyksqkc'");
    target.mBksqTextMyksqkc = finder.castView(view, R.id.bksq_text_myksqkc, "field 'mBksqTextMyksqkc'");
    view = finder.findRequiredView(source, R.id.bksq_text_kcmc, "field 'mBksqTextKcmc'");
    target.mBksqTextKcmc = finder.castView(view, R.id.bksq_text_kcmc, "field 'mBksqTextKcmc'");
    view = finder.findRequiredView(source, R.id.bksq_text_xf, "field 'mBksqTextXf'");
    target.mBksqTextXf = finder.castView(view, R.id.bksq_text_xf, "field 'mBksqTextXf'");
    view = finder.findRequiredView(source, R.id.bksq_text_lb, "field 'mBksqTextLb'");
    target.mBksqTextLb = finder.castView(view, R.id.bksq_text_lb, "field 'mBksqTextLb'");
    view = finder.findRequiredView(source, R.id.bksq_text_xdxz, "field 'mBksqTextXdxz'");
    target.mBksqTextXdxz = finder.castView(view, R.id.bksq_text_xdxz, "field 'mBksqTextXdxz'");
    view = finder.findRequiredView(source, R.id.bksq_text_khfs, "field 'mBksqTextKhfs'");
    target.mBksqTextKhfs = finder.castView(view, R.id.bksq_text_khfs, "field 'mBksqTextKhfs'");
    view = finder.findRequiredView(source, R.id.bksq_text_yxcj, "field 'mBksqTextYxcj'");
    target.mBksqTextYxcj = finder.castView(view, R.id.bksq_text_yxcj, "field 'mBksqTextYxcj'");
    view = finder.findRequiredView(source, R.id.bksq_text_sfbz, "field 'mBksqTextSfbz'");
    target.mBksqTextSfbz = finder.castView(view, R.id.bksq_text_sfbz, "field 'mBksqTextSfbz'");
    view = finder.findRequiredView(source, R.id.bksq_text_zt, "field 'mBksqTextZt'");
    target.mBksqTextZt = finder.castView(view, R.id.bksq_text_zt, "field 'mBksqTextZt'");
    view = finder.findRequiredView(source, R.id.bksq_text_sq, "field 'mBksqTextSq'");
    target.mBksqTextSq = finder.castView(view, R.id.bksq_text_sq, "field 'mBksqTextSq'");
    view = finder.findRequiredView(source, R.id.bksq_layout_date, "field 'mBksqLayoutDate'");
    target.mBksqLayoutDate = finder.castView(view, R.id.bksq_layout_date, "field 'mBksqLayoutDate'");
  }

  /**
   * Clears each field assigned in bind, so the holder no longer keeps the row's views.
   */
  @Override
  public void unbind(T target) {
    target.mBksqTextXnxq = null;
    target.mBksqTextSjqd = null;
    target.mBksqLayoutXnxq = null;
    target.mBksqTextMyksqkc = null;
    target.mBksqTextKcmc = null;
    target.mBksqTextXf = null;
    target.mBksqTextLb = null;
    target.mBksqTextXdxz = null;
    target.mBksqTextKhfs = null;
    target.mBksqTextYxcj = null;
    target.mBksqTextSfbz = null;
    target.mBksqTextZt = null;
    target.mBksqTextSq = null;
    target.mBksqLayoutDate = null;
  }
}
