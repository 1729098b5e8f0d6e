/*
 * Links the three text views of a DjAdapter row (name, content and state) into its ViewHolder by
 * resource id through ButterKnife, and clears them on unbind. A missing id makes findRequiredView
 * fail.
 */
package com.dorlalia.activity_kb_common.ui.activity.wjdc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class DjAdapter$ViewHolder$$ViewBinder<T extends DjAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.dj_text_xm, "field 'dj_text_xm'");
        target.dj_text_xm = finder.castView(view, R.id.dj_text_xm, "field 'dj_text_xm'");
        view = finder.findRequiredView(source, R.id.dj_text_nr, "field 'dj_text_nr'");
        target.dj_text_nr = finder.castView(view, R.id.dj_text_nr, "field 'dj_text_nr'");
        view = finder.findRequiredView(source, R.id.dj_text_zt, "field 'dj_text_zt'");
        target.dj_text_zt = finder.castView(view, R.id.dj_text_zt, "field 'dj_text_zt'");
    }

    /**
     * Sets each field back to null, so any use of the holder after this needs a fresh bind.
     */
    @Override public void unbind(T target) {
        target.dj_text_xm = null;
        target.dj_text_nr = null;
        target.dj_text_zt = null;
    }
}
