/*
 * Connects an XlbzzjActivity to its inflated layout. bind looks up each view by id in source
 * through the finder, casts it to the field's type and stores it on the target. For four layouts
 * it also attaches a click listener that forwards to target.onClick. unbind is meant to follow
 * bind: it clears the nine view fields, while the listeners already set on the views stay
 * attached.
 */
package com.dorlalia.activity_kb_common.ui.activity.xiaoli;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class XlbzzjActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.xiaoli.XlbzzjActivity> implements ButterKnife.ViewBinder<T> {


    /**
     * Every lookup goes through findRequiredView, so a view missing from the layout stops binding
     * with an error that quotes the description string. A view of the wrong type fails in
     * castView, which gets the same string.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        /**
         * Fields injection
         */
        //定义的View的ID，此处的target为变量名称
        target.mXlbzzjEditBt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.xlbzzj_edit_bt, "field 'mXlbzzjEditBt'"), R.id.xlbzzj_edit_bt, "field 'mXlbzzjEditBt'");
        target.mXlbzzjTextQt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xlbzzj_text_qt, "field 'mXlbzzjTextQt'"), R.id.xlbzzj_text_qt, "field 'mXlbzzjTextQt'");
        // The qt layout is both a field and a click target, so this one lookup result feeds both
        // the cast and the listener.
        View view = (View) finder.findRequiredView(source, R.id.xlbzzj_layout_qt, "field 'mXlbzzjLayoutQt' and method 'onClick'");
        target.mXlbzzjLayoutQt = (LinearLayout) finder.castView(view, R.id.xlbzzj_layout_qt, "field 'mXlbzzjLayoutQt'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mXlbzzjTextKs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xlbzzj_text_ks, "field 'mXlbzzjTextKs'"), R.id.xlbzzj_text_ks, "field 'mXlbzzjTextKs'");
        target.mXlbzzjTextJs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xlbzzj_text_js, "field 'mXlbzzjTextJs'"), R.id.xlbzzj_text_js, "field 'mXlbzzjTextJs'");
        target.mXlbzzjTextTx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.xlbzzj_text_tx, "field 'mXlbzzjTextTx'"), R.id.xlbzzj_text_tx, "field 'mXlbzzjTextTx'");
        view = (View) finder.findRequiredView(source, R.id.xlbzzj_layout_tx, "field 'mXlbzzjLayoutTx' and method 'onClick'");
        target.mXlbzzjLayoutTx = (LinearLayout) finder.castView(view, R.id.xlbzzj_layout_tx, "field 'mXlbzzjLayoutTx'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mActivityXlbzzj = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_xlbzzj, "field 'mActivityXlbzzj'"), R.id.activity_xlbzzj, "field 'mActivityXlbzzj'");
        // The ImageView field is filled from the view with id xlbzzj_image_qt; the activity shows
        // or hides it with the all-day mode.
        target.mXlbzzjImageTx = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.xlbzzj_image_qt, "field 'mXlbzzjImageTx'"), R.id.xlbzzj_image_qt, "field 'mXlbzzjImageTx'");
        //定义的点击事件，此处的target为变量名称
        view = (View) finder.findRequiredView(source, R.id.xlbzzj_layout_ks, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.xlbzzj_layout_js, "method 'onClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }
    /**
     * Only the references are cleared, so the activity no longer holds these views; reading any of
     * the fields after this gives null.
     */
    @Override
    public void unbind(final T target) {

        target.mXlbzzjEditBt = null;
        target.mXlbzzjTextQt = null;
        target.mXlbzzjLayoutQt = null;
        target.mXlbzzjTextKs = null;
        target.mXlbzzjTextJs = null;
        target.mXlbzzjTextTx = null;
        target.mXlbzzjLayoutTx = null;
        target.mActivityXlbzzj = null;
        target.mXlbzzjImageTx = null;

    }
}
