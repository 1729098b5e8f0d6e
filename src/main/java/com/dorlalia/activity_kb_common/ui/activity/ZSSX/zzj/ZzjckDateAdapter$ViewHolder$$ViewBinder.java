/*
 * Connects the four row views of a ZzjckDateAdapter.ViewHolder to an inflated row, and disconnects
 * them again. bind finds each view by id and casts it into the matching holder field, and unbind
 * clears the same four fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzj;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ZzjckDateAdapter$ViewHolder$$ViewBinder<T extends ZzjckDateAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the row layout lacks this id. The quoted field name is what
        // appears in that error, so a layout without the view fails here and not later in getView.
        view = (View) finder.findRequiredView(source, R.id.zzjck_adapter_text_date, "field 'mZzjckAdapterTextDate'");
        target.mZzjckAdapterTextDate = (TextView) finder.castView(view, R.id.zzjck_adapter_text_date, "field 'mZzjckAdapterTextDate'");
        view = (View) finder.findRequiredView(source, R.id.zzjck_adapter_text_name, "field 'mZzjckAdapterTextName'");
        target.mZzjckAdapterTextName = (TextView) finder.castView(view, R.id.zzjck_adapter_text_name, "field 'mZzjckAdapterTextName'");
        view = (View) finder.findRequiredView(source, R.id.zzjck_adapter_text_xsxh, "field 'mZzjckAdapterTextXsxh'");
        target.mZzjckAdapterTextXsxh = (TextView) finder.castView(view, R.id.zzjck_adapter_text_xsxh, "field 'mZzjckAdapterTextXsxh'");
        view = (View) finder.findRequiredView(source, R.id.zzjck_adapter_text_layout, "field 'mZzjckAdapterTextLayout'");
        target.mZzjckAdapterTextLayout = (LinearLayout) finder.castView(view, R.id.zzjck_adapter_text_layout, "field 'mZzjckAdapterTextLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field set in bind means a holder that outlives its row no longer holds
        // references to that row's views.
        target.mZzjckAdapterTextDate = null;
        target.mZzjckAdapterTextName = null;
        target.mZzjckAdapterTextXsxh = null;
        target.mZzjckAdapterTextLayout = null;
    }
}
