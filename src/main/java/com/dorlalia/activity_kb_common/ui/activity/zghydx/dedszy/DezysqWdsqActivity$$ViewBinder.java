/*
 * Connects the activity's fifteen TextView fields to views in its layout and clears them again.
 * bind looks up each id in source through the finder, casts the view to TextView and stores it in
 * the target field, and unbind sets the same fields back to null. The activity triggers this by
 * calling ButterKnife.bind after setContentView, so every id must exist in the inflated layout.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * Bounding T by DezysqWdsqActivity lets the binder write directly to that class's package-visible
 * fields.
 */
public class DezysqWdsqActivity$$ViewBinder<T extends DezysqWdsqActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup; only the cast result is kept in the target.
        View view;
        // findRequiredView fails instead of returning null when the id is absent from source. The
        // quoted field name is the text ButterKnife puts in that error, and castView uses it the
        // same way when the view is not a TextView.
        view = finder.findRequiredView(source, R.id.wdsq_text_bynj, "field 'mWdsqTextBynj'");
        target.mWdsqTextBynj = (TextView) finder.castView(view, R.id.wdsq_text_bynj, "field 'mWdsqTextBynj'");
        view = finder.findRequiredView(source, R.id.wdsq_text_sjqd, "field 'mWdsqTextSjqd'");
        target.mWdsqTextSjqd = (TextView) finder.castView(view, R.id.wdsq_text_sjqd, "field 'mWdsqTextSjqd'");
        view = finder.findRequiredView(source, R.id.wdsq_text_rxnf, "field 'mWdsqTextRxnf'");
        target.mWdsqTextRxnf = (TextView) finder.castView(view, R.id.wdsq_text_rxnf, "field 'mWdsqTextRxnf'");
        view = finder.findRequiredView(source, R.id.wdsq_text_sqbh, "field 'mWdsqTextSqbh'");
        target.mWdsqTextSqbh = (TextView) finder.castView(view, R.id.wdsq_text_sqbh, "field 'mWdsqTextSqbh'");
        view = finder.findRequiredView(source, R.id.wdsq_text_szxy, "field 'mWdsqTextSzxy'");
        target.mWdsqTextSzxy = (TextView) finder.castView(view, R.id.wdsq_text_szxy, "field 'mWdsqTextSzxy'");
        view = finder.findRequiredView(source, R.id.wdsq_text_sznj, "field 'mWdsqTextSznj'");
        target.mWdsqTextSznj = (TextView) finder.castView(view, R.id.wdsq_text_sznj, "field 'mWdsqTextSznj'");
        view = finder.findRequiredView(source, R.id.wdsq_text_szzyfx, "field 'mWdsqTextSzzyfx'");
        target.mWdsqTextSzzyfx = (TextView) finder.castView(view, R.id.wdsq_text_szzyfx, "field 'mWdsqTextSzzyfx'");
        view = finder.findRequiredView(source, R.id.wdsq_text_sqxy, "field 'mWdsqTextSqxy'");
        target.mWdsqTextSqxy = (TextView) finder.castView(view, R.id.wdsq_text_sqxy, "field 'mWdsqTextSqxy'");
        view = finder.findRequiredView(source, R.id.wdsq_text_sqnj, "field 'mWdsqTextSqnj'");
        target.mWdsqTextSqnj = (TextView) finder.castView(view, R.id.wdsq_text_sqnj, "field 'mWdsqTextSqnj'");
        view = finder.findRequiredView(source, R.id.wdsq_text_sqzyfx, "field 'mWdsqTextSqzyfx'");
        target.mWdsqTextSqzyfx = (TextView) finder.castView(view, R.id.wdsq_text_sqzyfx, "field 'mWdsqTextSqzyfx'");
        view = finder.findRequiredView(source, R.id.wdsq_text_sqsj, "field 'mWdsqTextSqsj'");
        target.mWdsqTextSqsj = (TextView) finder.castView(view, R.id.wdsq_text_sqsj, "field 'mWdsqTextSqsj'");
        view = finder.findRequiredView(source, R.id.wdsq_text_sqlb, "field 'mWdsqTextSqlb'");
        target.mWdsqTextSqlb = (TextView) finder.castView(view, R.id.wdsq_text_sqlb, "field 'mWdsqTextSqlb'");
        view = finder.findRequiredView(source, R.id.wdsq_text_sqzt, "field 'mWdsqTextSqzt'");
        target.mWdsqTextSqzt = (TextView) finder.castView(view, R.id.wdsq_text_sqzt, "field 'mWdsqTextSqzt'");
        view = finder.findRequiredView(source, R.id.wdsq_text_qx, "field 'mWdsqTextQx'");
        target.mWdsqTextQx = (TextView) finder.castView(view, R.id.wdsq_text_qx, "field 'mWdsqTextQx'");
        // Title label whose text onCreate replaces according to the request type.
        view = finder.findRequiredView(source, R.id.wdsq_title_sjqd, "field 'mWdsqTitleSjqd'");
        target.mWdsqTitleSjqd = (TextView) finder.castView(view, R.id.wdsq_title_sjqd, "field 'mWdsqTitleSjqd'");
    }

    /**
     * Drops every view reference that bind set, so the target holds no views after unbinding; this
     * list must stay in step with bind.
     */
    @Override public void unbind(T target) {
        target.mWdsqTextBynj = null;
        target.mWdsqTextSjqd = null;
        target.mWdsqTextRxnf = null;
        target.mWdsqTextSqbh = null;
        target.mWdsqTextSzxy = null;
        target.mWdsqTextSznj = null;
        target.mWdsqTextSzzyfx = null;
        target.mWdsqTextSqxy = null;
        target.mWdsqTextSqnj = null;
        target.mWdsqTextSqzyfx = null;
        target.mWdsqTextSqsj = null;
        target.mWdsqTextSqlb = null;
        target.mWdsqTextSqzt = null;
        target.mWdsqTextQx = null;
        target.mWdsqTitleSjqd = null;
    }
}
