/*
 * Binds the detail screen's eleven annotated view fields to views found by id, and clears them
 * again. bind resolves each id through the Finder against the given source and casts the view to
 * the field's declared type. unbind nulls the same eleven fields so the activity stops holding the
 * views.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class StfkCkXqActivity$$ViewBinder<T extends StfkCkXqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair looks up one id as required, so a missing view fails at bind time. The quoted
        // field description only feeds the error message. castView then converts the view to the
        // target field's type: TextView, EditText or LinearLayout.
        view = finder.findRequiredView(source, R.id.stfk_kcmc, "field 'mStfkKcmc'");
        target.mStfkKcmc = finder.castView(view, R.id.stfk_kcmc, "field 'mStfkKcmc'");
        view = finder.findRequiredView(source, R.id.stfk_sknr, "field 'mStfkSknr'");
        target.mStfkSknr = finder.castView(view, R.id.stfk_sknr, "field 'mStfkSknr'");
        view = finder.findRequiredView(source, R.id.stfk_zjcxx, "field 'mStfkZjcxx'");
        target.mStfkZjcxx = finder.castView(view, R.id.stfk_zjcxx, "field 'mStfkZjcxx'");
        view = finder.findRequiredView(source, R.id.stfk_wt, "field 'mStfkWt'");
        target.mStfkWt = finder.castView(view, R.id.stfk_wt, "field 'mStfkWt'");
        view = finder.findRequiredView(source, R.id.stfk_btn_tj, "field 'mStfkBtnTj'");
        target.mStfkBtnTj = finder.castView(view, R.id.stfk_btn_tj, "field 'mStfkBtnTj'");
        view = finder.findRequiredView(source, R.id.stfk_layout_tj, "field 'mStfkLayoutTj'");
        target.mStfkLayoutTj = finder.castView(view, R.id.stfk_layout_tj, "field 'mStfkLayoutTj'");
        view = finder.findRequiredView(source, R.id.stfk_wdfk, "field 'mStfkWdfk'");
        target.mStfkWdfk = finder.castView(view, R.id.stfk_wdfk, "field 'mStfkWdfk'");
        view = finder.findRequiredView(source, R.id.stfk_wdfk_layout, "field 'stfk_wdfk_layout'");
        target.stfk_wdfk_layout = finder.castView(view, R.id.stfk_wdfk_layout, "field 'stfk_wdfk_layout'");
        view = finder.findRequiredView(source, R.id.xslb_xsxm, "field 'xslb_xsxm'");
        target.xslb_xsxm = finder.castView(view, R.id.xslb_xsxm, "field 'xslb_xsxm'");
        view = finder.findRequiredView(source, R.id.xslb_fksj, "field 'xslb_fksj'");
        target.xslb_fksj = finder.castView(view, R.id.xslb_fksj, "field 'xslb_fksj'");
        view = finder.findRequiredView(source, R.id.xslb_fknr, "field 'xslb_fknr'");
        target.xslb_fknr = finder.castView(view, R.id.xslb_fknr, "field 'xslb_fknr'");
    }

    /**
     * Must mirror bind: every field set there is reset to null here, so a field added to bind
     * needs a matching line in this method.
     */
    @Override
    public void unbind(T target) {
        target.mStfkKcmc = null;
        target.mStfkSknr = null;
        target.mStfkZjcxx = null;
        target.mStfkWt = null;
        target.mStfkBtnTj = null;
        target.mStfkLayoutTj = null;
        target.mStfkWdfk = null;
        target.stfk_wdfk_layout = null;
        target.xslb_xsxm = null;
        target.xslb_fksj = null;
        target.xslb_fknr = null;
    }
}
