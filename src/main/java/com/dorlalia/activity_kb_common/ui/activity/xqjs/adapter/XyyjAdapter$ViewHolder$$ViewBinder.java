/*
 * Binds the three TextViews and the LinearLayout of XyyjAdapter.ViewHolder from a row view. bind
 * finds each required view by its id, casts it to the field's type and assigns it, and unbind sets
 * every field back to null. ButterKnife calls it from the holder's constructor.
 */
package com.dorlalia.activity_kb_common.ui.activity.xqjs.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XyyjAdapter$ViewHolder$$ViewBinder<T extends XyyjAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each lookup fails with the quoted field name in its message if the id is not in the
        // adapter_xyyj layout.
        view = (View) finder.findRequiredView(source, R.id.xqjs_text_csyj_xnxq, "field 'mXqjsTextCsyjXnxq'");
        target.mXqjsTextCsyjXnxq = finder.castView(view, R.id.xqjs_text_csyj_xnxq, "field 'mXqjsTextCsyjXnxq'");
        view = (View) finder.findRequiredView(source, R.id.xqjs_text_csyj, "field 'mXqjsTextCsyj'");
        target.mXqjsTextCsyj = finder.castView(view, R.id.xqjs_text_csyj, "field 'mXqjsTextCsyj'");
        view = (View) finder.findRequiredView(source, R.id.xqjs_text_csyj_sm, "field 'mXqjsTextCsyjSm'");
        target.mXqjsTextCsyjSm = finder.castView(view, R.id.xqjs_text_csyj_sm, "field 'mXqjsTextCsyjSm'");
        view = (View) finder.findRequiredView(source, R.id.xqjs_layout_xyyj_csyj, "field 'mXqjsLayoutXyyjCsyj'");
        target.mXqjsLayoutXyyjCsyj = finder.castView(view, R.id.xqjs_layout_xyyj_csyj, "field 'mXqjsLayoutXyyjCsyj'");
    }

    @Override
    public void unbind(T target) {
        target.mXqjsTextCsyjXnxq = null;
        target.mXqjsTextCsyj = null;
        target.mXqjsTextCsyjSm = null;
        target.mXqjsLayoutXyyjCsyj = null;
    }
}
