/*
 * Connects the views in the activity's layout to its fields and wires the year row's click to the
 * activity's onClick method. bind runs once the content view is set, and unbind later drops every
 * reference that bind stored. Each step looks up a required view by id and casts it to the field's
 * declared type before assigning it.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxcj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * The type parameter lets one binder serve the activity or any subclass, because it only touches
 * fields and the onClick method declared on TeaCksxcjActivity.
 */
public class TeaCksxcjActivity$$ViewBinder<T extends TeaCksxcjActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so every one of these views must exist in the layout.
        view = finder.findRequiredView(source, R.id.screen_ckxqcj_xn_text, "field 'mScreenCkxqcjXnText'");
        target.mScreenCkxqcjXnText = finder.castView(view, R.id.screen_ckxqcj_xn_text, "field 'mScreenCkxqcjXnText'");
        view = finder.findRequiredView(source, R.id.screen_ckxqcj_xn_image, "field 'mScreenCkxqcjXnImage'");
        target.mScreenCkxqcjXnImage = finder.castView(view, R.id.screen_ckxqcj_xn_image, "field 'mScreenCkxqcjXnImage'");
        // The year row is both stored in a field and given a click handler, which is why its
        // description names the field and the method.
        view = finder.findRequiredView(source, R.id.screen_ckxqcj_xn_layout, "field 'mScreenCkxqcjXnLayout' and method 'onClick'");
        target.mScreenCkxqcjXnLayout = finder.castView(view, R.id.screen_ckxqcj_xn_layout, "field 'mScreenCkxqcjXnLayout'");
        // The debouncing listener ignores rapid repeat clicks before it forwards the clicked view
        // to the activity's onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clickedView
            ) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.screen_ckxqcj_list, "field 'mScreenCkxqcjList'");
        target.mScreenCkxqcjList = finder.castView(view, R.id.screen_ckxqcj_list, "field 'mScreenCkxqcjList'");
        view = finder.findRequiredView(source, R.id.activity_ckxqcj_layout, "field 'mActivityCkxqcjLayout'");
        target.mActivityCkxqcjLayout = finder.castView(view, R.id.activity_ckxqcj_layout, "field 'mActivityCkxqcjLayout'");
        view = finder.findRequiredView(source, R.id.pickerscrlllview, "field 'mPickerscrlllview'");
        target.mPickerscrlllview = finder.castView(view, R.id.pickerscrlllview, "field 'mPickerscrlllview'");
        view = finder.findRequiredView(source, R.id.picker_yes, "field 'mPickerYes'");
        target.mPickerYes = finder.castView(view, R.id.picker_yes, "field 'mPickerYes'");
        view = finder.findRequiredView(source, R.id.picker_rel, "field 'mPickerRel'");
        target.mPickerRel = finder.castView(view, R.id.picker_rel, "field 'mPickerRel'");
        view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
        target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
    }

    @Override
    public void unbind(T target) {
        // Clears each of the nine fields that bind assigned, in the same order.
        target.mScreenCkxqcjXnText = null;
        target.mScreenCkxqcjXnImage = null;
        target.mScreenCkxqcjXnLayout = null;
        target.mScreenCkxqcjList = null;
        target.mActivityCkxqcjLayout = null;
        target.mPickerscrlllview = null;
        target.mPickerYes = null;
        target.mPickerRel = null;
        target.mScreen404Image = null;
    }
}
