/*
 * Connects TkjlTjActivity's fields to the views of its layout by resource id: fifteen fields are
 * looked up and cast to their declared types. Three of those views, the location row, the time row
 * and the submit button, also get click listeners that all forward to the activity's single
 * onClick method. unbind clears the same fields afterwards.
 */
package com.dorlalia.activity_kb_common.ui.activity.tkjl.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class TkjlTjActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.tkjl.activity.TkjlTjActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the given description when the layout has no view for the id, so
     * a renamed or removed id shows up as soon as the activity binds. castView then casts the
     * found view to the type of the field it is assigned to.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tkjl_text_kchj, "field 'mTkjlTextKchj'");
        target.mTkjlTextKchj = finder.castView(view, R.id.tkjl_text_kchj, "field 'mTkjlTextKchj'");
        view = finder.findRequiredView(source, R.id.tkjl_text_xf, "field 'mTkjlTextXf'");
        target.mTkjlTextXf = finder.castView(view, R.id.tkjl_text_xf, "field 'mTkjlTextXf'");
        view = finder.findRequiredView(source, R.id.tkjl_text_lb, "field 'mTkjlTextLb'");
        target.mTkjlTextLb = finder.castView(view, R.id.tkjl_text_lb, "field 'mTkjlTextLb'");
        view = finder.findRequiredView(source, R.id.tkjl_text_js, "field 'mTkjlTextJs'");
        target.mTkjlTextJs = finder.castView(view, R.id.tkjl_text_js, "field 'mTkjlTextJs'");
        view = finder.findRequiredView(source, R.id.tkjl_text_tkdd, "field 'mTkjlTextTkdd'");
        target.mTkjlTextTkdd = finder.castView(view, R.id.tkjl_text_tkdd, "field 'mTkjlTextTkdd'");
        // The description names both the field and the onClick method, so a missing row reports
        // both bindings that depend on it.
        view = finder.findRequiredView(source, R.id.tkjl_layout_tkdd, "field 'mTkjlLayoutTkdd' and method 'onClick'");
        target.mTkjlLayoutTkdd = finder.castView(view, R.id.tkjl_layout_tkdd, "field 'mTkjlLayoutTkdd'");
        // The debouncing listener stops a burst of taps from running onClick several times, for
        // example opening the location picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                // The clicked view is passed on unchanged so that onClick can switch on its id;
                // all three listeners share that one method.
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tkjl_text_tksj, "field 'mTkjlTextTksj'");
        target.mTkjlTextTksj = finder.castView(view, R.id.tkjl_text_tksj, "field 'mTkjlTextTksj'");
        view = finder.findRequiredView(source, R.id.tkjl_layout_tksj, "field 'mTkjlLayoutTksj' and method 'onClick'");
        target.mTkjlLayoutTksj = finder.castView(view, R.id.tkjl_layout_tksj, "field 'mTkjlLayoutTksj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tkjl_edit_xscdrs, "field 'mTkjlEditXscdrs'");
        target.mTkjlEditXscdrs = finder.castView(view, R.id.tkjl_edit_xscdrs, "field 'mTkjlEditXscdrs'");
        view = finder.findRequiredView(source, R.id.tkjl_edit_xsztrs, "field 'mTkjlEditXsztrs'");
        target.mTkjlEditXsztrs = finder.castView(view, R.id.tkjl_edit_xsztrs, "field 'mTkjlEditXsztrs'");
        view = finder.findRequiredView(source, R.id.tkjl_edit_jc, "field 'mTkjlEditJc'");
        target.mTkjlEditJc = finder.castView(view, R.id.tkjl_edit_jc, "field 'mTkjlEditJc'");
        view = finder.findRequiredView(source, R.id.tkjl_edit_pjcj, "field 'mTkjlEditPjcj'");
        target.mTkjlEditPjcj = finder.castView(view, R.id.tkjl_edit_pjcj, "field 'mTkjlEditPjcj'");
        view = finder.findRequiredView(source, R.id.tkjl_edit_jsnr, "field 'mTkjlEditJsnr'");
        target.mTkjlEditJsnr = finder.castView(view, R.id.tkjl_edit_jsnr, "field 'mTkjlEditJsnr'");
        view = finder.findRequiredView(source, R.id.tkjl_edit_tkjl, "field 'mTkjlEditTkjl'");
        target.mTkjlEditTkjl = finder.castView(view, R.id.tkjl_edit_tkjl, "field 'mTkjlEditTkjl'");
        // Debouncing matters most here, because each accepted tap that passes validation sends a
        // submit request.
        view = finder.findRequiredView(source, R.id.btn_tj, "field 'mBtnTj' and method 'onClick'");
        target.mBtnTj = finder.castView(view, R.id.btn_tj, "field 'mBtnTj'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Every field assigned in bind is set back to null here, so the activity holds no view
     * references once it is unbound.
     */
    @Override public void unbind(T target) {
        target.mTkjlTextKchj = null;
        target.mTkjlTextXf = null;
        target.mTkjlTextLb = null;
        target.mTkjlTextJs = null;
        target.mTkjlTextTkdd = null;
        target.mTkjlLayoutTkdd = null;
        target.mTkjlTextTksj = null;
        target.mTkjlLayoutTksj = null;
        target.mTkjlEditXscdrs = null;
        target.mTkjlEditXsztrs = null;
        target.mTkjlEditJc = null;
        target.mTkjlEditPjcj = null;
        target.mTkjlEditJsnr = null;
        target.mTkjlEditTkjl = null;
        target.mBtnTj = null;
    }
}
