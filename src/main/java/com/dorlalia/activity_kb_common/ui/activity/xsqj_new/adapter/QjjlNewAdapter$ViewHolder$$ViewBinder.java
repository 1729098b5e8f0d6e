/*
 * Copies six TextView references from a row view into the matching QjjlNewAdapter.ViewHolder
 * fields, and clears them again. ButterKnife.bind in the holder's constructor reaches bind here,
 * which looks up each id in the source view; unbind sets all six fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.xsqj_new.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class QjjlNewAdapter$ViewHolder$$ViewBinder<T extends QjjlNewAdapter.ViewHolder>  implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws an exception naming the field when an id is absent, so both row
        // layouts the adapter inflates must contain all six ids.
        target.mAdapterQjjlXm = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_xm, "field 'mAdapterQjjlXm'"), R.id.adapter_qjjl_xm, "field 'mAdapterQjjlXm'");
        target.mAdapterQjjlLx = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_lx, "field 'mAdapterQjjlLx'"), R.id.adapter_qjjl_lx, "field 'mAdapterQjjlLx'");
        target.mAdapterQjjlSjqd = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_sjqd, "field 'mAdapterQjjlSjqd'"), R.id.adapter_qjjl_sjqd, "field 'mAdapterQjjlSjqd'");
        target.mAdapterQjjlZt = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_zt, "field 'mAdapterQjjlZt'"), R.id.adapter_qjjl_zt, "field 'mAdapterQjjlZt'");
        target.mAdapterQjjlFj = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_fj, "field 'mAdapterQjjlFj'"), R.id.adapter_qjjl_fj, "field 'mAdapterQjjlFj'");
        target.mAdapterQjjlQjsy = finder.castView((View) finder.findRequiredView(source, R.id.adapter_qjjl_qjsy, "field 'mAdapterQjjlQjsy'"), R.id.adapter_qjjl_qjsy, "field 'mAdapterQjjlQjsy'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.mAdapterQjjlXm = null;
        target.mAdapterQjjlLx = null;
        target.mAdapterQjjlSjqd = null;
        target.mAdapterQjjlZt = null;
        target.mAdapterQjjlFj = null;
        target.mAdapterQjjlQjsy = null;
    }
}
