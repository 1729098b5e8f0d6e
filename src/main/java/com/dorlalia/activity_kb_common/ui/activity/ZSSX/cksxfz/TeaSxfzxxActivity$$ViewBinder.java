/*
 * Binds the nine annotated view fields of TeaSxfzxxActivity to views in its layout and clears them
 * again. bind looks up each view by id in source, casts it to the field's type and stores it on
 * the target. The year image and the year layout also get click listeners that forward to the
 * target's onClick. unbind nulls the same fields, so after it the target no longer holds its
 * views.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.cksxfz;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.view.PickerScrollView;

/**
 * Typed on T so one binder serves TeaSxfzxxActivity and any subclass of it.
 */
public class TeaSxfzxxActivity$$ViewBinder<T extends TeaSxfzxxActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local holds each looked-up view in turn until it is cast into its field.
		View view;
		// findRequiredView fails with an error naming the quoted field when the id is absent from
		// the layout, and castView fails when the view is not the field's type, so a layout change
		// breaks binding at once.
		view = finder.findRequiredView(source, R.id.screen_sxfzxx_xn_text, "field 'mScreenSxfzxxXnText'");
		target.mScreenSxfzxxXnText = finder.castView(view, R.id.screen_sxfzxx_xn_text, "field 'mScreenSxfzxxXnText'");
		view = finder.findRequiredView(source, R.id.screen_sxfzxx_xn_image, "field 'mScreenSxfzxxXnImage' and method 'onClick'");
		target.mScreenSxfzxxXnImage = finder.castView(view, R.id.screen_sxfzxx_xn_image, "field 'mScreenSxfzxxXnImage'");
		// The debouncing listener drops rapid repeat clicks and passes the clicked view on, so
		// onClick can switch on its id.
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.onClick(v);
					}
				});
		// Same forwarding as for the image: both ids reach the one onClick, which decides by id.
		view = finder.findRequiredView(source, R.id.screen_sxfzxx_xn_layout, "field 'mScreenSxfzxxXnLayout' and method 'onClick'");
		target.mScreenSxfzxxXnLayout = finder.castView(view, R.id.screen_sxfzxx_xn_layout, "field 'mScreenSxfzxxXnLayout'");
		view.setOnClickListener(
				new DebouncingOnClickListener() {
					@Override
					public void doClick(View v) {
						target.onClick(v);
					}
				});
		view = finder.findRequiredView(source, R.id.screen_sxfzxx_list, "field 'mScreenSxfzxxList'");
		target.mScreenSxfzxxList = finder.castView(view, R.id.screen_sxfzxx_list, "field 'mScreenSxfzxxList'");
		view = finder.findRequiredView(source, R.id.activity_sxfzxx_layout, "field 'mActivitySxfzxxLayout'");
		target.mActivitySxfzxxLayout = finder.castView(view, R.id.activity_sxfzxx_layout, "field 'mActivitySxfzxxLayout'");
		view = finder.findRequiredView(source, R.id.pickerscrlllview, "field 'mPickerscrlllview'");
		target.mPickerscrlllview = finder.castView(view, R.id.pickerscrlllview, "field 'mPickerscrlllview'");
		view = finder.findRequiredView(source, R.id.picker_yes, "field 'mPickerYes'");
		target.mPickerYes = finder.castView(view, R.id.picker_yes, "field 'mPickerYes'");
		view = finder.findRequiredView(source, R.id.picker_rel, "field 'mPickerRel'");
		target.mPickerRel = finder.castView(view, R.id.picker_rel, "field 'mPickerRel'");
		view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
		target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
	}

	/**
	 * Nulls the nine fields set in bind; the listeners already attached to the views stay on them.
	 */
	@Override
	public void unbind(T target) {
		target.mScreenSxfzxxXnText = null;
		target.mScreenSxfzxxXnImage = null;
		target.mScreenSxfzxxXnLayout = null;
		target.mScreenSxfzxxList = null;
		target.mActivitySxfzxxLayout = null;
		target.mPickerscrlllview = null;
		target.mPickerYes = null;
		target.mPickerRel = null;
		target.mScreen404Image = null;
	}
}
