/*
 * Connects the views of the gesture sign-in screen to the activity's fields and routes clicks on
 * four of them to the activity's single onClick method. bind finds each id in the source, casts
 * the view to the field's type, stores it, and attaches listeners where needed. unbind clears the
 * same eight fields, so it belongs after bind, once the views are no longer used.
 */
package com.dorlalia.activity_kb_common.ui.activity.skqd;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.ui.view.LockView;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

/**
 * Typed on any subclass of the activity, so the field writes and the onClick calls below compile
 * against T directly.
 */
public class SkdmTeaQdActivity$$ViewBinder<T extends SkdmTeaQdActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. findRequiredView throws when the id is missing
        // from the layout, and the quoted text names the field in that error.
        View view;
        view = finder.findRequiredView(source, R.id.act_main_lockhint, "field 'mActMainLockhint'");
        target.mActMainLockhint = (TextView) finder.castView(view, R.id.act_main_lockhint, "field 'mActMainLockhint'");
        view = finder.findRequiredView(source, R.id.act_main_lockview, "field 'mActMainLockview'");
        target.mActMainLockview = (LockView) finder.castView(view, R.id.act_main_lockview, "field 'mActMainLockview'");
        view = finder.findRequiredView(source, R.id.btn_cxsz, "field 'mBtnCxsz' and method 'onClick'");
        target.mBtnCxsz = (TextView) finder.castView(view, R.id.btn_cxsz, "field 'mBtnCxsz'");
        // DebouncingOnClickListener suppresses clicks that follow each other too quickly, so a
        // double tap reaches onClick once. The clicked view is passed on so onClick can switch on
        // its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ksqd, "field 'mBtnKsqd' and method 'onClick'");
        target.mBtnKsqd = (TextView) finder.castView(view, R.id.btn_ksqd, "field 'mBtnKsqd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The popup container is itself clickable, so a tap on it reaches onClick, which dismisses
        // the popup.
        view = finder.findRequiredView(source, R.id.screen_skdm_yjqd_popup, "field 'mScreenSkdmYjqdPopup' and method 'onClick'");
        target.mScreenSkdmYjqdPopup = (CustomPopup) finder.castView(view, R.id.screen_skdm_yjqd_popup, "field 'mScreenSkdmYjqdPopup'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The popup's layout and edit text get fields only, with no listener; the activity reads
        // the edit text's content when it builds the request.
        view = finder.findRequiredView(source, R.id.screen_login_yjqd_popup_layout, "field 'mScreenLoginYjqdPopupLayout'");
        target.mScreenLoginYjqdPopupLayout = (LinearLayout) finder.castView(view, R.id.screen_login_yjqd_popup_layout, "field 'mScreenLoginYjqdPopupLayout'");
        view = finder.findRequiredView(source, R.id.screen_login_yjqd_popup_edit_qdsc, "field 'screen_login_yjqd_popup_edit_qdsc'");
        target.screen_login_yjqd_popup_edit_qdsc = (MyEditText) finder.castView(view, R.id.screen_login_yjqd_popup_edit_qdsc, "field 'screen_login_yjqd_popup_edit_qdsc'");
        view = finder.findRequiredView(source, R.id.screen_login_yjqd_popup_but_ok, "field 'mScreenLoginYjqdPopupButOk' and method 'onClick'");
        target.mScreenLoginYjqdPopupButOk = (TextView) finder.castView(view, R.id.screen_login_yjqd_popup_but_ok, "field 'mScreenLoginYjqdPopupButOk'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Drops every reference that bind set, so the target no longer holds its views; the click
        // listeners stay attached to the views themselves.
        target.mActMainLockhint = null;
        target.mActMainLockview = null;
        target.mBtnCxsz = null;
        target.mBtnKsqd = null;
        target.mScreenSkdmYjqdPopup = null;
        target.mScreenLoginYjqdPopupLayout = null;
        target.screen_login_yjqd_popup_edit_qdsc = null;
        target.mScreenLoginYjqdPopupButOk = null;
    }
}
