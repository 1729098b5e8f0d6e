/*
 * Binds the four views that DszylbActivity marks with @Bind. bind() looks up each required view by
 * resource id in the source through the ButterKnife finder and casts it into the matching field.
 * The quoted field name goes into the finder's error when a view is missing. unbind() sets the
 * same four fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class DszylbActivity$$ViewBinder<T extends DszylbActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        T t = target;
        View view;
        view = (View) finder.findRequiredView(source, R.id.dszylb_list, "field 'mDszylbList'");
        t.mDszylbList = finder.castView(view,R.id.dszylb_list, "field 'mDszylbList'");
        view = (View) finder.findRequiredView(source, R.id.nodata_img, "field 'mNodataImg'");
        t.mNodataImg = finder.castView(view,R.id.nodata_img, "field 'mNodataImg'");
        view = (View) finder.findRequiredView(source, R.id.nodata_notice, "field 'mNodataNotice'");
        t.mNodataNotice = finder.castView(view,R.id.nodata_notice, "field 'mNodataNotice'");
        view = (View) finder.findRequiredView(source, R.id.dszylb_404, "field 'mDszylb404'");
        t.mDszylb404 = finder.castView(view,R.id.dszylb_404, "field 'mDszylb404'");
    }

    @Override
    public void unbind(T target) {
        target.mDszylbList = null;
        target.mNodataImg = null;
        target.mNodataNotice = null;
        target.mDszylb404 = null;
    }
}
