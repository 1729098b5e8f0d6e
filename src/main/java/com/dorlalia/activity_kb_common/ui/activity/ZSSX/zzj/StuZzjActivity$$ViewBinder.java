/*
 * Binds the two buttons btn_ckzzj and btn_tjzzj of StuZzjActivity to its onClick through
 * ButterKnife's DebouncingOnClickListener, which ignores a click that follows another too closely;
 * unbind has nothing to release.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class StuZzjActivity$$ViewBinder<T extends StuZzjActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the view is missing, and the quoted text names this binding
        // in that error.
        view = finder.findRequiredView(source, R.id.btn_ckzzj, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_tjzzj, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
    }
}
