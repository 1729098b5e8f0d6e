/*
 * Binds seven views of the letter-indexed list screen into the activity's fields: the list, the
 * empty-state image and container, the index bar, its centre letter, the search box and the search
 * bar. Each lookup is followed by a cast to the declared widget type, and unbind sets the same
 * seven fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.FancyIndexer;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

public class ZmjsActivity$$ViewBinder<T extends ZmjsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks the id, and castView throws if the view isn't of
    // the field's type. The quoted field name appears in either error message, so renaming a field
    // means updating both strings.
    view = finder.findRequiredView(source, R.id.register_one, "field 'mRegisterOne'");
    target.mRegisterOne = (ListView) finder.castView(view, R.id.register_one, "field 'mRegisterOne'");
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'mMyTextviewImage'");
    target.mMyTextviewImage = (ImageView) finder.castView(view, R.id.myTextview_image, "field 'mMyTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = (LinearLayout) finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
    view = finder.findRequiredView(source, R.id.screen_regist_FancyIndexer, "field 'mScreenRegistFancyIndexer'");
    target.mScreenRegistFancyIndexer = (FancyIndexer) finder.castView(view, R.id.screen_regist_FancyIndexer, "field 'mScreenRegistFancyIndexer'");
    view = finder.findRequiredView(source, R.id.screen_regist_index_center, "field 'mScreenRegistIndexCenter'");
    target.mScreenRegistIndexCenter = (TextView) finder.castView(view, R.id.screen_regist_index_center, "field 'mScreenRegistIndexCenter'");
    view = finder.findRequiredView(source, R.id.school_name, "field 'mSchoolName'");
    target.mSchoolName = (MyEditText) finder.castView(view, R.id.school_name, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = (LinearLayout) finder.castView(view, R.id.ll_select, "field 'mLlSelect'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field that bind set, so the activity no longer holds views from the discarded
    // layout.
    target.mRegisterOne = null;
    target.mMyTextviewImage = null;
    target.mMyTextview = null;
    target.mScreenRegistFancyIndexer = null;
    target.mScreenRegistIndexCenter = null;
    target.mSchoolName = null;
    target.mLlSelect = null;
  }
}
