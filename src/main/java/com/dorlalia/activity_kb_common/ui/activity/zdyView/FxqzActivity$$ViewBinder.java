/*
 * Connects FxqzActivity to its layout through Butter Knife. bind looks up five views by resource
 * id in the source, casts each one to its field's type and stores it in the target, and unbind
 * sets the same five fields back to null. findRequiredView fails, quoting the field name in its
 * message, when an id is not in the layout.
 */
package com.dorlalia.activity_kb_common.ui.activity.zdyView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyEditText;

public class FxqzActivity$$ViewBinder<T extends FxqzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.school_name, "field 'mSchoolName'");
    target.mSchoolName = finder.castView(view, R.id.school_name, "field 'mSchoolName'");
    view = finder.findRequiredView(source, R.id.ll_select, "field 'mLlSelect'");
    target.mLlSelect = finder.castView(view, R.id.ll_select, "field 'mLlSelect'");
    view = finder.findRequiredView(source, R.id.register_one, "field 'mRegisterOne'");
    target.mRegisterOne = finder.castView(view, R.id.register_one, "field 'mRegisterOne'");
    view = finder.findRequiredView(source, R.id.myTextview_image, "field 'mMyTextviewImage'");
    target.mMyTextviewImage = finder.castView(view, R.id.myTextview_image, "field 'mMyTextviewImage'");
    view = finder.findRequiredView(source, R.id.myTextview, "field 'mMyTextview'");
    target.mMyTextview = finder.castView(view, R.id.myTextview, "field 'mMyTextview'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned, so the target keeps no view references after
    // unbinding.
    target.mSchoolName = null;
    target.mLlSelect = null;
    target.mRegisterOne = null;
    target.mMyTextviewImage = null;
    target.mMyTextview = null;
  }
}
