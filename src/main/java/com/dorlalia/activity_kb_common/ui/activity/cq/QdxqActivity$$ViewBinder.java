/*
 * Connects the seven annotated view fields of QdxqActivity to the views in its layout and releases
 * them again. bind must run after the content view is set, since each lookup searches the given
 * source; unbind nulls the same fields so the views can be collected.
 */
package com.dorlalia.activity_kb_common.ui.activity.cq;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

public class QdxqActivity$$ViewBinder<T extends QdxqActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws an exception naming the field when the id is absent from the
        // layout, and castView throws when the found view is not the field's type, so a layout
        // change shows up at bind time rather than as a later null.
        target.image = finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
        target.text = finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'text'"), R.id.text, "field 'text'");
        target.layout404 = finder.castView((View) finder.findRequiredView(source, R.id.layout_404, "field 'layout404'"), R.id.layout_404, "field 'layout404'");
        target.schoolName = finder.castView((View) finder.findRequiredView(source, R.id.school_name, "field 'schoolName'"), R.id.school_name, "field 'schoolName'");
        target.screenRegistTextBtnQx = finder.castView((View) finder.findRequiredView(source, R.id.screen_regist_text_btn_qx, "field 'screenRegistTextBtnQx'"), R.id.screen_regist_text_btn_qx, "field 'screenRegistTextBtnQx'");
        target.llSelect = finder.castView((View) finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'"), R.id.ll_select, "field 'llSelect'");
        target.qdxqListDate = finder.castView((View) finder.findRequiredView(source, R.id.qdxq_list_date, "field 'qdxqListDate'"), R.id.qdxq_list_date, "field 'qdxqListDate'");
    }

    @Override
    public void unbind(T target) {
        target.image = null;
        target.text = null;
        target.layout404 = null;
        target.schoolName = null;
        target.screenRegistTextBtnQx = null;
        target.llSelect = null;
        target.qdxqListDate = null;
    }
}
