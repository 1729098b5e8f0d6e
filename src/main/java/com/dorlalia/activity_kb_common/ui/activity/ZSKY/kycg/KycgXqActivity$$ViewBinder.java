/*
 * Connects KycgXqActivity's annotated view fields to the views of its inflated layout, and later
 * releases them. bind looks up each view by resource id through the ButterKnife finder, casts it
 * to the field's declared type and assigns it to the target. It also routes taps on the popup view
 * to the activity's onClick. unbind sets the same twelve fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSKY.kycg;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;

public class KycgXqActivity$$ViewBinder<T extends KycgXqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView reports an error when an id is absent from the layout, and castView
        // reports one when the view is not of the field's type. The quoted description names the
        // field in that error.
        View view;
        view = finder.findRequiredView(source, R.id.kycg_layout_date, "field 'mKycgLayoutDate'");
        target.mKycgLayoutDate = (LinearLayout) finder.castView(view, R.id.kycg_layout_date, "field 'mKycgLayoutDate'");
        view = finder.findRequiredView(source, R.id.kycg_check_zz, "field 'mKycgCheckZz'");
        target.mKycgCheckZz = (CheckBox) finder.castView(view, R.id.kycg_check_zz, "field 'mKycgCheckZz'");
        view = finder.findRequiredView(source, R.id.kycg_part_text_bz, "field 'mKycgPartTextBz'");
        target.mKycgPartTextBz = (TextView) finder.castView(view, R.id.kycg_part_text_bz, "field 'mKycgPartTextBz'");
        view = finder.findRequiredView(source, R.id.kycg_part_layout_bz, "field 'mKycgPartLayoutBz'");
        target.mKycgPartLayoutBz = (LinearLayout) finder.castView(view, R.id.kycg_part_layout_bz, "field 'mKycgPartLayoutBz'");
        view = finder.findRequiredView(source, R.id.kycg_part_layout_fj, "field 'mKycgPartLayoutFj'");
        target.mKycgPartLayoutFj = (LinearLayout) finder.castView(view, R.id.kycg_part_layout_fj, "field 'mKycgPartLayoutFj'");
        view = finder.findRequiredView(source, R.id.kycg_part_text_fj, "field 'mKycgPartTextFj'");
        // kycg_part_text_fj is cast to LinearLayout to match the activity's field type, because
        // the activity adds download rows into it rather than setting text.
        target.mKycgPartTextFj = (LinearLayout) finder.castView(view, R.id.kycg_part_text_fj, "field 'mKycgPartTextFj'");
        view = finder.findRequiredView(source, R.id.kycg_part_text_zz, "field 'mKycgPartTextZz'");
        target.mKycgPartTextZz = (TextView) finder.castView(view, R.id.kycg_part_text_zz, "field 'mKycgPartTextZz'");
        view = finder.findRequiredView(source, R.id.kycg_part_text_zz_title, "field 'mKycgPartTextZzTitle'");
        target.mKycgPartTextZzTitle = (TextView) finder.castView(view, R.id.kycg_part_text_zz_title, "field 'mKycgPartTextZzTitle'");
        view = finder.findRequiredView(source, R.id.kycg_layout_zz, "field 'mKycgLayoutZz'");
        target.mKycgLayoutZz = (LinearLayout) finder.castView(view, R.id.kycg_layout_zz, "field 'mKycgLayoutZz'");
        view = finder.findRequiredView(source, R.id.kycg_pop_text_zzxx, "field 'mKycgPopTextZzxx'");
        target.mKycgPopTextZzxx = (TextView) finder.castView(view, R.id.kycg_pop_text_zzxx, "field 'mKycgPopTextZzxx'");
        view = finder.findRequiredView(source, R.id.kycg_pop_layout_zzxx, "field 'mKycgPopLayoutZzxx'");
        target.mKycgPopLayoutZzxx = (LinearLayout) finder.castView(view, R.id.kycg_pop_layout_zzxx, "field 'mKycgPopLayoutZzxx'");
        // The description names both a field and a method because this one view receives a field
        // binding and also the click binding set just below.
        view = finder.findRequiredView(source, R.id.kycg_pop_zzxx, "field 'mKycgPopZzxx' and method 'onClick'");
        target.mKycgPopZzxx = (CustomPopup) finder.castView(view, R.id.kycg_pop_zzxx, "field 'mKycgPopZzxx'");
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap on the popup leads to one dismiss call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mKycgLayoutDate = null;
        target.mKycgCheckZz = null;
        target.mKycgPartTextBz = null;
        target.mKycgPartLayoutBz = null;
        target.mKycgPartLayoutFj = null;
        target.mKycgPartTextFj = null;
        target.mKycgPartTextZz = null;
        target.mKycgPartTextZzTitle = null;
        target.mKycgLayoutZz = null;
        target.mKycgPopTextZzxx = null;
        target.mKycgPopLayoutZzxx = null;
        target.mKycgPopZzxx = null;
    }
}
