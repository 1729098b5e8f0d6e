/*
 * Connects a list row's ViewHolder to the views in that row. bind looks up twelve ids in the
 * source view, ten TextViews and two LinearLayouts, and casts each to its field's type; unbind
 * nulls the same twelve fields. The source is the row view that the holder's constructor passes to
 * ButterKnife.bind.
 */
package com.dorlalia.activity_kb_common.ui.activity.jslqjc.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class JslqjcAdapter$ViewHolder$$ViewBinder<T extends JslqjcAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id must exist in jslqjc_list_view_text, the row layout the adapter inflates. A
        // missing id makes findRequiredView throw the first time a row is created, with the field
        // named in the message.
        view = (View) finder.findRequiredView(source, R.id.jslqjc_text_xnxq, "field 'mJslqjcTextXnxq'");
        target.mJslqjcTextXnxq = finder.castView(view, R.id.jslqjc_text_xnxq, "field 'mJslqjcTextXnxq'");
        // This field is typed as a LinearLayout, so the row layout's element with this id must be
        // a LinearLayout or a subclass; otherwise castView fails.
        view = (View) finder.findRequiredView(source, R.id.jslqjc_layout_xnxq, "field 'mJslqjcLayoutXnxq'");
        target.mJslqjcLayoutXnxq = finder.castView(view, R.id.jslqjc_layout_xnxq, "field 'mJslqjcLayoutXnxq'");
        view = (View) finder.findRequiredView(source, R.id.jslqjc_text_kcmc, "field 'mJslqjcTextKcmc'");
        target.mJslqjcTextKcmc = finder.castView(view, R.id.jslqjc_text_kcmc, "field 'mJslqjcTextKcmc'");
        view = (View) finder.findRequiredView(source, R.id.jslqjc_text_isbn, "field 'mJslqjcTextIsbn'");
        target.mJslqjcTextIsbn = finder.castView(view, R.id.jslqjc_text_isbn, "field 'mJslqjcTextIsbn'");
        view = (View) finder.findRequiredView(source, R.id.jslqjc_text_bb, "field 'mJslqjcTextBb'");
        target.mJslqjcTextBb = finder.castView(view, R.id.jslqjc_text_bb, "field 'mJslqjcTextBb'");
        view = (View) finder.findRequiredView(source, R.id.jslqjc_text_bk, "field 'mJslqjcTextBk'");
        target.mJslqjcTextBk = finder.castView(view, R.id.jslqjc_text_bk, "field 'mJslqjcTextBk'");
        view = (View) finder.findRequiredView(source, R.id.jslqjc_text_zz, "field 'mJslqjcTextZz'");
        target.mJslqjcTextZz = finder.castView(view, R.id.jslqjc_text_zz, "field 'mJslqjcTextZz'");
        view = (View) finder.findRequiredView(source, R.id.jslqjc_text_dj, "field 'mJslqjcTextDj'");
        target.mJslqjcTextDj = finder.castView(view, R.id.jslqjc_text_dj, "field 'mJslqjcTextDj'");
        view = (View) finder.findRequiredView(source, R.id.jslqjc_text_cbny, "field 'mJslqjcTextCbny'");
        target.mJslqjcTextCbny = finder.castView(view, R.id.jslqjc_text_cbny, "field 'mJslqjcTextCbny'");
        view = (View) finder.findRequiredView(source, R.id.jslqjc_text_sl, "field 'mJslqjcTextSl'");
        target.mJslqjcTextSl = finder.castView(view, R.id.jslqjc_text_sl, "field 'mJslqjcTextSl'");
        view = (View) finder.findRequiredView(source, R.id.jslqjc_text_lqrq, "field 'mJslqjcTextLqrq'");
        target.mJslqjcTextLqrq = finder.castView(view, R.id.jslqjc_text_lqrq, "field 'mJslqjcTextLqrq'");
        view = (View) finder.findRequiredView(source, R.id.jslqjc_layout_date, "field 'mJslqjcLayoutDate'");
        target.mJslqjcLayoutDate = finder.castView(view, R.id.jslqjc_layout_date, "field 'mJslqjcLayoutDate'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set. Any field added to bind needs a matching line here
        // so the holder stops referencing that view.
        target.mJslqjcTextXnxq = null;
        target.mJslqjcLayoutXnxq = null;
        target.mJslqjcTextKcmc = null;
        target.mJslqjcTextIsbn = null;
        target.mJslqjcTextBb = null;
        target.mJslqjcTextBk = null;
        target.mJslqjcTextZz = null;
        target.mJslqjcTextDj = null;
        target.mJslqjcTextCbny = null;
        target.mJslqjcTextSl = null;
        target.mJslqjcTextLqrq = null;
        target.mJslqjcLayoutDate = null;
    }
}
