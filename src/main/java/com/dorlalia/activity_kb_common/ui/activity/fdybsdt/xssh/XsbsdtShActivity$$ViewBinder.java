/*
 * Binds the views of XsbsdtShActivity's layout to its fields through ButterKnife's Finder, and
 * routes clicks on the time row, the process row and the sq_text view to the activity's single
 * onClick(View). bind looks up each id in the source, casts the view to the field's declared type
 * and assigns it. unbind nulls the same fields, so the activity stops holding those views once
 * unbound. Each lookup is required and fails when its id is absent from the layout, so the layout
 * and these bindings must change together.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class XsbsdtShActivity$$ViewBinder<T extends XsbsdtShActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fadbsdt_text_heart_time, "field 'mFadbsdtTextHeartTime'");
        target.mFadbsdtTextHeartTime = finder.castView(view, R.id.fadbsdt_text_heart_time, "field 'mFadbsdtTextHeartTime'");
        view = finder.findRequiredView(source, R.id.fadbsdt_layout_heart_time, "field 'mFadbsdtLayoutHeartTime' and method 'onClick'");
        target.mFadbsdtLayoutHeartTime = finder.castView(view, R.id.fadbsdt_layout_heart_time, "field 'mFadbsdtLayoutHeartTime'");
        // DebouncingOnClickListener ignores clicks posted in quick succession, so a double tap on
        // the time row does not call onClick twice and open the picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tab2_text, "field 'mTab2Text'");
        target.mTab2Text = finder.castView(view, R.id.tab2_text, "field 'mTab2Text'");
        view = finder.findRequiredView(source, R.id.tab2_line, "field 'mTab2Line'");
        target.mTab2Line = finder.castView(view, R.id.tab2_line, "field 'mTab2Line'");
        view = finder.findRequiredView(source, R.id.tab2_layout, "field 'mTab2Layout'");
        target.mTab2Layout = finder.castView(view, R.id.tab2_layout, "field 'mTab2Layout'");
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.fadbsdt_list_ryxx, "field 'mFadbsdtListRyxx'");
        target.mFadbsdtListRyxx = finder.castView(view, R.id.fadbsdt_list_ryxx, "field 'mFadbsdtListRyxx'");
        view = finder.findRequiredView(source, R.id.fadbsdt_text_heart_lclb, "field 'mFadbsdtTextHeartLclb'");
        target.mFadbsdtTextHeartLclb = finder.castView(view, R.id.fadbsdt_text_heart_lclb, "field 'mFadbsdtTextHeartLclb'");
        // The process row gets both a field and a click listener, like the time row, so its text
        // can be updated and a tap opens the process chooser.
        view = finder.findRequiredView(source, R.id.fadbsdt_layout_heart_lclb, "field 'mFadbsdtLayoutHeartLclb' and method 'onClick'");
        target.mFadbsdtLayoutHeartLclb = finder.castView(view, R.id.fadbsdt_layout_heart_lclb, "field 'mFadbsdtLayoutHeartLclb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.zdy_image_arr, "field 'mZdyImageArr'");
        target.mZdyImageArr = finder.castView(view, R.id.zdy_image_arr, "field 'mZdyImageArr'");
        view = finder.findRequiredView(source, R.id.fadbsdt_layout_date, "field 'mFadbsdtLayoutDate'");
        target.mFadbsdtLayoutDate = finder.castView(view, R.id.fadbsdt_layout_date, "field 'mFadbsdtLayoutDate'");
        // sq_text has no field; it is looked up only to attach the click listener, which is why
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.sq_text, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mFadbsdtTextHeartTime = null;
        target.mFadbsdtLayoutHeartTime = null;
        target.mTab2Text = null;
        target.mTab2Line = null;
        target.mTab2Layout = null;
        target.mTabLayout = null;
        target.mFadbsdtListRyxx = null;
        target.mFadbsdtTextHeartLclb = null;
        target.mFadbsdtLayoutHeartLclb = null;
        target.mZdyImageArr = null;
        target.mFadbsdtLayoutDate = null;
    }
}
