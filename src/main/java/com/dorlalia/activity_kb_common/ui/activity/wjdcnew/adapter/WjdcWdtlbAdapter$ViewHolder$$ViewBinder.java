/*
 * Fills the five view fields of a WjdcWdtlbAdapter.ViewHolder, nrDa among them, from a row view
 * and sets them back to null. ButterKnife.bind in the holder's constructor leads to bind here.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WjdcWdtlbAdapter$ViewHolder$$ViewBinder<T extends WjdcWdtlbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws, naming the quoted field, if the row has no view with that id.
        // castView gives the view the field's declared type, so a layout with another widget type
        // at one of these ids fails here.
        target.xsmc = finder.castView((View) finder.findRequiredView(source, R.id.xsmc, "field 'xsmc'"), R.id.xsmc, "field 'xsmc'");
        target.nrZy = finder.castView((View) finder.findRequiredView(source, R.id.nr_zy, "field 'nrZy'"), R.id.nr_zy, "field 'nrZy'");
        target.nrDa = finder.castView((View) finder.findRequiredView(source, R.id.nr_da, "field 'nrDa'"), R.id.nr_da, "field 'nrDa'");
        target.arrow = finder.castView((View) finder.findRequiredView(source, R.id.arrow, "field 'arrow'"), R.id.arrow, "field 'arrow'");
        target.bt = finder.castView((View) finder.findRequiredView(source, R.id.bt, "field 'bt'"), R.id.bt, "field 'bt'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder no longer refers to the row's views.
        target.xsmc = null;
        target.nrZy = null;
        target.nrDa = null;
        target.arrow = null;
        target.bt = null;
    }
}
