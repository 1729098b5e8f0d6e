/*
 * Connects the five view fields of the course-class activity to its layout. bind looks up each id
 * in the source, requires the view to exist and casts it to the field's type. unbind sets the same
 * fields back to null. The activity's ButterKnife.bind call runs bind right after setContentView,
 * so the fields are usable only from that point on.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class AkcxkCkActivity$$ViewBinder<T extends AkcxkCkActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// findRequiredView fails for an id that is absent, naming the quoted field in its message,
		// so a layout lacking any of these ids stops binding at that field.
		View view;
		view = finder.findRequiredView(source, R.id.xkhxk_text_yx1, "field 'mXkhxkTextYx1'");
		target.mXkhxkTextYx1 = finder.castView(view, R.id.xkhxk_text_yx1, "field 'mXkhxkTextYx1'");
		view = finder.findRequiredView(source, R.id.xkhxk_text_yx, "field 'mXkhxkTextYx'");
		target.mXkhxkTextYx = finder.castView(view, R.id.xkhxk_text_yx, "field 'mXkhxkTextYx'");
		view = finder.findRequiredView(source, R.id.xkhxk_layout_yx, "field 'mXkhxkLayoutYx'");
		target.mXkhxkLayoutYx = finder.castView(view, R.id.xkhxk_layout_yx, "field 'mXkhxkLayoutYx'");
		view = finder.findRequiredView(source, R.id.akcxk_list, "field 'mAkcxkList'");
		target.mAkcxkList = finder.castView(view, R.id.akcxk_list, "field 'mAkcxkList'");
		view = finder.findRequiredView(source, R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'");
		target.mActivityAkcxkHome = finder.castView(view, R.id.activity_akcxk_home, "field 'mActivityAkcxkHome'");
	}

	@Override
	public void unbind(T target) {
		target.mXkhxkTextYx1 = null;
		target.mXkhxkTextYx = null;
		target.mXkhxkLayoutYx = null;
		target.mAkcxkList = null;
		target.mActivityAkcxkHome = null;
	}
}
