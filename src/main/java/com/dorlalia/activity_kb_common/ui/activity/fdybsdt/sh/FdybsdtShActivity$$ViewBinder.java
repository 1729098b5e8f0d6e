/*
 * Connects the views of the review-centre layout to the fields of FdybsdtShActivity and routes
 * taps on ten of them to the activity's single onClick method. It is invoked through
 * ButterKnife.bind, which the activity calls right after setContentView. bind looks up each view
 * by id through the Finder, casts it to the field's declared type and stores it on the target.
 * unbind later sets the same thirty fields back to null. Every clickable view uses one pattern: a
 * debouncing listener forwards the tapped View to target.onClick, which then branches on the view
 * id.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;

/**
 * Generic over T so the same binder serves the activity or any subclass of it; every field it
 * writes is package-visible on FdybsdtShActivity, which is why the binder sits in the same
 * package.
 */
public class FdybsdtShActivity$$ViewBinder<T extends FdybsdtShActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each step is a lookup-then-cast pair. The description string passed with each call only
     * feeds the exception ButterKnife raises when the id is absent from the layout or the view has
     * another type, so a missing view fails bind at once instead of leaving a null field for
     * later.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener call below attaches to
        // the view found just before it.
        View view;
        // findRequiredView searches the source object, here the activity itself, for the id.
        view = finder.findRequiredView(source, R.id.fadbsdt_text_heart_time, "field 'mFadbsdtTextHeartTime'");
        target.mFadbsdtTextHeartTime = finder.castView(view, R.id.fadbsdt_text_heart_time, "field 'mFadbsdtTextHeartTime'");
        view = finder.findRequiredView(source, R.id.fadbsdt_layout_heart_time, "field 'mFadbsdtLayoutHeartTime' and method 'onClick'");
        target.mFadbsdtLayoutHeartTime = finder.castView(view, R.id.fadbsdt_layout_heart_time, "field 'mFadbsdtLayoutHeartTime'");
        // DebouncingOnClickListener drops a second click that arrives before the first one has
        // been dispatched, so a double tap does not start two screens or two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view calls the same onClick; making a new view tappable means
                // adding a case there as well as a block here.
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tab1_text, "field 'mTab1Text'");
        target.mTab1Text = finder.castView(view, R.id.tab1_text, "field 'mTab1Text'");
        view = finder.findRequiredView(source, R.id.tab1_line, "field 'mTab1Line'");
        target.mTab1Line = finder.castView(view, R.id.tab1_line, "field 'mTab1Line'");
        // Taps on either tab layout switch the activity between its pending and done lists.
        view = finder.findRequiredView(source, R.id.tab1_layout, "field 'mTab1Layout' and method 'onClick'");
        target.mTab1Layout = finder.castView(view, R.id.tab1_layout, "field 'mTab1Layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tab2_text, "field 'mTab2Text'");
        target.mTab2Text = finder.castView(view, R.id.tab2_text, "field 'mTab2Text'");
        view = finder.findRequiredView(source, R.id.tab2_line, "field 'mTab2Line'");
        target.mTab2Line = finder.castView(view, R.id.tab2_line, "field 'mTab2Line'");
        view = finder.findRequiredView(source, R.id.tab2_layout, "field 'mTab2Layout' and method 'onClick'");
        target.mTab2Layout = finder.castView(view, R.id.tab2_layout, "field 'mTab2Layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The tab bar container and the image bound after it are fields only; neither gets a click
        // handler.
        view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
        target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
        view = finder.findRequiredView(source, R.id.fadbsdt_part_image, "field 'mFadbsdtPartImage'");
        target.mFadbsdtPartImage = finder.castView(view, R.id.fadbsdt_part_image, "field 'mFadbsdtPartImage'");
        // The list is the app's own NewsReflshListView type; castView fails if the layout declares
        // another class for this id.
        view = finder.findRequiredView(source, R.id.fadbsdt_list_ryxx, "field 'mFadbsdtListRyxx'");
        target.mFadbsdtListRyxx = finder.castView(view, R.id.fadbsdt_list_ryxx, "field 'mFadbsdtListRyxx'");
        view = finder.findRequiredView(source, R.id.activity_fadbsdt_btn_sh, "field 'mActivityFadbsdtBtnSh' and method 'onClick'");
        target.mActivityFadbsdtBtnSh = finder.castView(view, R.id.activity_fadbsdt_btn_sh, "field 'mActivityFadbsdtBtnSh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fadbsdt_text_heart_lclb, "field 'mFadbsdtTextHeartLclb'");
        target.mFadbsdtTextHeartLclb = finder.castView(view, R.id.fadbsdt_text_heart_lclb, "field 'mFadbsdtTextHeartLclb'");
        view = finder.findRequiredView(source, R.id.fadbsdt_layout_heart_lclb, "field 'mFadbsdtLayoutHeartLclb' and method 'onClick'");
        target.mFadbsdtLayoutHeartLclb = finder.castView(view, R.id.fadbsdt_layout_heart_lclb, "field 'mFadbsdtLayoutHeartLclb'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fadbsdt_text_heart_shrsf, "field 'mFadbsdtTextHeartShrsf'");
        target.mFadbsdtTextHeartShrsf = finder.castView(view, R.id.fadbsdt_text_heart_shrsf, "field 'mFadbsdtTextHeartShrsf'");
        view = finder.findRequiredView(source, R.id.fadbsdt_layout_heart_shrsf, "field 'mFadbsdtLayoutHeartShrsf' and method 'onClick'");
        target.mFadbsdtLayoutHeartShrsf = finder.castView(view, R.id.fadbsdt_layout_heart_shrsf, "field 'mFadbsdtLayoutHeartShrsf'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.zdy_image_arr, "field 'mZdyImageArr'");
        target.mZdyImageArr = finder.castView(view, R.id.zdy_image_arr, "field 'mZdyImageArr'");
        view = finder.findRequiredView(source, R.id.lclb_arr, "field 'mLclb_arr'");
        target.mLclb_arr = finder.castView(view, R.id.lclb_arr, "field 'mLclb_arr'");
        view = finder.findRequiredView(source, R.id.fadbsdt_text_heart_gltj, "field 'mFadbsdtTextHeartGltj'");
        target.mFadbsdtTextHeartGltj = finder.castView(view, R.id.fadbsdt_text_heart_gltj, "field 'mFadbsdtTextHeartGltj'");
        view = finder.findRequiredView(source, R.id.fadbsdt_layout_glq, "field 'mFadbsdtLayoutGlq' and method 'onClick'");
        target.mFadbsdtLayoutGlq = finder.castView(view, R.id.fadbsdt_layout_glq, "field 'mFadbsdtLayoutGlq'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_fadbsdt_btn_qx, "field 'mActivityFadbsdtBtnQx' and method 'onClick'");
        target.mActivityFadbsdtBtnQx = finder.castView(view, R.id.activity_fadbsdt_btn_qx, "field 'mActivityFadbsdtBtnQx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.activity_fadbsdt_btn_th, "field 'mActivityFadbsdtBtnTh' and method 'onClick'");
        target.mActivityFadbsdtBtnTh = finder.castView(view, R.id.activity_fadbsdt_btn_th, "field 'mActivityFadbsdtBtnTh'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fadbsdt_layout_date, "field 'mFadbsdtLayoutDate'");
        target.mFadbsdtLayoutDate = finder.castView(view, R.id.fadbsdt_layout_date, "field 'mFadbsdtLayoutDate'");
        view = finder.findRequiredView(source, R.id.fadbsdt_layout_btn, "field 'mFadbsdtLayoutBtn'");
        target.mFadbsdtLayoutBtn = finder.castView(view, R.id.fadbsdt_layout_btn, "field 'mFadbsdtLayoutBtn'");
        // layout_qx is the select-all toggle area; image_qx and text_count, bound next, are the
        // checkbox and counter the activity repaints after each selection change.
        view = finder.findRequiredView(source, R.id.layout_qx, "field 'layout_qx' and method 'onClick'");
        target.layout_qx = finder.castView(view, R.id.layout_qx, "field 'layout_qx'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.image_qx, "field 'image_qx'");
        target.image_qx = finder.castView(view, R.id.image_qx, "field 'image_qx'");
        view = finder.findRequiredView(source, R.id.text_count, "field 'text_count'");
        target.text_count = finder.castView(view, R.id.text_count, "field 'text_count'");
        // layout_404 is the empty-list placeholder the activity shows when no rows are loaded.
        view = finder.findRequiredView(source, R.id.layout_404, "field 'layout_404'");
        target.layout_404 = finder.castView(view, R.id.layout_404, "field 'layout_404'");
        view = finder.findRequiredView(source, R.id.text_ss, "field 'text_ss'");
        target.text_ss = finder.castView(view, R.id.text_ss, "field 'text_ss'");
        // text_key is the keyword input; the activity reads it through a text watcher, and a tap
        // on text_ss starts the search.
        view = finder.findRequiredView(source, R.id.text_key, "field 'text_key'");
        target.text_key = finder.castView(view, R.id.text_key, "field 'text_key'");
    }

    /**
     * Clears exactly the thirty fields bind set, in the same order; after this, any activity code
     * that reaches a view field meets null. The listeners set in bind remain on the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mFadbsdtTextHeartTime = null;
        target.mFadbsdtLayoutHeartTime = null;
        target.mTab1Text = null;
        target.mTab1Line = null;
        target.mTab1Layout = null;
        target.mTab2Text = null;
        target.mTab2Line = null;
        target.mTab2Layout = null;
        target.mTabLayout = null;
        target.mFadbsdtPartImage = null;
        target.mFadbsdtListRyxx = null;
        target.mActivityFadbsdtBtnSh = null;
        target.mFadbsdtTextHeartLclb = null;
        target.mFadbsdtLayoutHeartLclb = null;
        target.mFadbsdtTextHeartShrsf = null;
        target.mFadbsdtLayoutHeartShrsf = null;
        target.mZdyImageArr = null;
        target.mLclb_arr = null;
        target.mFadbsdtTextHeartGltj = null;
        target.mFadbsdtLayoutGlq = null;
        target.mActivityFadbsdtBtnQx = null;
        target.mActivityFadbsdtBtnTh = null;
        target.mFadbsdtLayoutDate = null;
        target.mFadbsdtLayoutBtn = null;
        target.layout_qx = null;
        target.image_qx = null;
        target.text_count = null;
        target.layout_404 = null;
        target.text_ss = null;
        target.text_key = null;
    }
}
