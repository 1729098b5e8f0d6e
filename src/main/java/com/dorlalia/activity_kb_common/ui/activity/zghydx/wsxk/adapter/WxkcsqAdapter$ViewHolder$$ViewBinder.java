/*
 * Connects each view of one list row to the matching field of a WxkcsqAdapter.ViewHolder, and
 * later lets go of them. bind looks up each of the fourteen ids under source, casts the result to
 * the field's declared type and stores it on target. unbind sets the same fourteen fields back to
 * null. ButterKnife.bind(this, view) in the holder's constructor is what reaches bind, with the
 * row view as source.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * Typed to the holder class so that bind and unbind can write its package-private fields directly.
 */
public class WxkcsqAdapter$ViewHolder$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk.adapter.WxkcsqAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable serves every lookup, because each found view is cast and stored
        // before the next lookup replaces it.
        View view;
        // findRequiredView throws if the row layout has no view with this id. The quoted text only
        // names the field in that error message, so a renamed field needs both its string and the
        // id kept in step.
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_kcmc, "field 'mWxzkcsqTextKcmc'");
        target.mWxzkcsqTextKcmc = finder.castView(view, R.id.wxzkcsq_text_kcmc, "field 'mWxzkcsqTextKcmc'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_kkxq, "field 'mWxzkcsqTextKkxq'");
        target.mWxzkcsqTextKkxq = finder.castView(view, R.id.wxzkcsq_text_kkxq, "field 'mWxzkcsqTextKkxq'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_xkh, "field 'mWxzkcsqTextXkh'");
        target.mWxzkcsqTextXkh = finder.castView(view, R.id.wxzkcsq_text_xkh, "field 'mWxzkcsqTextXkh'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_xf, "field 'mWxzkcsqTextXf'");
        target.mWxzkcsqTextXf = finder.castView(view, R.id.wxzkcsq_text_xf, "field 'mWxzkcsqTextXf'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_zxs, "field 'mWxzkcsqTextZxs'");
        target.mWxzkcsqTextZxs = finder.castView(view, R.id.wxzkcsq_text_zxs, "field 'mWxzkcsqTextZxs'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_cddw, "field 'mWxzkcsqTextCddw'");
        target.mWxzkcsqTextCddw = finder.castView(view, R.id.wxzkcsq_text_cddw, "field 'mWxzkcsqTextCddw'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_skfs, "field 'mWxzkcsqTextSkfs'");
        target.mWxzkcsqTextSkfs = finder.castView(view, R.id.wxzkcsq_text_skfs, "field 'mWxzkcsqTextSkfs'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_rkjs, "field 'mWxzkcsqTextRkjs'");
        target.mWxzkcsqTextRkjs = finder.castView(view, R.id.wxzkcsq_text_rkjs, "field 'mWxzkcsqTextRkjs'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_qzz, "field 'mWxzkcsqTextQzz'");
        target.mWxzkcsqTextQzz = finder.castView(view, R.id.wxzkcsq_text_qzz, "field 'mWxzkcsqTextQzz'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_xxyx, "field 'mWxzkcsqTextXxyx'");
        target.mWxzkcsqTextXxyx = finder.castView(view, R.id.wxzkcsq_text_xxyx, "field 'mWxzkcsqTextXxyx'");
        // This is the one field that is not a TextView. castView takes its target type from the
        // assignment, so here it yields a LinearLayout.
        view = finder.findRequiredView(source, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
        target.mGregoryTextLayout = finder.castView(view, R.id.gregory_text_layout, "field 'mGregoryTextLayout'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_sqzt, "field 'mWxzkcsqTextSqzt'");
        target.mWxzkcsqTextSqzt = finder.castView(view, R.id.wxzkcsq_text_sqzt, "field 'mWxzkcsqTextSqzt'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_qx, "field 'mWxzkcsqTextQx'");
        target.mWxzkcsqTextQx = finder.castView(view, R.id.wxzkcsq_text_qx, "field 'mWxzkcsqTextQx'");
        view = finder.findRequiredView(source, R.id.wxzkcsq_text_sq, "field 'mWxzkcsqTextSq'");
        target.mWxzkcsqTextSq = finder.castView(view, R.id.wxzkcsq_text_sq, "field 'mWxzkcsqTextSq'");
    }

    @Override
    public void unbind(T target) {
        // Releases the same fourteen references that bind set, so a holder that outlives its row
        // holds no views. Any field added to bind needs a matching line here.
        target.mWxzkcsqTextKcmc = null;
        target.mWxzkcsqTextKkxq = null;
        target.mWxzkcsqTextXkh = null;
        target.mWxzkcsqTextXf = null;
        target.mWxzkcsqTextZxs = null;
        target.mWxzkcsqTextCddw = null;
        target.mWxzkcsqTextSkfs = null;
        target.mWxzkcsqTextRkjs = null;
        target.mWxzkcsqTextQzz = null;
        target.mWxzkcsqTextXxyx = null;
        target.mGregoryTextLayout = null;
        target.mWxzkcsqTextSqzt = null;
        target.mWxzkcsqTextQx = null;
        target.mWxzkcsqTextSq = null;
    }
}
