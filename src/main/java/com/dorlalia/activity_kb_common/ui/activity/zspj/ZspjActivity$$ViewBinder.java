/*
 * Binds five views from the activity_zspj layout onto ZspjActivity's package-visible fields and
 * clears them again on unbind. Each lookup calls findRequiredView, which fails with the quoted
 * field description when the ID is absent. castView then converts the view to the field's declared
 * type. The quoted field names serve only those error messages.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zdyView.view.NoMenuEditText;

public class ZspjActivity$$ViewBinder<T extends ZspjActivity> implements ButterKnife.ViewBinder<T> {
        @Override
        public void bind(final ButterKnife.Finder finder, final T target, Object source) {
                View view;
                // This ListView is the one ZspjActivity later fills through a CourseEvalAdapter.
                view = finder.findRequiredView(source, R.id.list_zspj, "field 'mListZspj'");
                target.mListZspj = finder.castView(view, R.id.list_zspj, "field 'mListZspj'");
                view = finder.findRequiredView(source, R.id.activity_zspj, "field 'mActivityZspj'");
                target.mActivityZspj = finder.castView(view, R.id.activity_zspj, "field 'mActivityZspj'");
                view = finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'");
                target.mLayout404 = finder.castView(view, R.id.layout_404, "field 'mLayout404'");
                view = finder.findRequiredView(source, R.id.zspj_search_text, "field 'mEditZspj'");
                target.mEditZspj = finder.castView(view, R.id.zspj_search_text, "field 'mEditZspj'");
                view = finder.findRequiredView(source, R.id.zspj_search_btn, "field 'mTextZspj'");
                target.mTextZspj = finder.castView(view, R.id.zspj_search_btn, "field 'mTextZspj'");
        }

        @Override
        public void unbind(T target) {
                // Nulling the fields drops the activity's references to the views, so any access
                // after unbind sees null.
                target.mListZspj = null;
                target.mActivityZspj = null;
                target.mLayout404 = null;
                target.mEditZspj = null;
                target.mTextZspj = null;
        }
}
