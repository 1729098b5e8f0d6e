/*
 * Binds the views of the feedback-reply screen into FkxqActivity's fields, wires its click
 * handler, and clears those fields on unbind. bind looks up each view by resource id inside
 * source, casts it to the field's declared type and stores it on the target. The checkbox and the
 * submit button also get debounced listeners that forward to target.onClick. unbind only nulls the
 * fields and leaves the listeners on the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzyfk;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.frame.ssj.NineGridTestLayout;

public class FkxqActivity$$ViewBinder<T extends FkxqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup is required: if the id is absent from source, the finder fails with the
        // quoted field description in its message instead of leaving the field null. castView then
        // converts the view to the field's declared type.
        target.mActivityFkxqWtlx = finder.castView((View) finder.findRequiredView(source, R.id.activity_fkxq_wtlx, "field 'mActivityFkxqWtlx'"), R.id.activity_fkxq_wtlx, "field 'mActivityFkxqWtlx'");
        target.mActivityFkxqXm = finder.castView((View) finder.findRequiredView(source, R.id.activity_fkxq_xm, "field 'mActivityFkxqXm'"), R.id.activity_fkxq_xm, "field 'mActivityFkxqXm'");
        target.mActivityFkxqSf = finder.castView((View) finder.findRequiredView(source, R.id.activity_fkxq_sf, "field 'mActivityFkxqSf'"), R.id.activity_fkxq_sf, "field 'mActivityFkxqSf'");
        target.mActivityFkxqLxfs = finder.castView((View) finder.findRequiredView(source, R.id.activity_fkxq_lxfs, "field 'mActivityFkxqLxfs'"), R.id.activity_fkxq_lxfs, "field 'mActivityFkxqLxfs'");
        target.mActivityFkxqSj = finder.castView((View) finder.findRequiredView(source, R.id.activity_fkxq_sj, "field 'mActivityFkxqSj'"), R.id.activity_fkxq_sj, "field 'mActivityFkxqSj'");
        target.mActivityFkxqTp = finder.castView((View) finder.findRequiredView(source, R.id.activity_fkxq_tp, "field 'mActivityFkxqTp'"), R.id.activity_fkxq_tp, "field 'mActivityFkxqTp'");
        target.mActivityFkxqSfhf = finder.castView((View) finder.findRequiredView(source, R.id.activity_fkxq_sfhf, "field 'mActivityFkxqSfhf'"), R.id.activity_fkxq_sfhf, "field 'mActivityFkxqSfhf'");
        target.mActivityFkxqSjxh = finder.castView((View) finder.findRequiredView(source, R.id.activity_fkxq_sjxh, "field 'mActivityFkxqSjxh'"), R.id.activity_fkxq_sjxh, "field 'mActivityFkxqSjxh'");
        target.mActivityFkxqTextJd = finder.castView((View) finder.findRequiredView(source, R.id.activity_fkxq_text_jd, "field 'mActivityFkxqTextJd'"), R.id.activity_fkxq_text_jd, "field 'mActivityFkxqTextJd'");
        target.mTvFeedbackTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_feedback_tip, "field 'mTvFeedbackTip'"), R.id.tv_feedback_tip, "field 'mTvFeedbackTip'");
        // The view is kept in a local so the same instance both fills the field and receives the
        // listener. The description names both the field and the onClick method, so a missing id
        // reports both users.
        View view = (View) finder.findRequiredView(source, R.id.activity_fkxq_check, "field 'mActivityFkxqCheck' and method 'onClick'");
        target.mActivityFkxqCheck = finder.castView(view, R.id.activity_fkxq_check, "field 'mActivityFkxqCheck'");
        // ButterKnife's debouncing listener drops clicks that arrive while a previous click is
        // still being handled, so a fast double tap reaches target.onClick once. The clicked view
        // is passed through so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mActivityFkxqScrollview = finder.castView((View) finder.findRequiredView(source, R.id.activity_fkxq_scrollview, "field 'mActivityFkxqScrollview'"), R.id.activity_fkxq_scrollview, "field 'mActivityFkxqScrollview'");
        // The submit button follows the same pattern as the checkbox: it is bound and routed to
        // the shared onClick, which tells the two apart by view id.
        View btnTijiao = (View) finder.findRequiredView(source, R.id.btn_tijiao, "field 'mBtnTijiao' and method 'onClick'");
        target.mBtnTijiao = finder.castView(btnTijiao, R.id.btn_tijiao, "field 'mBtnTijiao'");
        btnTijiao.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mActivityFkxq = finder.castView((View) finder.findRequiredView(source, R.id.activity_fkxq, "field 'mActivityFkxq'"), R.id.activity_fkxq, "field 'mActivityFkxq'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay attached to
        // the views and still hold target.
        target.mActivityFkxqWtlx = null;
        target.mActivityFkxqXm = null;
        target.mActivityFkxqSf = null;
        target.mActivityFkxqLxfs = null;
        target.mActivityFkxqSj = null;
        target.mActivityFkxqTp = null;
        target.mActivityFkxqSfhf = null;
        target.mActivityFkxqSjxh = null;
        target.mActivityFkxqTextJd = null;
        target.mTvFeedbackTip = null;
        target.mActivityFkxqCheck = null;
        target.mActivityFkxqScrollview = null;
        target.mBtnTijiao = null;
        target.mActivityFkxq = null;
    }

}
