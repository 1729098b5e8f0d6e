/*
 * Fills the seventeen view fields of QjjlNewBAdapter.ViewHolder from a row view and clears them
 * again. bind is reached through ButterKnife.bind in the holder's constructor; it looks up each id
 * in the source and casts the result to the field's declared type. unbind sets every field back to
 * null.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj_new.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class QjjlNewBAdapter$ViewHolder$$ViewBinder <T extends QjjlNewBAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The first six ids are the same as in QjjlNewAdapter's rows. findRequiredView throws an
        // exception naming the field when an id is missing, so the adapter_qjjl_wtj layout that
        // QjjlNewBAdapter inflates must contain all seventeen.
        target.mAdapterQjjlXm = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_xm, "field 'mAdapterQjjlXm'"), R.id.adapter_qjjl_xm, "field 'mAdapterQjjlXm'");
        target.mAdapterQjjlLx = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_lx, "field 'mAdapterQjjlLx'"), R.id.adapter_qjjl_lx, "field 'mAdapterQjjlLx'");
        target.mAdapterQjjlSjqd = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_sjqd, "field 'mAdapterQjjlSjqd'"), R.id.adapter_qjjl_sjqd, "field 'mAdapterQjjlSjqd'");
        target.mAdapterQjjlZt = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_zt, "field 'mAdapterQjjlZt'"), R.id.adapter_qjjl_zt, "field 'mAdapterQjjlZt'");
        target.mAdapterQjjlFj = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_fj, "field 'mAdapterQjjlFj'"), R.id.adapter_qjjl_fj, "field 'mAdapterQjjlFj'");
        target.mAdapterQjjlQjsy = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_qjsy, "field 'mAdapterQjjlQjsy'"), R.id.adapter_qjjl_qjsy, "field 'mAdapterQjjlQjsy'");
        // The remaining ids cover the update time, the two action buttons, and the review sections
        // that QjjlNewBAdapter shows or hides for each mode.
        target.mAdapterQjjlLasttime = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_lasttime, "field 'mAdapterQjjlLasttime'"), R.id.adapter_qjjl_lasttime, "field 'mAdapterQjjlLasttime'");
        // castView casts to the field's type, so button_xj and button_ck must be TextView
        // instances or subclasses in the layout, and the layout_ ids must be LinearLayout
        // instances.
        target.button_xj = finder.castView((View) finder.findRequiredView(source, R.id.button_xj, "field 'button_xj'"), R.id.button_xj, "field 'button_xj'");
        target.button_ck = finder.castView((View) finder.findRequiredView(source, R.id.button_ck, "field 'button_ck'"), R.id.button_ck, "field 'button_ck'");
        target.layout_qjshzt = finder.castView((View) finder.findRequiredView(source, R.id.layout_qjshzt, "field 'layout_qjshzt'"), R.id.layout_qjshzt, "field 'layout_qjshzt'");
        target.text_qjshzt = finder.castView((View) finder.findRequiredView(source, R.id.text_qjshzt, "field 'text_qjshzt'"), R.id.text_qjshzt, "field 'text_qjshzt'");
        target.text_xjzt = finder.castView((View) finder.findRequiredView(source, R.id.text_xjzt, "field 'text_xjzt'"), R.id.text_xjzt, "field 'text_xjzt'");
        target.text_xjyj = finder.castView((View) finder.findRequiredView(source, R.id.text_xjyj, "field 'text_xjyj'"), R.id.text_xjyj, "field 'text_xjyj'");
        target.text_qjshyj = finder.castView((View) finder.findRequiredView(source, R.id.text_qjshyj, "field 'text_qjshyj'"), R.id.text_qjshyj, "field 'text_qjshyj'");
        target.layout_xjzt = finder.castView((View) finder.findRequiredView(source, R.id.layout_xjzt, "field 'layout_xjzt'"), R.id.layout_xjzt, "field 'layout_xjzt'");
        target.layout_xjyj = finder.castView((View) finder.findRequiredView(source, R.id.layout_xjyj, "field 'layout_xjyj'"), R.id.layout_xjyj, "field 'layout_xjyj'");
        target.layout_qjshyj = finder.castView((View) finder.findRequiredView(source, R.id.layout_qjshyj, "field 'layout_qjshyj'"), R.id.layout_qjshyj, "field 'layout_qjshyj'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the same set of fields that bind filled stops the holder from keeping the row's
        // views after unbinding.
        target.mAdapterQjjlXm = null;
        target.mAdapterQjjlLx = null;
        target.mAdapterQjjlSjqd = null;
        target.mAdapterQjjlZt = null;
        target.mAdapterQjjlFj = null;
        target.mAdapterQjjlQjsy = null;
        target.mAdapterQjjlLasttime = null;
        target.button_xj = null;
        target.button_ck = null;
        target.layout_qjshzt = null;
        target.text_qjshzt = null;
        target.text_xjzt = null;
        target.text_xjyj = null;
        target.text_qjshyj = null;
        target.layout_xjzt = null;
        target.layout_xjyj = null;
        target.layout_qjshyj = null;
    }
}
