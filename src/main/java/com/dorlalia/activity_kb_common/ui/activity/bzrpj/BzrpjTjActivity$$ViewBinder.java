/*
 * Butter Knife binder that looks up the list view and root layout of BzrpjTjActivity by id, casts
 * them into the target's fields, and clears both fields again on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.bzrpj;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class BzrpjTjActivity$$ViewBinder<T extends BzrpjTjActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name in its message when the id is absent
        // from the layout.
        view = finder.findRequiredView(source, R.id.bzrpj_list, "field 'mBzrpjList'");
        target.mBzrpjList = (ListView) finder.castView(view, R.id.bzrpj_list, "field 'mBzrpjList'");
        view = finder.findRequiredView(source, R.id.activity_bzrpj, "field 'mActivityBzrpj'");
        target.mActivityBzrpj = (LinearLayout) finder.castView(view, R.id.activity_bzrpj, "field 'mActivityBzrpj'");
    }

    @Override
    public void unbind(T target) {
        target.mBzrpjList = null;
        target.mActivityBzrpj = null;
    }
}
