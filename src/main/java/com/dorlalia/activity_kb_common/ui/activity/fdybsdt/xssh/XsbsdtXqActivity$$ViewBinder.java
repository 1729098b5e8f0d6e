/*
 * Fills the activity's four view fields by looking each id up in the given source.
 * findRequiredView requires the view to be present, and castView converts it to the field's type.
 * unbind sets the same four fields back to null so the activity stops holding those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XsbsdtXqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.fdybsdt.xssh.XsbsdtXqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'");
        target.myTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'myTextviewImage'");
        view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
        target.mMyTextview = finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
        view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
        target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
        view = finder.findRequiredView(source, R.id.my_layout, "field 'myLayout'");
        target.myLayout = finder.castView(view, R.id.my_layout, "field 'myLayout'");
    }

    /**
     * Each field assigned in bind is cleared here; a field added to one method needs the matching
     * line in the other.
     */
    @Override
    public void unbind(T target) {
        target.myTextviewImage = null;
        target.mMyTextview = null;
        target.layout404 = null;
        target.myLayout = null;
    }
}
