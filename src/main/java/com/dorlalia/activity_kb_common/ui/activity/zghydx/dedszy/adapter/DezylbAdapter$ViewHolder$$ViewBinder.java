/*
 * Wires one list row's child views into an adapter ViewHolder and releases them again, through
 * ButterKnife's ViewBinder contract. bind looks up each of the thirteen views by resource id in
 * the row, checks it against the holder field's declared type and stores it. unbind sets the same
 * thirteen fields back to null. The holder's constructor starts bind through ButterKnife.bind, so
 * the ids here must stay in step with both the row layout and the holder's @Bind annotations.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The generic bound lets one binder serve ViewHolder or any subclass, since every field it writes
 * is declared on ViewHolder.
 */
public class DezylbAdapter$ViewHolder$$ViewBinder<T extends DezylbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair of calls first demands that a view exist under the given id, failing with the
     * quoted field description in the message if it does not, then casts it to the field's widget
     * type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is only needed until it has been
        // cast and stored.
        View view;
        view = (View) finder.findRequiredView(source, R.id.dezylb_text_yxb, "field 'mDezylbTextYxb'");
        target.mDezylbTextYxb = (TextView) finder.castView(view, R.id.dezylb_text_yxb, "field 'mDezylbTextYxb'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_text_zy, "field 'mDezylbTextZy'");
        target.mDezylbTextZy = (TextView) finder.castView(view, R.id.dezylb_text_zy, "field 'mDezylbTextZy'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_text_jhbb, "field 'mDezylbTextJhbb'");
        target.mDezylbTextJhbb = (TextView) finder.castView(view, R.id.dezylb_text_jhbb, "field 'mDezylbTextJhbb'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_text_jhbb2, "field 'mDezylbTextJhbb2'");
        target.mDezylbTextJhbb2 = (TextView) finder.castView(view, R.id.dezylb_text_jhbb2, "field 'mDezylbTextJhbb2'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_layout_rl, "field 'mDezylbLayoutRl'");
        // This id and two later layout ids are cast to LinearLayout or RelativeLayout, so changing
        // a container type in the row layout also needs the matching holder field type changed.
        target.mDezylbLayoutRl = (LinearLayout) finder.castView(view, R.id.dezylb_layout_rl, "field 'mDezylbLayoutRl'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_text_shzt, "field 'mDezylbTextShzt'");
        target.mDezylbTextShzt = (TextView) finder.castView(view, R.id.dezylb_text_shzt, "field 'mDezylbTextShzt'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_text_sqlb, "field 'mDezylbTextSqlb'");
        target.mDezylbTextSqlb = (TextView) finder.castView(view, R.id.dezylb_text_sqlb, "field 'mDezylbTextSqlb'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_text_szy, "field 'mDezylbTextSzy'");
        target.mDezylbTextSzy = (TextView) finder.castView(view, R.id.dezylb_text_szy, "field 'mDezylbTextSzy'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_text_fx, "field 'mDezylbTextFx'");
        target.mDezylbTextFx = (TextView) finder.castView(view, R.id.dezylb_text_fx, "field 'mDezylbTextFx'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_layout_lx, "field 'mDezylbLayoutLx'");
        target.mDezylbLayoutLx = (RelativeLayout) finder.castView(view, R.id.dezylb_layout_lx, "field 'mDezylbLayoutLx'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_text_qx, "field 'mDezylbTextQx'");
        target.mDezylbTextQx = (TextView) finder.castView(view, R.id.dezylb_text_qx, "field 'mDezylbTextQx'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_layout_qx, "field 'mDezylbLayoutQx'");
        target.mDezylbLayoutQx = (RelativeLayout) finder.castView(view, R.id.dezylb_layout_qx, "field 'mDezylbLayoutQx'");
        view = (View) finder.findRequiredView(source, R.id.dezylb_layout_jxjhbb, "field 'mDezylbLayoutJxjhbb'");
        target.mDezylbLayoutJxjhbb = (LinearLayout) finder.castView(view, R.id.dezylb_layout_jxjhbb, "field 'mDezylbLayoutJxjhbb'");
    }

    /**
     * Drops the references to all thirteen views, so the holder no longer keeps the row's view
     * tree reachable; any use of a field after this sees null.
     */
    @Override
    public void unbind(T target) {
        target.mDezylbTextYxb = null;
        target.mDezylbTextZy = null;
        target.mDezylbTextJhbb = null;
        target.mDezylbTextJhbb2 = null;
        target.mDezylbLayoutRl = null;
        target.mDezylbTextShzt = null;
        target.mDezylbTextSqlb = null;
        target.mDezylbTextSzy = null;
        target.mDezylbTextFx = null;
        target.mDezylbLayoutLx = null;
        target.mDezylbTextQx = null;
        target.mDezylbLayoutQx = null;
        target.mDezylbLayoutJxjhbb = null;
    }
}
