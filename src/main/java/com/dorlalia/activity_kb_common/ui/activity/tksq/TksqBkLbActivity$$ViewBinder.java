/*
 * Binds TksqBkLbActivity's no-data image, notice, panel and list view to the inflated layout by
 * id. bind has no click handlers, and unbind clears the four fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.tksq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class TksqBkLbActivity$$ViewBinder<T extends TksqBkLbActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup throws when the id is missing, and castView throws on a type
        // mismatch. The quoted field name goes into that error.
        target.nodataImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.nodata_img, "field 'nodataImg'"), R.id.nodata_img, "field 'nodataImg'");
        target.nodataNotice = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.nodata_notice, "field 'nodataNotice'"), R.id.nodata_notice, "field 'nodataNotice'");
        target.scwdNodata = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.scwd_nodata, "field 'scwdNodata'"), R.id.scwd_nodata, "field 'scwdNodata'");
        target.tksqListLb = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.tksq_list_lb, "field 'tksqListLb'"), R.id.tksq_list_lb, "field 'tksqListLb'");
    }

    @Override
    public void unbind(T target) {
        // After unbind, the activity holds no references to these views.
        target.nodataImg = null;
        target.nodataNotice = null;
        target.scwdNodata = null;
        target.tksqListLb = null;
    }
}
