/*
 * Implements ButterKnife's ViewBinder for LxxqOption's five annotated view fields. bind finds each
 * required view by id in the source, casts it to its field's type and stores it on the target.
 * unbind nulls all five, so the target drops its view references.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx.option;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class LxxqOption$$ViewBinder<T extends LxxqOption> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mLxxqOptionXm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lxxq_option_xm, "field 'mLxxqOptionXm'"), R.id.lxxq_option_xm, "field 'mLxxqOptionXm'");
        target.mLxxqOptionImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.lxxq_option_image, "field 'mLxxqOptionImage'"), R.id.lxxq_option_image, "field 'mLxxqOptionImage'");
        target.mLxxqOptionBl = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lxxq_option_bl, "field 'mLxxqOptionBl'"), R.id.lxxq_option_bl, "field 'mLxxqOptionBl'");
        target.mLxxqOptionSj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.lxxq_option_sj, "field 'mLxxqOptionSj'"), R.id.lxxq_option_sj, "field 'mLxxqOptionSj'");
        // The source must hold ktlx_option_layout as a LinearLayout, otherwise the cast fails.
        target.mKtlxOptionLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ktlx_option_layout, "field 'mKtlxOptionLayout'"), R.id.ktlx_option_layout, "field 'mKtlxOptionLayout'");
    }

    @Override
    public void unbind(T target) {
        // After unbind these fields are null, so setUiFz or setUibFz would fail until the views
        // are assigned again.
        target.mLxxqOptionXm = null;
        target.mLxxqOptionImage = null;
        target.mLxxqOptionBl = null;
        target.mLxxqOptionSj = null;
        target.mKtlxOptionLayout = null;
    }
}
