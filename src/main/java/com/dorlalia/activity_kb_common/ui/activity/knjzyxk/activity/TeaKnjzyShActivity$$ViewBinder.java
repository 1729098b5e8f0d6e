/*
 * Connects TeaKnjzyShActivity's annotated fields to the views in its inflated layout and routes
 * their clicks back to it. bind looks up each id through the Finder, casts the view to the field's
 * declared type and stores it on the target. Seven row layouts and login_tv also get a click
 * listener, and all eight listeners call the single onViewClicked, which tells them apart by view
 * id. unbind clears the same nineteen fields. bind has to run after the layout is in place,
 * because every lookup is a required one.
 */
package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class TeaKnjzyShActivity$$ViewBinder<T extends TeaKnjzyShActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception quoting the description string when the id is
        // missing from the source, and castView throws when the view is not of the field's type,
        // so a layout change that drops or retypes a view fails here at bind time rather than
        // later.
        target.kxcc = finder.castView((View) finder.findRequiredView(source, R.id.kxcc, "field 'kxcc'"), R.id.kxcc, "field 'kxcc'");
        // The view is kept in a local because it serves both the field and the click listener,
        // which is why its description names the method as well.
        View kxccLay = (View) finder.findRequiredView(source, R.id.kxcc_lay, "field 'kxccLay' and method 'onViewClicked'");
        target.kxccLay = finder.castView(kxccLay, R.id.kxcc_lay, "field 'kxccLay'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a fast double tap on a row calls onViewClicked only once.
        kxccLay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it; every listener passes
                // the clicked view through unchanged, which means onViewClicked must switch on
                // v.getId() to know which row was tapped.
                target.onViewClicked(v);
            }
        });
        target.nj = finder.castView((View) finder.findRequiredView(source, R.id.nj, "field 'nj'"), R.id.nj, "field 'nj'");
        View njLay = (View) finder.findRequiredView(source, R.id.nj_lay, "field 'njLay' and method 'onViewClicked'");
        target.njLay = finder.castView(njLay, R.id.nj_lay, "field 'njLay'");
        njLay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.yx = finder.castView((View) finder.findRequiredView(source, R.id.yx, "field 'yx'"), R.id.yx, "field 'yx'");
        View yxLay = (View) finder.findRequiredView(source, R.id.yx_lay, "field 'yxLay' and method 'onViewClicked'");
        target.yxLay = finder.castView(yxLay, R.id.yx_lay, "field 'yxLay'");
        yxLay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.zy = finder.castView((View) finder.findRequiredView(source, R.id.zy, "field 'zy'"), R.id.zy, "field 'zy'");
        View zyLay = (View) finder.findRequiredView(source, R.id.zy_lay, "field 'zyLay' and method 'onViewClicked'");
        target.zyLay = finder.castView(zyLay, R.id.zy_lay, "field 'zyLay'");
        zyLay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.cddw = finder.castView((View) finder.findRequiredView(source, R.id.cddw, "field 'cddw'"), R.id.cddw, "field 'cddw'");
        View cddwLay = (View) finder.findRequiredView(source, R.id.cddw_lay, "field 'cddwLay' and method 'onViewClicked'");
        target.cddwLay = finder.castView(cddwLay, R.id.cddw_lay, "field 'cddwLay'");
        cddwLay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.kclb = finder.castView((View) finder.findRequiredView(source, R.id.kclb, "field 'kclb'"), R.id.kclb, "field 'kclb'");
        View kclbLay = (View) finder.findRequiredView(source, R.id.kclb_lay, "field 'kclbLay' and method 'onViewClicked'");
        target.kclbLay = finder.castView(kclbLay, R.id.kclb_lay, "field 'kclbLay'");
        kclbLay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.kclb2 = finder.castView((View) finder.findRequiredView(source, R.id.kclb2, "field 'kclb2'"), R.id.kclb2, "field 'kclb2'");
        View kclb2Lay = (View) finder.findRequiredView(source, R.id.kclb2_lay, "field 'kclb2Lay' and method 'onViewClicked'");
        target.kclb2Lay = finder.castView(kclb2Lay, R.id.kclb2_lay, "field 'kclb2Lay'");
        kclb2Lay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // login_tv has no separate label field: the clickable view is itself the field, and in the
        // activity its click starts the course query.
        View loginTv = (View) finder.findRequiredView(source, R.id.login_tv, "field 'loginTv' and method 'onViewClicked'");
        target.loginTv = finder.castView(loginTv, R.id.login_tv, "field 'loginTv'");
        loginTv.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The popup title, option list and popup container get no listeners here; the activity
        // fills and shows them itself.
        target.thsm = finder.castView((View) finder.findRequiredView(source, R.id.thsm, "field 'thsm'"), R.id.thsm, "field 'thsm'");
        target.thsmnr = finder.castView((View) finder.findRequiredView(source, R.id.thsmnr, "field 'thsmnr'"), R.id.thsmnr, "field 'thsmnr'");
        target.screenTuihuiPopup = finder.castView((View) finder.findRequiredView(source, R.id.screen_tuihui_popup, "field 'screenTuihuiPopup'"), R.id.screen_tuihui_popup, "field 'screenTuihuiPopup'");
        target.rootView = finder.castView((View) finder.findRequiredView(source, R.id.rootView, "field 'rootView'"), R.id.rootView, "field 'rootView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the activity's references to the view tree, while the click
        // listeners set in bind stay attached to the views themselves.
        target.kxcc = null;
        target.kxccLay = null;
        target.nj = null;
        target.njLay = null;
        target.yx = null;
        target.yxLay = null;
        target.zy = null;
        target.zyLay = null;
        target.cddw = null;
        target.cddwLay = null;
        target.kclb = null;
        target.kclbLay = null;
        target.kclb2 = null;
        target.kclb2Lay = null;
        target.loginTv = null;
        target.thsm = null;
        target.thsmnr = null;
        target.screenTuihuiPopup = null;
        target.rootView = null;
    }
}
