/*
 * Connects ten view fields of YzjpyXqActivity to views in a layout and later releases them. bind
 * looks up each id through the finder and stores the cast view in the matching field. unbind sets
 * the same ten fields back to null, so the two methods must change together whenever a bound field
 * is added or removed.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy;

import android.view.View;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * Typed on the activity so it can write straight into that class's package-visible fields; each
 * field name used here must match a field declared there.
 */
public class YzjpyXqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ZSSX.yzjpy.YzjpyXqActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Walks the ids in the same order the fields are declared in the activity, reusing one local
	 * for every lookup; source is the object whose view tree is searched.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails when the id is absent, and the quoted field description is what
		// that failure reports; castView then converts the view to the field's declared type, such
		// as MyGridView for the grid.
		view = finder.findRequiredView(source, R.id.screen_yzjpy_text_xh, "field 'mScreenYzjpyTextXh'");
		target.mScreenYzjpyTextXh = finder.castView(view, R.id.screen_yzjpy_text_xh, "field 'mScreenYzjpyTextXh'");
		view = finder.findRequiredView(source, R.id.screen_yzjpy_text_xm, "field 'mScreenYzjpyTextXm'");
		target.mScreenYzjpyTextXm = finder.castView(view, R.id.screen_yzjpy_text_xm, "field 'mScreenYzjpyTextXm'");
		view = finder.findRequiredView(source, R.id.screen_yzjpy_text_rq, "field 'mScreenYzjpyTextRq'");
		target.mScreenYzjpyTextRq = finder.castView(view, R.id.screen_yzjpy_text_rq, "field 'mScreenYzjpyTextRq'");
		view = finder.findRequiredView(source, R.id.screen_yzjpy_text_title, "field 'mScreenYzjpyTextTitle'");
		target.mScreenYzjpyTextTitle = finder.castView(view, R.id.screen_yzjpy_text_title, "field 'mScreenYzjpyTextTitle'");
		view = finder.findRequiredView(source, R.id.screen_yzjpy_text_nr, "field 'mScreenYzjpyTextNr'");
		target.mScreenYzjpyTextNr = finder.castView(view, R.id.screen_yzjpy_text_nr, "field 'mScreenYzjpyTextNr'");
		view = finder.findRequiredView(source, R.id.screen_yzjpy_text_gridview, "field 'mScreenYzjpyTextGridview'");
		target.mScreenYzjpyTextGridview = finder.castView(view, R.id.screen_yzjpy_text_gridview, "field 'mScreenYzjpyTextGridview'");
		view = finder.findRequiredView(source, R.id.screen_yzjpy_text_pynr_xian, "field 'mScreenYzjpyTextPynrXian'");
		target.mScreenYzjpyTextPynrXian = finder.castView(view, R.id.screen_yzjpy_text_pynr_xian, "field 'mScreenYzjpyTextPynrXian'");
		view = finder.findRequiredView(source, R.id.screen_yzjpy_text_edit, "field 'mScreenYzjpyTextEdit'");
		target.mScreenYzjpyTextEdit = finder.castView(view, R.id.screen_yzjpy_text_edit, "field 'mScreenYzjpyTextEdit'");
		view = finder.findRequiredView(source, R.id.screen_yzjpy_text_edit_layout, "field 'mScreenYzjpyTextEditLayout'");
		target.mScreenYzjpyTextEditLayout = finder.castView(view, R.id.screen_yzjpy_text_edit_layout, "field 'mScreenYzjpyTextEditLayout'");
		view = finder.findRequiredView(source, R.id.screen_yzjpy_text_tj, "field 'mScreenYzjpyTextTj'");
		target.mScreenYzjpyTextTj = finder.castView(view, R.id.screen_yzjpy_text_tj, "field 'mScreenYzjpyTextTj'");
	}

	/**
	 * Clears every field that bind set, so the activity holds no view references after unbinding;
	 * the views themselves are left alone.
	 */
	@Override
	public void unbind(T target) {
		target.mScreenYzjpyTextXh = null;
		target.mScreenYzjpyTextXm = null;
		target.mScreenYzjpyTextRq = null;
		target.mScreenYzjpyTextTitle = null;
		target.mScreenYzjpyTextNr = null;
		target.mScreenYzjpyTextGridview = null;
		target.mScreenYzjpyTextPynrXian = null;
		target.mScreenYzjpyTextEdit = null;
		target.mScreenYzjpyTextEditLayout = null;
		target.mScreenYzjpyTextTj = null;
	}
}
