/*
 * Copies views from the layout into DxqzByJsActivity's @Bind fields when ButterKnife.bind(this)
 * runs in its onCreate, and clears them again on unbind. bind looks up each id with
 * findRequiredView, which fails with the quoted field name if the layout lacks that id, then casts
 * the view to the field's declared type. unbind sets the same six fields back to null so the
 * activity no longer holds its views.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

public class DxqzByJsActivity$$ViewBinder<T extends DxqzByJsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair reuses the local view: look up the id, then cast and store it; the quoted
        // description only appears in the error message.
        view = finder.findRequiredView(source, R.id.school_name, "field 'schoolName'");
        target.schoolName = finder.castView(view, R.id.school_name, "field 'schoolName'");
        view = finder.findRequiredView(source, R.id.screen_regist_text_btn_qx, "field 'screenRegistTextBtnQx'");
        target.screenRegistTextBtnQx = finder.castView(view, R.id.screen_regist_text_btn_qx, "field 'screenRegistTextBtnQx'");
        view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
        target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
        view = finder.findRequiredView(source, R.id.register_one, "field 'registerOne'");
        target.registerOne = finder.castView(view, R.id.register_one, "field 'registerOne'");
        view = finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'");
        target.myTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'myTextviewImage'");
        view = finder.findRequiredView(source, R.id.myTextview, "field 'myTextview'");
        target.myTextview = finder.castView(view, R.id.myTextview, "field 'myTextview'");
    }

    @Override
    public void unbind(T target) {
        // Nulls the fields in the same order as bind; any field added to bind needs a matching
        // line here.
        target.schoolName = null;
        target.screenRegistTextBtnQx = null;
        target.llSelect = null;
        target.registerOne = null;
        target.myTextviewImage = null;
        target.myTextview = null;
    }
}
