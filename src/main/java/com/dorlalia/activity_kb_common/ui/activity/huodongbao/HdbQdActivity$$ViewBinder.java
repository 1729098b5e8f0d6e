/*
 * Connects HdbQdActivity's eight @Bind fields to their views in bind and clears them in unbind.
 * bind looks up each view by id in source through the Finder and casts it to the field's type. The
 * quoted field name is used in the error ButterKnife raises when a required view is missing.
 */
package com.dorlalia.activity_kb_common.ui.activity.huodongbao;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class HdbQdActivity$$ViewBinder<T extends HdbQdActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every view is required, so a layout that lacks any of the eight ids fails here before the
     * activity uses the fields.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.yqd_text, "field 'mYqdText'");
        target.mYqdText = finder.castView(view, R.id.yqd_text, "field 'mYqdText'");
        view = finder.findRequiredView(source, R.id.yqd_hl, "field 'mYqdHl'");
        target.mYqdHl = finder.castView(view, R.id.yqd_hl, "field 'mYqdHl'");
        view = finder.findRequiredView(source, R.id.yqd, "field 'mYqd'");
        target.mYqd = finder.castView(view, R.id.yqd, "field 'mYqd'");
        view = finder.findRequiredView(source, R.id.wqd_text, "field 'mWqdText'");
        target.mWqdText = finder.castView(view, R.id.wqd_text, "field 'mWqdText'");
        view = finder.findRequiredView(source, R.id.wqd_hl, "field 'mWqdHl'");
        target.mWqdHl = finder.castView(view, R.id.wqd_hl, "field 'mWqdHl'");
        view = finder.findRequiredView(source, R.id.wqd, "field 'mWqd'");
        target.mWqd = finder.castView(view, R.id.wqd, "field 'mWqd'");
        view = finder.findRequiredView(source, R.id.tv_center, "field 'mTvCenter'");
        target.mTvCenter = finder.castView(view, R.id.tv_center, "field 'mTvCenter'");
        view = finder.findRequiredView(source, R.id.hdb_fragment_container, "field 'mHdbFragmentContainer'");
        target.mHdbFragmentContainer = finder.castView(view, R.id.hdb_fragment_container, "field 'mHdbFragmentContainer'");
    }

    /**
     * Reached through ButterKnife.unbind in the activity's onDestroy, which drops the view
     * references.
     */
    @Override public void unbind(T target) {
        target.mYqdText = null;
        target.mYqdHl = null;
        target.mYqd = null;
        target.mWqdText = null;
        target.mWqdHl = null;
        target.mWqd = null;
        target.mTvCenter = null;
        target.mHdbFragmentContainer = null;
    }
}
