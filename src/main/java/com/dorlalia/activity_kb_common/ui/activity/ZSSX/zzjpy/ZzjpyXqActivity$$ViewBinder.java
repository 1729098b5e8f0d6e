/*
 * Binds ten views of the ZzjpyXqActivity layout to that activity's fields, and clears them again.
 * ButterKnife calls bind with the activity as target and source, after the activity has set its
 * content view. Each field is found by resource id and cast to its declared type. These include
 * the MyGridView that shows the attachment images, the EditText holding the text to submit, and
 * the TextView that acts as the submit button. unbind nulls all ten fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.zzjpy;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.new_view.MyGridView;

public class ZzjpyXqActivity$$ViewBinder<T extends ZzjpyXqActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Every view is required. A missing id aborts binding with an error naming the field, so the
     * activity can use all ten fields right after ButterKnife.bind returns. The order of the pairs
     * does not matter, since each one writes a different field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.screen_zzjpy_text_xh, "field 'mScreenZzjpyTextXh'");
        target.mScreenZzjpyTextXh = finder.castView(view, R.id.screen_zzjpy_text_xh, "field 'mScreenZzjpyTextXh'");
        view = finder.findRequiredView(source, R.id.screen_zzjpy_text_xm, "field 'mScreenZzjpyTextXm'");
        target.mScreenZzjpyTextXm = finder.castView(view, R.id.screen_zzjpy_text_xm, "field 'mScreenZzjpyTextXm'");
        view = finder.findRequiredView(source, R.id.screen_zzjpy_text_rq, "field 'mScreenZzjpyTextRq'");
        target.mScreenZzjpyTextRq = finder.castView(view, R.id.screen_zzjpy_text_rq, "field 'mScreenZzjpyTextRq'");
        view = finder.findRequiredView(source, R.id.screen_zzjpy_text_title, "field 'mScreenZzjpyTextTitle'");
        target.mScreenZzjpyTextTitle = finder.castView(view, R.id.screen_zzjpy_text_title, "field 'mScreenZzjpyTextTitle'");
        view = finder.findRequiredView(source, R.id.screen_zzjpy_text_nr, "field 'mScreenZzjpyTextNr'");
        target.mScreenZzjpyTextNr = finder.castView(view, R.id.screen_zzjpy_text_nr, "field 'mScreenZzjpyTextNr'");
        view = finder.findRequiredView(source, R.id.screen_zzjpy_text_gridview, "field 'mScreenZzjpyTextGridview'");
        target.mScreenZzjpyTextGridview = finder.castView(view, R.id.screen_zzjpy_text_gridview, "field 'mScreenZzjpyTextGridview'");
        view = finder.findRequiredView(source, R.id.screen_zzjpy_text_pynr_xian, "field 'mScreenZzjpyTextPynrXian'");
        target.mScreenZzjpyTextPynrXian = finder.castView(view, R.id.screen_zzjpy_text_pynr_xian, "field 'mScreenZzjpyTextPynrXian'");
        view = finder.findRequiredView(source, R.id.screen_zzjpy_text_edit, "field 'mScreenZzjpyTextEdit'");
        target.mScreenZzjpyTextEdit = finder.castView(view, R.id.screen_zzjpy_text_edit, "field 'mScreenZzjpyTextEdit'");
        view = finder.findRequiredView(source, R.id.screen_zzjpy_text_edit_layout, "field 'mScreenZzjpyTextEditLayout'");
        target.mScreenZzjpyTextEditLayout = finder.castView(view, R.id.screen_zzjpy_text_edit_layout, "field 'mScreenZzjpyTextEditLayout'");
        view = finder.findRequiredView(source, R.id.screen_zzjpy_text_tj, "field 'mScreenZzjpyTextTj'");
        target.mScreenZzjpyTextTj = finder.castView(view, R.id.screen_zzjpy_text_tj, "field 'mScreenZzjpyTextTj'");
    }

    /**
     * Drops only the view references. Listeners and adapters set on those views stay in place.
     */
    @Override public void unbind(T target) {
        target.mScreenZzjpyTextXh = null;
        target.mScreenZzjpyTextXm = null;
        target.mScreenZzjpyTextRq = null;
        target.mScreenZzjpyTextTitle = null;
        target.mScreenZzjpyTextNr = null;
        target.mScreenZzjpyTextGridview = null;
        target.mScreenZzjpyTextPynrXian = null;
        target.mScreenZzjpyTextEdit = null;
        target.mScreenZzjpyTextEditLayout = null;
        target.mScreenZzjpyTextTj = null;
    }
}
