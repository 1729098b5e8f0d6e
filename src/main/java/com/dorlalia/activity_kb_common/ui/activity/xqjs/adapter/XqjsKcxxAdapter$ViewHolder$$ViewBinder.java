/*
 * Binds the four TextViews of XqjsKcxxAdapter.ViewHolder from a row view. bind looks each one up
 * by its id with findRequiredView, casts it to the field's type and stores it in the holder, and
 * unbind sets all four fields back to null. ButterKnife runs it through ButterKnife.bind(this,
 * view) in the holder's constructor.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqjs.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XqjsKcxxAdapter$ViewHolder$$ViewBinder<T extends XqjsKcxxAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // ButterKnife puts the quoted field name in its error message when the id is not in the
        // row layout.
        view = (View) finder.findRequiredView(source, R.id.adapter_lb, "field 'mAdapterLb'");
        target.mAdapterLb = finder.castView(view, R.id.adapter_lb, "field 'mAdapterLb'");
        view = (View) finder.findRequiredView(source, R.id.adapter_yxxf, "field 'mAdapterYxxf'");
        target.mAdapterYxxf = finder.castView(view, R.id.adapter_yxxf, "field 'mAdapterYxxf'");
        view = (View) finder.findRequiredView(source, R.id.adapter_yhdxf, "field 'mAdapterYhdxf'");
        target.mAdapterYhdxf = finder.castView(view, R.id.adapter_yhdxf, "field 'mAdapterYhdxf'");
        view = (View) finder.findRequiredView(source, R.id.adapter_whdxf, "field 'mAdapterWhdxf'");
        target.mAdapterWhdxf = finder.castView(view, R.id.adapter_whdxf, "field 'mAdapterWhdxf'");
    }

    @Override
    public void unbind(T target) {
        target.mAdapterLb = null;
        target.mAdapterYxxf = null;
        target.mAdapterYhdxf = null;
        target.mAdapterWhdxf = null;
    }
}
