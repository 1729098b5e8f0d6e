/*
 * Binds the six views of one ZzjpyDateAdapter row to the matching ViewHolder fields, and clears
 * them again. ButterKnife.bind calls bind with the row view as source. Each view is looked up by
 * its resource id and cast to the field's declared type. unbind sets every field back to null, so
 * the holder no longer points at the row's views.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzjpy;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ZzjpyDateAdapter$ViewHolder$$ViewBinder<T extends ZzjpyDateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required. If an id is missing from the row layout, findRequiredView fails
     * with the quoted field name in its message instead of leaving the field null. The six
     * find-and-cast pairs run one per field, and each pair reuses the local view variable.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.zzjpy_adapter_text_date_start, "field 'mZzjpyAdapterTextDateStart'");
        target.mZzjpyAdapterTextDateStart = finder.castView(view, R.id.zzjpy_adapter_text_date_start, "field 'mZzjpyAdapterTextDateStart'");
        view = finder.findRequiredView(source, R.id.zzjpy_adapter_text_date_end, "field 'mZzjpyAdapterTextDateEnd'");
        target.mZzjpyAdapterTextDateEnd = finder.castView(view, R.id.zzjpy_adapter_text_date_end, "field 'mZzjpyAdapterTextDateEnd'");
        view = finder.findRequiredView(source, R.id.zzjpy_adapter_text_date_layout, "field 'mZzjpyAdapterTextDateLayout'");
        target.mZzjpyAdapterTextDateLayout = finder.castView(view, R.id.zzjpy_adapter_text_date_layout, "field 'mZzjpyAdapterTextDateLayout'");
        view = finder.findRequiredView(source, R.id.zzjpy_adapter_text_name, "field 'mZzjpyAdapterTextName'");
        target.mZzjpyAdapterTextName = finder.castView(view, R.id.zzjpy_adapter_text_name, "field 'mZzjpyAdapterTextName'");
        view = finder.findRequiredView(source, R.id.zzjpy_adapter_text_xsxh, "field 'mZzjpyAdapterTextXsxh'");
        target.mZzjpyAdapterTextXsxh = finder.castView(view, R.id.zzjpy_adapter_text_xsxh, "field 'mZzjpyAdapterTextXsxh'");
        view = finder.findRequiredView(source, R.id.zzjpy_adapter_text_xmxh_layout, "field 'mZzjpyAdapterTextXmxhLayout'");
        target.mZzjpyAdapterTextXmxhLayout = finder.castView(view, R.id.zzjpy_adapter_text_xmxh_layout, "field 'mZzjpyAdapterTextXmxhLayout'");
    }

    /**
     * Clears exactly the six fields that bind set. It leaves listeners and text already applied to
     * those views untouched.
     */
    @Override public void unbind(T target) {
        target.mZzjpyAdapterTextDateStart = null;
        target.mZzjpyAdapterTextDateEnd = null;
        target.mZzjpyAdapterTextDateLayout = null;
        target.mZzjpyAdapterTextName = null;
        target.mZzjpyAdapterTextXsxh = null;
        target.mZzjpyAdapterTextXmxhLayout = null;
    }
}
