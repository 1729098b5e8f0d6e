/*
 * Fills the list row holder's view fields by looking each one up by id in the row view and casting
 * it to the field's declared type, then clears the same fields on unbind. Every lookup is
 * required, so a row layout that lacks any of these ids, or holds one with the wrong widget type,
 * fails during bind with an error naming the field from the description string.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CghjLbAdapter$ViewHolder$$ViewBinder<T extends CghjLbAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Lookup and cast are separate steps, so a missing id and a wrong view type each give
        // their own error with the field name.
        view = (View) finder.findRequiredView(source, R.id.cghj_text_xmdm_title, "field 'mCghjTextXmdmTitle'");
        target.mCghjTextXmdmTitle = (TextView) finder.castView(view, R.id.cghj_text_xmdm_title, "field 'mCghjTextXmdmTitle'");
        view = (View) finder.findRequiredView(source, R.id.cghj_text_xmdm, "field 'mCghjTextXmdm'");
        target.mCghjTextXmdm = (TextView) finder.castView(view, R.id.cghj_text_xmdm, "field 'mCghjTextXmdm'");
        view = (View) finder.findRequiredView(source, R.id.cghj_layout_xmdm, "field 'mCghjLayoutXmdm'");
        target.mCghjLayoutXmdm = (LinearLayout) finder.castView(view, R.id.cghj_layout_xmdm, "field 'mCghjLayoutXmdm'");
        view = (View) finder.findRequiredView(source, R.id.cghj_text_xmmc, "field 'mCghjTextXmmc'");
        target.mCghjTextXmmc = (TextView) finder.castView(view, R.id.cghj_text_xmmc, "field 'mCghjTextXmmc'");
        view = (View) finder.findRequiredView(source, R.id.cghj_text_xgcg, "field 'mCghjTextXgcg'");
        target.mCghjTextXgcg = (TextView) finder.castView(view, R.id.cghj_text_xgcg, "field 'mCghjTextXgcg'");
        view = (View) finder.findRequiredView(source, R.id.cghj_text_cgxs, "field 'mCghjTextCgxs'");
        target.mCghjTextCgxs = (TextView) finder.castView(view, R.id.cghj_text_cgxs, "field 'mCghjTextCgxs'");
        view = (View) finder.findRequiredView(source, R.id.cghj_text_jx, "field 'mCghjTextJx'");
        target.mCghjTextJx = (TextView) finder.castView(view, R.id.cghj_text_jx, "field 'mCghjTextJx'");
        view = (View) finder.findRequiredView(source, R.id.cghj_text_dj, "field 'mCghjTextDj'");
        target.mCghjTextDj = (TextView) finder.castView(view, R.id.cghj_text_dj, "field 'mCghjTextDj'");
        view = (View) finder.findRequiredView(source, R.id.cghj_text_hjrq, "field 'mCghjTextHjrq'");
        target.mCghjTextHjrq = (TextView) finder.castView(view, R.id.cghj_text_hjrq, "field 'mCghjTextHjrq'");
        view = (View) finder.findRequiredView(source, R.id.cghj_text_bjdw, "field 'mCghjTextBjdw'");
        target.mCghjTextBjdw = (TextView) finder.castView(view, R.id.cghj_text_bjdw, "field 'mCghjTextBjdw'");
        view = (View) finder.findRequiredView(source, R.id.cghj_text_hjdw, "field 'mCghjTextHjdw'");
        target.mCghjTextHjdw = (TextView) finder.castView(view, R.id.cghj_text_hjdw, "field 'mCghjTextHjdw'");
        view = (View) finder.findRequiredView(source, R.id.cghj_text_hjry, "field 'mCghjTextHjry'");
        target.mCghjTextHjry = (TextView) finder.castView(view, R.id.cghj_text_hjry, "field 'mCghjTextHjry'");
        view = (View) finder.findRequiredView(source, R.id.kycg_layout_date, "field 'mKycgLayoutDate'");
        target.mKycgLayoutDate = (LinearLayout) finder.castView(view, R.id.kycg_layout_date, "field 'mKycgLayoutDate'");
        // These last two fields carry the Kycg prefix but are bound to the cghj_layout_xmmc and
        // cghj_layout_xgcg ids; the adapter shows or hides these two rows.
        view = (View) finder.findRequiredView(source, R.id.cghj_layout_xmmc, "field 'mKycgLayoutXmmc'");
        target.mKycgLayoutXmmc = (LinearLayout) finder.castView(view, R.id.cghj_layout_xmmc, "field 'mKycgLayoutXmmc'");
        view = (View) finder.findRequiredView(source, R.id.cghj_layout_xgcg, "field 'mKycgLayoutXgcg'");
        target.mKycgLayoutXgcg = (LinearLayout) finder.castView(view, R.id.cghj_layout_xgcg, "field 'mKycgLayoutXgcg'");
    }

    @Override
    public void unbind(T target) {
        target.mCghjTextXmdmTitle = null;
        target.mCghjTextXmdm = null;
        target.mCghjLayoutXmdm = null;
        target.mCghjTextXmmc = null;
        target.mCghjTextXgcg = null;
        target.mCghjTextCgxs = null;
        target.mCghjTextJx = null;
        target.mCghjTextDj = null;
        target.mCghjTextHjrq = null;
        target.mCghjTextBjdw = null;
        target.mCghjTextHjdw = null;
        target.mCghjTextHjry = null;
        target.mKycgLayoutDate = null;
        target.mKycgLayoutXmmc = null;
        target.mKycgLayoutXgcg = null;
    }
}
