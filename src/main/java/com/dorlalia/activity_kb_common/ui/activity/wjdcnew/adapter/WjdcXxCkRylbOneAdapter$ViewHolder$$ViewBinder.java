/*
 * Fills the four view fields of a WjdcXxCkRylbOneAdapter.ViewHolder from a row view and sets them
 * back to null. ButterKnife.bind in the holder's constructor leads to bind here.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdcnew.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WjdcXxCkRylbOneAdapter$ViewHolder$$ViewBinder<T extends WjdcXxCkRylbOneAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup throws, naming the quoted field, if source has no view with that id.
        // castView then gives the view the field's declared type.
        target.bt = finder.castView((View) finder.findRequiredView(source, R.id.bt, "field 'bt'"), R.id.bt, "field 'bt'");
        target.xsmc = finder.castView((View) finder.findRequiredView(source, R.id.xsmc, "field 'xsmc'"), R.id.xsmc, "field 'xsmc'");
        target.nrZy = finder.castView((View) finder.findRequiredView(source, R.id.nr_zy, "field 'nrZy'"), R.id.nr_zy, "field 'nrZy'");
        target.arrow = finder.castView((View) finder.findRequiredView(source, R.id.arrow, "field 'arrow'"), R.id.arrow, "field 'arrow'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to the row's views.
        target.bt = null;
        target.xsmc = null;
        target.nrZy = null;
        target.arrow = null;
    }
}
