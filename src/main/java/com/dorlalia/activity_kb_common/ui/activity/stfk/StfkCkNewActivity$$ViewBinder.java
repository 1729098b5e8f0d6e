/*
 * Binds thirteen views from the feedback-list screen's layout to the matching fields of
 * StfkCkNewActivity, and clears them again. bind looks up each view by resource id in the source
 * and casts it into the target's field. unbind sets the same thirteen fields back to null, so the
 * two methods must list exactly the same fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The bound on T lets bind write straight into the package-private view fields of
 * StfkCkNewActivity or any subclass, because this class is in the same package.
 */
public class StfkCkNewActivity$$ViewBinder<T extends StfkCkNewActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each view goes through findRequiredView and then castView. The quoted field description ends
     * up in the error ButterKnife raises when an id is absent from the layout or the view has the
     * wrong type, so a layout change fails here at bind time rather than later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view into the cast on
        // the next line.
        View view;
        view = (View) finder.findRequiredView(source, R.id.stfk_kcmc, "field 'mStfkKcmc'");
        target.mStfkKcmc = finder.castView(view, R.id.stfk_kcmc, "field 'mStfkKcmc'");
        view = (View) finder.findRequiredView(source, R.id.stfk_sknr, "field 'mStfkSknr'");
        target.mStfkSknr = finder.castView(view, R.id.stfk_sknr, "field 'mStfkSknr'");
        view = (View) finder.findRequiredView(source, R.id.stfk_zjcxx, "field 'mStfkZjcxx'");
        target.mStfkZjcxx = finder.castView(view, R.id.stfk_zjcxx, "field 'mStfkZjcxx'");
        view = (View) finder.findRequiredView(source, R.id.layout_whf_all, "field 'layout_whf_all'");
        target.layout_whf_all = finder.castView(view, R.id.layout_whf_all, "field 'layout_whf_all'");
        view = (View) finder.findRequiredView(source, R.id.layout_yhf_all, "field 'layout_yhf_all'");
        target.layout_yhf_all = finder.castView(view, R.id.layout_yhf_all, "field 'layout_yhf_all'");
        view = (View) finder.findRequiredView(source, R.id.layout_whf, "field 'mLayoutWhf'");
        target.mLayoutWhf = finder.castView(view, R.id.layout_whf, "field 'mLayoutWhf'");
        view = (View) finder.findRequiredView(source, R.id.tab_whf, "field 'tab_whf'");
        target.tab_whf = finder.castView(view, R.id.tab_whf, "field 'tab_whf'");
        view = (View) finder.findRequiredView(source, R.id.line_whf, "field 'line_whf'");
        target.line_whf = finder.castView(view, R.id.line_whf, "field 'line_whf'");
        view = (View) finder.findRequiredView(source, R.id.layout_yhf, "field 'mLayoutYhf'");
        target.mLayoutYhf = finder.castView(view, R.id.layout_yhf, "field 'mLayoutYhf'");
        view = (View) finder.findRequiredView(source, R.id.tab_yhf, "field 'tab_yhf'");
        target.tab_yhf = finder.castView(view, R.id.tab_yhf, "field 'tab_yhf'");
        view = (View) finder.findRequiredView(source, R.id.line_yhf, "field 'line_yhf'");
        target.line_yhf = finder.castView(view, R.id.line_yhf, "field 'line_yhf'");
        view = (View) finder.findRequiredView(source, R.id.xslb_list, "field 'xslb_list'");
        target.xslb_list = finder.castView(view, R.id.xslb_list, "field 'xslb_list'");
        view = (View) finder.findRequiredView(source, R.id.zwsj_text, "field 'zwsj_text'");
        target.zwsj_text = finder.castView(view, R.id.zwsj_text, "field 'zwsj_text'");
    }

    /**
     * Nulls every field that bind assigned, so the activity stops holding its views after
     * unbinding; a field added to bind also needs a line here.
     */
    @Override
    public void unbind(T target) {
        target.mStfkKcmc =null;
        target.mStfkSknr =null;
        target.mStfkZjcxx =null;
        target.layout_whf_all =null;
        target.layout_yhf_all =null;
        target.mLayoutWhf =null;
        target.tab_whf =null;
        target.line_whf =null;
        target.mLayoutYhf =null;
        target.tab_yhf =null;
        target.line_yhf =null;
        target.xslb_list =null;
        target.zwsj_text =null;
    }
}
