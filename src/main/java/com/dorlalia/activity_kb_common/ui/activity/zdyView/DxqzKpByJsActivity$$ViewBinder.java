/*
 * Generated ButterKnife binder that fills DxqzKpByJsActivity's seven @Bind fields from its layout
 * and clears them on unbind. bind resolves each id with findRequiredView, which fails naming the
 * field if the layout lacks it, then castView casts the view to the field's type. Compared with
 * the list screen's binder, it binds a scroll view and a grid container instead of a ListView.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

public class DxqzKpByJsActivity$$ViewBinder<T extends DxqzKpByJsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.school_name, "field 'schoolName'");
        target.schoolName = finder.castView(view, R.id.school_name, "field 'schoolName'");
        view = finder.findRequiredView(source, R.id.screen_regist_text_btn_qx, "field 'screenRegistTextBtnQx'");
        target.screenRegistTextBtnQx = finder.castView(view, R.id.screen_regist_text_btn_qx, "field 'screenRegistTextBtnQx'");
        view = finder.findRequiredView(source, R.id.ll_select, "field 'llSelect'");
        target.llSelect = finder.castView(view, R.id.ll_select, "field 'llSelect'");
        view = finder.findRequiredView(source, R.id.myTextview_image, "field 'myTextviewImage'");
        target.myTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'myTextviewImage'");
        view = finder.findRequiredView(source, R.id.myTextview, "field 'myTextview'");
        target.myTextview = finder.castView(view, R.id.myTextview, "field 'myTextview'");
        // mScrollDate and mLayoutDate are the scroll view and the container that renderOptions
        // fills with rows of option cells.
        view = finder.findRequiredView(source, R.id.daqzdg_scroll_date, "field 'mScrollDate'");
        target.mScrollDate = finder.castView(view, R.id.daqzdg_scroll_date, "field 'mScrollDate'");
        view = finder.findRequiredView(source, R.id.dxkp_layout_date, "field 'mLayoutDate'");
        target.mLayoutDate = finder.castView(view, R.id.dxkp_layout_date, "field 'mLayoutDate'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here so the activity stops referencing its views.
        target.schoolName = null;
        target.screenRegistTextBtnQx = null;
        target.llSelect = null;
        target.myTextviewImage = null;
        target.myTextview = null;
        target.mScrollDate = null;
        target.mLayoutDate = null;
    }
}
