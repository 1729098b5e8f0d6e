/*
 * Wires the feedback screen's layout views into the fields of StfkTjNewActivity and clears them
 * again. bind looks up each of eleven ids in source through the ButterKnife finder and casts the
 * view to the field's declared type. unbind sets the same eleven fields back to null.
 * ButterKnife.bind on the activity reaches this class, so bind runs before the activity uses any
 * of these fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.stfk;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class StfkTjNewActivity$$ViewBinder<T extends StfkTjNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an exception naming the quoted field when the id is absent
        // from the layout, so binding stops at the first missing view; castView then casts the
        // found view to the field's type.
        target.mStfkKcmc = finder.castView((View) finder.findRequiredView(source, R.id.stfk_kcmc, "field 'mStfkKcmc'"), R.id.stfk_kcmc, "field 'mStfkKcmc'");
        target.mStfkSknr = finder.castView((View) finder.findRequiredView(source, R.id.stfk_sknr, "field 'mStfkSknr'"), R.id.stfk_sknr, "field 'mStfkSknr'");
        target.mStfkZjcxx = finder.castView((View) finder.findRequiredView(source, R.id.stfk_zjcxx, "field 'mStfkZjcxx'"), R.id.stfk_zjcxx, "field 'mStfkZjcxx'");
        target.mStfkWt = finder.castView((View) finder.findRequiredView(source, R.id.stfk_wt, "field 'mStfkWt'"), R.id.stfk_wt, "field 'mStfkWt'");
        target.mStfkBtnTj = finder.castView((View) finder.findRequiredView(source, R.id.stfk_btn_tj, "field 'mStfkBtnTj'"), R.id.stfk_btn_tj, "field 'mStfkBtnTj'");
        target.mStfkLayoutTj = finder.castView((View) finder.findRequiredView(source, R.id.stfk_layout_tj, "field 'mStfkLayoutTj'"), R.id.stfk_layout_tj, "field 'mStfkLayoutTj'");
        target.mStfkWdfk = finder.castView((View) finder.findRequiredView(source, R.id.stfk_wdfk, "field 'mStfkWdfk'"), R.id.stfk_wdfk, "field 'mStfkWdfk'");
        target.mStfkJshf = finder.castView((View) finder.findRequiredView(source, R.id.stfk_jshf, "field 'mStfkJshf'"), R.id.stfk_jshf, "field 'mStfkJshf'");
        // The field mStfkLayoutJshf is bound to id stfk_jshf_layout, whose word order differs from
        // the field name.
        target.mStfkLayoutJshf = finder.castView((View) finder.findRequiredView(source, R.id.stfk_jshf_layout, "field 'mStfkLayoutJshf'"), R.id.stfk_jshf_layout, "field 'mStfkLayoutJshf'");
        target.stfk_wdfk_layout = finder.castView((View) finder.findRequiredView(source, R.id.stfk_wdfk_layout, "field 'stfk_wdfk_layout'"), R.id.stfk_wdfk_layout, "field 'stfk_wdfk_layout'");
        target.text_zwsj = finder.castView((View) finder.findRequiredView(source, R.id.text_zwsj, "field 'text_zwsj'"), R.id.text_zwsj, "field 'text_zwsj'");
    }

    @Override
    public void unbind(T target) {
        // Each field set in bind is cleared here, so any later use of these views from the
        // activity throws NullPointerException.
        target.mStfkKcmc = null;
        target.mStfkSknr = null;
        target.mStfkZjcxx = null;
        target.mStfkWt = null;
        target.mStfkBtnTj = null;
        target.mStfkLayoutTj = null;
        target.mStfkWdfk = null;
        target.mStfkJshf = null;
        target.mStfkLayoutJshf = null;
        target.stfk_wdfk_layout = null;
        target.text_zwsj = null;
    }
}
