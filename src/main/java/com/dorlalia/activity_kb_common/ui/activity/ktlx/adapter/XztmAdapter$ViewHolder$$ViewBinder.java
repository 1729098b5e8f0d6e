/*
 * Implements ButterKnife's ViewBinder for XztmAdapter's row holder. bind finds the three required
 * child views of the row by resource id, casts each to its field's type and stores it on the
 * holder. unbind sets the same three fields back to null, so the holder stops referencing the
 * row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XztmAdapter$ViewHolder$$ViewBinder<T extends XztmAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is passed along so that a missing id can be reported against the
        // field it was meant for.
        target.mAdapterXztmTg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.adapter_xztm_tg, "field 'mAdapterXztmTg'"), R.id.adapter_xztm_tg, "field 'mAdapterXztmTg'");
        target.mAdapterXztmSc = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.adapter_xztm_sc, "field 'mAdapterXztmSc'"), R.id.adapter_xztm_sc, "field 'mAdapterXztmSc'");
        target.mAdapterXztmXx = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.adapter_xztm_xx, "field 'mAdapterXztmXx'"), R.id.adapter_xztm_xx, "field 'mAdapterXztmXx'");
    }

    @Override
    public void unbind(T target) {
        target.mAdapterXztmTg = null;
        target.mAdapterXztmSc = null;
        target.mAdapterXztmXx = null;
    }
}
