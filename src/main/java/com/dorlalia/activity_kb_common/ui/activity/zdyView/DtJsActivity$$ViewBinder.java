/*
 * Connects DtJsActivity's view fields to the views in its content layout and sends their clicks
 * back to it. bind looks up each id in source through the finder, casts the view to the field's
 * type and stores it on target. It also gives text_js, text_ck and text_tj a listener that
 * forwards to target.onClick. unbind sets the same eleven fields back to null. bind has to run
 * after the layout is in place, because every lookup is required.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * The bound T lets one binder fill DtJsActivity or any subclass, since it writes only fields
 * declared on DtJsActivity.
 */
public class DtJsActivity$$ViewBinder<T extends DtJsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted description is used only in the error raised when the id is missing from
        // source, so a layout without edit_cs fails here instead of leaving a null field to fail
        // later.
        view = finder.findRequiredView(source, R.id.edit_cs, "field 'editCs'");
        target.editCs = finder.castView(view, R.id.edit_cs, "field 'editCs'");
        view = finder.findRequiredView(source, R.id.edit_nr, "field 'editNr'");
        target.editNr = finder.castView(view, R.id.edit_nr, "field 'editNr'");
        view = finder.findRequiredView(source, R.id.text_js, "field 'textJs' and method 'onClick'");
        target.textJs = finder.castView(view, R.id.text_js, "field 'textJs'");
        // DebouncingOnClickListener drops a click that follows too quickly on an earlier one, so a
        // fast double tap reaches onClick once; text_ck and text_tj get the same wrapper below.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.list_date, "field 'listDate'");
        target.listDate = finder.castView(view, R.id.list_date, "field 'listDate'");
        view = finder.findRequiredView(source, R.id.text_ck, "field 'textCk' and method 'onClick'");
        target.textCk = finder.castView(view, R.id.text_ck, "field 'textCk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.text_tj, "field 'textTj' and method 'onClick'");
        target.textTj = finder.castView(view, R.id.text_tj, "field 'textTj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.pop_list_date, "field 'popListDate'");
        target.popListDate = finder.castView(view, R.id.pop_list_date, "field 'popListDate'");
        view = finder.findRequiredView(source, R.id.pop_layout_date1, "field 'popLayoutDate1'");
        target.popLayoutDate1 = finder.castView(view, R.id.pop_layout_date1, "field 'popLayoutDate1'");
        view = finder.findRequiredView(source, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
        target.screenLoginGxsmPopupButOk = finder.castView(view, R.id.screen_login_gxsm_popup_but_ok, "field 'screenLoginGxsmPopupButOk'");
        view = finder.findRequiredView(source, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
        target.screenLoginGenxinPopupLayout = finder.castView(view, R.id.screen_login_genxin_popup_layout, "field 'screenLoginGenxinPopupLayout'");
        view = finder.findRequiredView(source, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
        target.screenLoginGenxinPopup = finder.castView(view, R.id.screen_login_genxin_popup, "field 'screenLoginGenxinPopup'");
    }

    /**
     * Nulls exactly the fields bind filled, so the activity stops holding its views; the click
     * listeners set on the views are not removed here.
     */
    @Override
    public void unbind(T target) {
        target.editCs = null;
        target.editNr = null;
        target.textJs = null;
        target.listDate = null;
        target.textCk = null;
        target.textTj = null;
        target.popListDate = null;
        target.popLayoutDate1 = null;
        target.screenLoginGxsmPopupButOk = null;
        target.screenLoginGenxinPopupLayout = null;
        target.screenLoginGenxinPopup = null;
    }
}
