/*
 * Binds the views of a SkdmSgqdActivity to its fields by resource id, and routes clicks on seven
 * of them to the activity's onClick. For each id, bind looks the view up in source through the
 * finder, casts it to the declared field type and stores it on the target. For clickable ids it
 * also attaches a listener that forwards the clicked view. unbind nulls the same 23 fields, so
 * bind must run before the target reads any of them, and the target must not use them after
 * unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class SkdmSgqdActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.skqd.SkdmSgqdActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each id is fetched with findRequiredView, so a layout missing any id stops binding at that
     * point; the quoted string names the field (and method) in the resulting error message. The
     * ids are bound one at a time in this order, and the activity's fields are filled in that same
     * order.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {


        // One local variable is reused for every lookup; each step overwrites it before the
        // listener for that id is attached.
        View view;
        // castView converts the found view to the field's declared type; here the field is the
        // activity's SearchView, so a different widget under this id fails the cast.
        view = finder.findRequiredView(source, R.id.myEditText_ss, "field 'mMyEditTextSs'");
        target.mMyEditTextSs = finder.castView(view, R.id.myEditText_ss, "field 'mMyEditTextSs'");


        view = finder.findRequiredView(source, R.id.activity_skdm_sgqd_text_zc, "field 'mActivitySkdmSgqdTextZc'");
        target.mActivitySkdmSgqdTextZc = finder.castView(view, R.id.activity_skdm_sgqd_text_zc, "field 'mActivitySkdmSgqdTextZc'");


        view = finder.findRequiredView(source, R.id.activity_skdm_sgqd_text_wqd, "field 'mActivitySkdmSgqdTextWqd'");
        target.mActivitySkdmSgqdTextWqd = finder.castView(view, R.id.activity_skdm_sgqd_text_wqd, "field 'mActivitySkdmSgqdTextWqd'");


        view = finder.findRequiredView(source, R.id.activity_skdm_sgqd_texttitle_wqd, "field 'mActivitySkdmSgqdTexttitleWqd'");
        target.mActivitySkdmSgqdTexttitleWqd = finder.castView(view, R.id.activity_skdm_sgqd_texttitle_wqd, "field 'mActivitySkdmSgqdTexttitleWqd'");


        view = finder.findRequiredView(source, R.id.activity_skdm_sgqd_textcount_wqd, "field 'mActivitySkdmSgqdTextcountWqd'");
        target.mActivitySkdmSgqdTextcountWqd = finder.castView(view, R.id.activity_skdm_sgqd_textcount_wqd, "field 'mActivitySkdmSgqdTextcountWqd'");


        // The two list fields are MyListview instances in the activity, so the cast targets that
        // type rather than a plain ListView.
        view = finder.findRequiredView(source, R.id.activity_skdm_sgqd_list_wqd, "field 'mActivitySkdmSgqdListWqd'");
        target.mActivitySkdmSgqdListWqd = finder.castView(view, R.id.activity_skdm_sgqd_list_wqd, "field 'mActivitySkdmSgqdListWqd'");


        view = finder.findRequiredView(source, R.id.activity_skdm_sgqd_texttitle_yqd, "field 'mActivitySkdmSgqdTexttitleYqd'");
        target.mActivitySkdmSgqdTexttitleYqd = finder.castView(view, R.id.activity_skdm_sgqd_texttitle_yqd, "field 'mActivitySkdmSgqdTexttitleYqd'");


        view = finder.findRequiredView(source, R.id.activity_skdm_sgqd_textcount_yqd, "field 'mActivitySkdmSgqdTextcountYqd'");
        target.mActivitySkdmSgqdTextcountYqd = finder.castView(view, R.id.activity_skdm_sgqd_textcount_yqd, "field 'mActivitySkdmSgqdTextcountYqd'");


        view = finder.findRequiredView(source, R.id.activity_skdm_sgqd_list_yqd, "field 'mActivitySkdmSgqdListYqd'");
        target.mActivitySkdmSgqdListYqd = finder.castView(view, R.id.activity_skdm_sgqd_list_yqd, "field 'mActivitySkdmSgqdListYqd'");


        view = finder.findRequiredView(source, R.id.activity_skdm_sgqd, "field 'mActivitySkdmSgqd'");
        target.mActivitySkdmSgqd = finder.castView(view, R.id.activity_skdm_sgqd, "field 'mActivitySkdmSgqd'");


        view = finder.findRequiredView(source, R.id.activity_skdm_sgqd_layout_wqd, "field 'mActivitySkdmSgqdLayoutWqd'");
        target.mActivitySkdmSgqdLayoutWqd = finder.castView(view, R.id.activity_skdm_sgqd_layout_wqd, "field 'mActivitySkdmSgqdLayoutWqd'");


        view = finder.findRequiredView(source, R.id.activity_skdm_sgqd_layout_yqd, "field 'mActivitySkdmSgqdLayoutYqd'");
        target.mActivitySkdmSgqdLayoutYqd = finder.castView(view, R.id.activity_skdm_sgqd_layout_yqd, "field 'mActivitySkdmSgqdLayoutYqd'");


        // The description names both the field and the onClick method because this id gets a field
        // and a click listener.
        view = finder.findRequiredView(source, R.id.tj_tv, "field 'mTjTv' and method 'onClick'");
        target.mTjTv = finder.castView(view, R.id.tj_tv, "field 'mTjTv'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the current
        // click has been handled on the main thread, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every forwarded click goes to the same target.onClick, which tells the ids apart
                // by switching on view.getId().
                target.onClick(p0);
            }

        });


        // Same pattern as above: field plus forwarded click, here for the select-all toggle.
        view = finder.findRequiredView(source, R.id.text_qx, "field 'mTextQx' and method 'onClick'");
        target.mTextQx = finder.castView(view, R.id.text_qx, "field 'mTextQx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });


        view = finder.findRequiredView(source, R.id.screen_skdm_tv1, "field 'mScreenSkdmTv1'");
        target.mScreenSkdmTv1 = finder.castView(view, R.id.screen_skdm_tv1, "field 'mScreenSkdmTv1'");


        view = finder.findRequiredView(source, R.id.screen_skdm_tv2, "field 'mScreenSkdmTv2'");
        target.mScreenSkdmTv2 = finder.castView(view, R.id.screen_skdm_tv2, "field 'mScreenSkdmTv2'");


        view = finder.findRequiredView(source, R.id.screen_skdm_tv3, "field 'mScreenSkdmTv3'");
        target.mScreenSkdmTv3 = finder.castView(view, R.id.screen_skdm_tv3, "field 'mScreenSkdmTv3'");


        // The popup's confirm button; its forwarded click dismisses the popup in the activity.
        view = finder.findRequiredView(source, R.id.screen_skdm_but_ok, "field 'mScreenSkdmButOk' and method 'onClick'");
        target.mScreenSkdmButOk = finder.castView(view, R.id.screen_skdm_but_ok, "field 'mScreenSkdmButOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });


        // The inner layout of the popup gets a listener too, even though the activity does nothing
        // for it.
        view = finder.findRequiredView(source, R.id.screen_skdm_popup_layout, "field 'mScreenSkdmPopupLayout' and method 'onClick'");
        target.mScreenSkdmPopupLayout = finder.castView(view, R.id.screen_skdm_popup_layout, "field 'mScreenSkdmPopupLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });


        // The popup container itself; its forwarded click is handled as a dismiss.
        view = finder.findRequiredView(source, R.id.screen_skdm_popup, "field 'mScreenSkdmPopup' and method 'onClick'");
        target.mScreenSkdmPopup = finder.castView(view, R.id.screen_skdm_popup, "field 'mScreenSkdmPopup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });


        // Field only; the activity fills this text from the tapped item's tags.
        view = finder.findRequiredView(source, R.id.screen_tags_text, "field 'screen_tags_text'");
        target.screen_tags_text = finder.castView(view, R.id.screen_tags_text, "field 'screen_tags_text'");


        // Confirm button of the tags popup, forwarded to onClick like the others.
        view = finder.findRequiredView(source, R.id.screen_tags_but_ok, "field 'screen_tags_but_ok' and method 'onClick'");
        target.screen_tags_but_ok = finder.castView(view, R.id.screen_tags_but_ok, "field 'screen_tags_but_ok'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });


        // The tags popup container; a click on it is forwarded and dismisses it.
        view = finder.findRequiredView(source, R.id.screen_tags_popup, "field 'screen_tags_popup' and method 'onClick'");
        target.screen_tags_popup = finder.castView(view, R.id.screen_tags_popup, "field 'screen_tags_popup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }

        });


    }

    /**
     * Sets each field assigned in bind back to null, in the same order; the click listeners stay
     * attached to the views themselves.
     */
    @Override
    public void unbind(T target) {

        target.mMyEditTextSs = null;
        target.mActivitySkdmSgqdTextZc = null;
        target.mActivitySkdmSgqdTextWqd = null;
        target.mActivitySkdmSgqdTexttitleWqd = null;
        target.mActivitySkdmSgqdTextcountWqd = null;
        target.mActivitySkdmSgqdListWqd = null;
        target.mActivitySkdmSgqdTexttitleYqd = null;
        target.mActivitySkdmSgqdTextcountYqd = null;
        target.mActivitySkdmSgqdListYqd = null;
        target.mActivitySkdmSgqd = null;
        target.mActivitySkdmSgqdLayoutWqd = null;
        target.mActivitySkdmSgqdLayoutYqd = null;
        target.mTjTv = null;
        target.mTextQx = null;
        target.mScreenSkdmTv1 = null;
        target.mScreenSkdmTv2 = null;
        target.mScreenSkdmTv3 = null;
        target.mScreenSkdmButOk = null;
        target.mScreenSkdmPopupLayout = null;
        target.mScreenSkdmPopup = null;
        target.screen_tags_text = null;
        target.screen_tags_but_ok = null;
        target.screen_tags_popup = null;

    }
}
