/*
 * Binds the activity's layout views into its fields and wires the text_js click to the activity's
 * onClick. bind finds each required view by id, casts it to the field's type and stores it. unbind
 * clears the same nine fields, so the activity stops holding those views.
 */
package com.dorlalia.activity_kb_common.ui.activity.dyn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class DynqTemplateTwoActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.dyn.activity.DynqTemplateTwoActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.layout_relay, "field 'layout_relay'");
		target.layout_relay = finder.castView(view, R.id.layout_relay, "field 'layout_relay'");
		view = finder.findRequiredView(source, R.id.my_layout, "field 'mMyLayout'");
		target.mMyLayout = finder.castView(view, R.id.my_layout, "field 'mMyLayout'");
		view = finder.findRequiredView(source, R.id.text_js, "field 'mTextJs' and method 'onClick'");
		target.mTextJs = finder.castView(view, R.id.text_js, "field 'mTextJs'");
		// A DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on text_js
		// starts one search rather than two overlapping list loads.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick();
			}
		});
		view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = finder.castView(view, R.id.listview, "field 'listview'");
		view = finder.findRequiredView(source, R.id.nodata_img, "field 'nodataImg'");
		target.nodataImg = finder.castView(view, R.id.nodata_img, "field 'nodataImg'");
		view = finder.findRequiredView(source, R.id.nodata_notice, "field 'nodataNotice'");
		target.nodataNotice = finder.castView(view, R.id.nodata_notice, "field 'nodataNotice'");
		view = finder.findRequiredView(source, R.id.scwd_nodata, "field 'nodataPg'");
		target.nodataPg = finder.castView(view, R.id.scwd_nodata, "field 'nodataPg'");
		view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'refreshLayout'");
		target.refreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'refreshLayout'");
		view = finder.findRequiredView(source, R.id.zdy_layout_ywxz, "field 'zdy_layout_ywxz'");
		target.zdy_layout_ywxz = finder.castView(view, R.id.zdy_layout_ywxz, "field 'zdy_layout_ywxz'");
	}

	@Override
	public void unbind(T target) {
		target.layout_relay = null;
		target.mMyLayout = null;
		target.mTextJs = null;
		target.listview = null;
		target.nodataImg = null;
		target.nodataNotice = null;
		target.nodataPg = null;
		target.refreshLayout = null;
		target.zdy_layout_ywxz = null;
	}
}
