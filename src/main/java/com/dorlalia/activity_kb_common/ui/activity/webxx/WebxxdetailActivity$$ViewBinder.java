/*
 * Connects the message-detail screen's seven view fields to views in the inflated layout, and
 * clears them again. bind looks up each required view by resource id and casts it to the field's
 * declared type. A missing id or a mismatched type therefore fails during binding, and the error
 * names the quoted field. unbind sets every field back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.webxx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class WebxxdetailActivity$$ViewBinder<T extends WebxxdetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only to name the field in the error raised when the view
        // is absent.
        view = finder.findRequiredView(source, R.id.text_xxbt_value, "field 'mtext_xxbt_value'");
        target.mtext_xxbt_value = finder.castView(view, R.id.text_xxbt_value, "field 'mtext_xxbt_value'");
        view = finder.findRequiredView(source, R.id.text_xxnr_value, "field 'mtext_xxnr_value'");
        target.mtext_xxnr_value = finder.castView(view, R.id.text_xxnr_value, "field 'mtext_xxnr_value'");
        view = finder.findRequiredView(source, R.id.text_fsr_value, "field 'mtext_fsr_value'");
        target.mtext_fsr_value = finder.castView(view, R.id.text_fsr_value, "field 'mtext_fsr_value'");
        view = finder.findRequiredView(source, R.id.text_fssj_value, "field 'mtext_fssj_value'");
        target.mtext_fssj_value = finder.castView(view, R.id.text_fssj_value, "field 'mtext_fssj_value'");
        view = finder.findRequiredView(source, R.id.text_fj, "field 'mtext_fj'");
        target.mtext_fj = finder.castView(view, R.id.text_fj, "field 'mtext_fj'");
        view = finder.findRequiredView(source, R.id.text_fj_value, "field 'mtext_fj_value'");
        target.mtext_fj_value = finder.castView(view, R.id.text_fj_value, "field 'mtext_fj_value'");
        view = finder.findRequiredView(source, R.id.layout_fj, "field 'mlayout_fj'");
        target.mlayout_fj = finder.castView(view, R.id.layout_fj, "field 'mlayout_fj'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, any use of these fields throws NullPointerException.
        target.mtext_xxbt_value = null;
        target.mtext_xxnr_value = null;
        target.mtext_fsr_value = null;
        target.mtext_fssj_value = null;
        target.mtext_fj = null;
        target.mtext_fj_value = null;
        target.mlayout_fj = null;
    }
}
