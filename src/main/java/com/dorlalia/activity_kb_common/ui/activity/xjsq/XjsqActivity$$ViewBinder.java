/*
 * Butter Knife binder for the records activity. `bind` looks up four required views by id and
 * casts each into the matching field of the target. `unbind` clears those same four fields so the
 * activity no longer holds the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.xjsq;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XjsqActivity$$ViewBinder<T extends XjsqActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // `findRequiredView` fails with the quoted field description if the id is absent from the
        // layout. `castView` then converts the view to the field's declared type.
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.layout_404, "field 'layout404'");
        target.layout404 = finder.castView(view, R.id.layout_404, "field 'layout404'");
        view = finder.findRequiredView(source, R.id.list_date, "field 'listDate'");
        target.listDate = finder.castView(view, R.id.list_date, "field 'listDate'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.text = null;
        target.layout404 = null;
        target.listDate = null;
    }
}
