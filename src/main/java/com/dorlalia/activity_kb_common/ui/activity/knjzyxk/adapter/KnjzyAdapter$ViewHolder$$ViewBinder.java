/*
 * Connects each field of an adapter row holder to the view with the matching resource id inside a
 * row layout, and later releases those references. bind looks up every id in the source view
 * through the finder, which fails with the quoted field description when a required id is absent.
 * It then casts each found view to the field's declared type. unbind sets the same fourteen fields
 * to null. KnjzyAdapter.ViewHolder starts bind through ButterKnife.bind in its constructor, so the
 * holder's fields are filled as soon as the holder exists.
 */
package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The type bound lets one binder serve ViewHolder and any subclass of it, because bind only writes
 * fields that ViewHolder declares.
 */
public class KnjzyAdapter$ViewHolder$$ViewBinder<T extends KnjzyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is a scratch variable reused by every pair of lines: each pair looks a view up and then
    // casts and stores it, so each lookup must come before its cast.
    View view;
    // The quoted string only labels the field in the error raised when this id is missing from
    // source.
    view = finder.findRequiredView(source, R.id.knjzy_text_kcmc, "field 'knjzyTextKcmc'");
    target.knjzyTextKcmc = finder.castView(view, R.id.knjzy_text_kcmc, "field 'knjzyTextKcmc'");
    view = finder.findRequiredView(source, R.id.knjzy_text_cddw, "field 'knjzyTextCddw'");
    target.knjzyTextCddw = finder.castView(view, R.id.knjzy_text_cddw, "field 'knjzyTextCddw'");
    view = finder.findRequiredView(source, R.id.knjzy_text_skbh, "field 'knjzyTextSkbh'");
    target.knjzyTextSkbh = finder.castView(view, R.id.knjzy_text_skbh, "field 'knjzyTextSkbh'");
    view = finder.findRequiredView(source, R.id.knjzy_text_xf, "field 'knjzyTextXf'");
    target.knjzyTextXf = finder.castView(view, R.id.knjzy_text_xf, "field 'knjzyTextXf'");
    view = finder.findRequiredView(source, R.id.knjzy_text_zxs, "field 'knjzyTextZxs'");
    target.knjzyTextZxs = finder.castView(view, R.id.knjzy_text_zxs, "field 'knjzyTextZxs'");
    view = finder.findRequiredView(source, R.id.knjzy_text_lb, "field 'knjzyTextLb'");
    target.knjzyTextLb = finder.castView(view, R.id.knjzy_text_lb, "field 'knjzyTextLb'");
    view = finder.findRequiredView(source, R.id.knjzy_text_skfs, "field 'knjzyTextSkfs'");
    target.knjzyTextSkfs = finder.castView(view, R.id.knjzy_text_skfs, "field 'knjzyTextSkfs'");
    view = finder.findRequiredView(source, R.id.knjzy_text_xxyxkx, "field 'knjzyTextXxyxkx'");
    target.knjzyTextXxyxkx = finder.castView(view, R.id.knjzy_text_xxyxkx, "field 'knjzyTextXxyxkx'");
    view = finder.findRequiredView(source, R.id.knjzy_text_rkjs, "field 'knjzyTextRkjs'");
    target.knjzyTextRkjs = finder.castView(view, R.id.knjzy_text_rkjs, "field 'knjzyTextRkjs'");
    view = finder.findRequiredView(source, R.id.knjzy_text_zjc, "field 'knjzyTextZjc'");
    target.knjzyTextZjc = finder.castView(view, R.id.knjzy_text_zjc, "field 'knjzyTextZjc'");
    view = finder.findRequiredView(source, R.id.knjzy_text_zt, "field 'knjzyTextZt'");
    target.knjzyTextZt = finder.castView(view, R.id.knjzy_text_zt, "field 'knjzyTextZt'");
    // The three button fields are declared as TextView in the holder, so the layout must use a
    // TextView or a subclass for these ids, or the cast fails.
    view = finder.findRequiredView(source, R.id.knjzy_button_sq, "field 'knjzyButtonSq'");
    target.knjzyButtonSq = finder.castView(view, R.id.knjzy_button_sq, "field 'knjzyButtonSq'");
    view = finder.findRequiredView(source, R.id.knjzy_button_qx, "field 'knjzyButtonQx'");
    target.knjzyButtonQx = finder.castView(view, R.id.knjzy_button_qx, "field 'knjzyButtonQx'");
    view = finder.findRequiredView(source, R.id.knjzy_button_ck, "field 'knjzyButtonCk'");
    target.knjzyButtonCk = finder.castView(view, R.id.knjzy_button_ck, "field 'knjzyButtonCk'");
  }

  /**
   * Clears every field that bind set, so a holder kept after its row is dropped no longer
   * references those views; the holder must be bound again before any further use.
   */
  @Override public void unbind(T target) {
    target.knjzyTextKcmc = null;
    target.knjzyTextCddw = null;
    target.knjzyTextSkbh = null;
    target.knjzyTextXf = null;
    target.knjzyTextZxs = null;
    target.knjzyTextLb = null;
    target.knjzyTextSkfs = null;
    target.knjzyTextXxyxkx = null;
    target.knjzyTextRkjs = null;
    target.knjzyTextZjc = null;
    target.knjzyTextZt = null;
    target.knjzyButtonSq = null;
    target.knjzyButtonQx = null;
    target.knjzyButtonCk = null;
  }
}
