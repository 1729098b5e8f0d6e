/*
 * ButterKnife binder for a DynShSmallAdapter row holder: bind looks up the row's two TextViews by
 * id and stores them on the holder, and unbind sets both fields to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.dynsh.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class DynShSmallAdapter$ViewHolder$$ViewBinder<T extends DynShSmallAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent from the row view, and castView throws if
        // the view is not a TextView.
        target.title_dyn = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.title_dyn, "field 'title_dyn'"), R.id.title_dyn, "field 'title_dyn'"));
        target.nr_dyn = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.nr_dyn, "field 'nr_dyn'"), R.id.nr_dyn, "field 'nr_dyn'"));
    }

    @Override
    public void unbind(T target) {
        target.title_dyn = null;
        target.nr_dyn = null;
    }
}
