/*
 * Wires eight widgets of the activity's layout into the matching fields of a BysbActivity and
 * clears them again. bind looks each view up by resource id through the ButterKnife Finder, which
 * fails when a required view is absent, and casts it to the field's type. unbind sets the same
 * eight fields back to null so the target no longer holds the views once it is torn down.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.MyListview;

public class BysbActivity$$ViewBinder<T extends BysbActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The field name passed with each id lets a missing or wrongly typed view be reported
        // against the field it was meant for.
        target.mBysbTextYxb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bysb_text_yxb, "field 'mBysbTextYxb'"), R.id.bysb_text_yxb, "field 'mBysbTextYxb'");
        target.mBysbTextNjzy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bysb_text_njzy, "field 'mBysbTextNjzy'"), R.id.bysb_text_njzy, "field 'mBysbTextNjzy'");
        target.mBysbTextXh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bysb_text_xh, "field 'mBysbTextXh'"), R.id.bysb_text_xh, "field 'mBysbTextXh'");
        target.mBysbTextXm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bysb_text_xm, "field 'mBysbTextXm'"), R.id.bysb_text_xm, "field 'mBysbTextXm'");
        target.mBysbTextSbbb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bysb_text_sbbb, "field 'mBysbTextSbbb'"), R.id.bysb_text_sbbb, "field 'mBysbTextSbbb'");
        target.mBysbTextSbzyfx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.bysb_text_sbzyfx, "field 'mBysbTextSbzyfx'"), R.id.bysb_text_sbzyfx, "field 'mBysbTextSbzyfx'");
        // This list field is the one that BysbActivity later gives a header, a footer and an
        // adapter.
        target.listView = (MyListview) finder.castView((View) finder.findRequiredView(source, R.id.rv_content_list_xfyq, "field 'listView'"), R.id.rv_content_list_xfyq, "field 'listView'");
        target.mBysbCheckXqdcj = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.bysb_check_xqdcj, "field 'mBysbCheckXqdcj'"), R.id.bysb_check_xqdcj, "field 'mBysbCheckXqdcj'");
    }

    @Override
    public void unbind(T target) {
        // Each field that bind assigns is nulled here, in the same order; a field added to bind
        // needs a matching line here.
        target.mBysbTextYxb = null;
        target.mBysbTextNjzy = null;
        target.mBysbTextXh = null;
        target.mBysbTextXm = null;
        target.mBysbTextSbbb = null;
        target.mBysbTextSbzyfx = null;
        target.listView = null;
        target.mBysbCheckXqdcj = null;
    }
}
