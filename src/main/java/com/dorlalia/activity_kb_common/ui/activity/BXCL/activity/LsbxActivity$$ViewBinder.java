/*
 * Binds four views of the LsbxActivity layout to that activity's fields by id, and clears them
 * again. bind looks up each view in source as a required view and casts it to the field's type,
 * passing the field name for the finder's messages. unbind nulls the same four fields so the
 * activity stops holding them.
 */
package com.dorlalia.activity_kb_common.ui.activity.BXCL.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;

public class LsbxActivity$$ViewBinder<T extends LsbxActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each id is passed twice, once to find the view and once to cast it, so a missing id or a
        // wrong widget type surfaces when bind runs.
        target.mPullDownView = (PullDownView) finder.castView((View) finder.findRequiredView(source, R.id.lsbx_list, "field 'mPullDownView'"), R.id.lsbx_list, "field 'mPullDownView'");
        target.mActivityWdbx = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_lsbx, "field 'mActivityWdbx'"), R.id.activity_lsbx, "field 'mActivityWdbx'");
        target.mImageWai = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image_wai, "field 'mImageWai'"), R.id.image_wai, "field 'mImageWai'");
        target.mLayout404 = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'"), R.id.layout_404, "field 'mLayout404'");
    }

    @Override
    public void unbind(T target) {
        target.mPullDownView = null;
        target.mActivityWdbx = null;
        target.mImageWai = null;
        target.mLayout404 = null;
    }
}
