/*
 * Binds the eleven annotated view fields of RzxqActivity to views in its inflated layout, and
 * releases them again. bind looks up each view id in the source through the ButterKnife finder,
 * casts it to the field's declared type and stores it on the target. unbind sets the same eleven
 * fields back to null. bind must run after the layout is set, because every lookup here is
 * required.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.rz;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

public class RzxqActivity$$ViewBinder<T extends RzxqActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first finds a view by id in the source, failing if it is absent, then casts
   * it to the field's type. The quoted field name only labels the error message. If the layout
   * puts a view of another class at one of these ids, the failure happens here at bind time rather
   * than later in the activity.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.screen_rzxq_text_xh, "field 'mScreenRzxqTextXh'");
    target.mScreenRzxqTextXh = (TextView) finder.castView(view, R.id.screen_rzxq_text_xh, "field 'mScreenRzxqTextXh'");
    view = finder.findRequiredView(source, R.id.screen_rzxq_text_xm, "field 'mScreenRzxqTextXm'");
    target.mScreenRzxqTextXm = (TextView) finder.castView(view, R.id.screen_rzxq_text_xm, "field 'mScreenRzxqTextXm'");
    view = finder.findRequiredView(source, R.id.screen_rzxq_text_rq, "field 'mScreenRzxqTextRq'");
    target.mScreenRzxqTextRq = (TextView) finder.castView(view, R.id.screen_rzxq_text_rq, "field 'mScreenRzxqTextRq'");
    view = finder.findRequiredView(source, R.id.screen_rzxq_text_title, "field 'mScreenRzxqTextTitle'");
    target.mScreenRzxqTextTitle = (TextView) finder.castView(view, R.id.screen_rzxq_text_title, "field 'mScreenRzxqTextTitle'");
    view = finder.findRequiredView(source, R.id.screen_rzxq_text_nr, "field 'mScreenRzxqTextNr'");
    target.mScreenRzxqTextNr = (TextView) finder.castView(view, R.id.screen_rzxq_text_nr, "field 'mScreenRzxqTextNr'");
    // The grid is cast to the custom MyGridView, so the layout must declare that class at this id
    // and not a plain GridView.
    view = finder.findRequiredView(source, R.id.screen_rzxq_text_gridview, "field 'mScreenRzxqTextGridview'");
    target.mScreenRzxqTextGridview = (MyGridView) finder.castView(view, R.id.screen_rzxq_text_gridview, "field 'mScreenRzxqTextGridview'");
    view = finder.findRequiredView(source, R.id.screen_rzxq_text_tj, "field 'mScreenRzxqTextTj'");
    target.mScreenRzxqTextTj = (TextView) finder.castView(view, R.id.screen_rzxq_text_tj, "field 'mScreenRzxqTextTj'");
    view = finder.findRequiredView(source, R.id.screen_rzxq_text_edit, "field 'mScreenRzxqTextEdit'");
    target.mScreenRzxqTextEdit = (EditText) finder.castView(view, R.id.screen_rzxq_text_edit, "field 'mScreenRzxqTextEdit'");
    view = finder.findRequiredView(source, R.id.screen_rzxq_text_edit_layout, "field 'mScreenRzxqTextEditLayout'");
    target.mScreenRzxqTextEditLayout = (LinearLayout) finder.castView(view, R.id.screen_rzxq_text_edit_layout, "field 'mScreenRzxqTextEditLayout'");
    view = finder.findRequiredView(source, R.id.screen_rzxq_text_pynr, "field 'mScreenRzxqTextPynr'");
    target.mScreenRzxqTextPynr = (TextView) finder.castView(view, R.id.screen_rzxq_text_pynr, "field 'mScreenRzxqTextPynr'");
    view = finder.findRequiredView(source, R.id.screen_rzxq_text_pynr_xian, "field 'mScreenRzxqTextPynrXian'");
    target.mScreenRzxqTextPynrXian = (TextView) finder.castView(view, R.id.screen_rzxq_text_pynr_xian, "field 'mScreenRzxqTextPynrXian'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the target keeps no view references
   * afterwards. A field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.mScreenRzxqTextXh = null;
    target.mScreenRzxqTextXm = null;
    target.mScreenRzxqTextRq = null;
    target.mScreenRzxqTextTitle = null;
    target.mScreenRzxqTextNr = null;
    target.mScreenRzxqTextGridview = null;
    target.mScreenRzxqTextTj = null;
    target.mScreenRzxqTextEdit = null;
    target.mScreenRzxqTextEditLayout = null;
    target.mScreenRzxqTextPynr = null;
    target.mScreenRzxqTextPynrXian = null;
  }
}
