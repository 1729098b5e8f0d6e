/*
 * Binds the two text views of a DtjsAdapter row holder: bind looks up each required view by id in
 * the row and casts it to the field's type, and unbind clears both fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class DtjsAdapter$ViewHolder$$ViewBinder<T extends DtjsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A layout without this id fails the lookup with an error that names the field given in
        // the quoted text.
        view = finder.findRequiredView(source, R.id.text_nr, "field 'mMyText'");
        target.mMyText = finder.castView(view, R.id.text_nr, "field 'mMyText'");
        view = finder.findRequiredView(source, R.id.text_address, "field 'mMyTextAddress'");
        target.mMyTextAddress = finder.castView(view, R.id.text_address, "field 'mMyTextAddress'");
    }

    @Override
    public void unbind(final T target) {
        target.mMyText = null;
        target.mMyTextAddress = null;
    }
}
