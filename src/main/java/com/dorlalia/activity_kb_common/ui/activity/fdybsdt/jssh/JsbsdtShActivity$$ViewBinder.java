/*
 * ButterKnife binder that wires JsbsdtShActivity's eleven bound fields to their views and sends
 * clicks from three views to the activity's single onClick(View). bind looks up each view by id,
 * casts it to the field's type and assigns it. The two layouts that are both a field and a click
 * target reuse one local view variable for the lookup and the listener. sq_text gets only a
 * listener. unbind nulls every field and leaves the listeners on the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.jssh;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.ui.activity.zx.NewsReflshListView;

public class JsbsdtShActivity$$ViewBinder<T extends JsbsdtShActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws when the id is missing from source, and its description string
        // names the field in that error; castView throws when the view has the wrong type.
        target.mFadbsdtTextHeartTime = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.fadbsdt_text_heart_time, "field 'mFadbsdtTextHeartTime'"), R.id.fadbsdt_text_heart_time, "field 'mFadbsdtTextHeartTime'"));
        // The description mentions both the field and the method because this one lookup serves
        // the field assignment and the click listener below.
        View view = (View) finder.findRequiredView(source, R.id.fadbsdt_layout_heart_time, "field 'mFadbsdtLayoutHeartTime' and method 'onClick'");
        target.mFadbsdtLayoutHeartTime = ((LinearLayout) finder.castView(view, R.id.fadbsdt_layout_heart_time, "field 'mFadbsdtLayoutHeartTime'"));
        // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, then
        // passes the clicked view on so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mTab2Text = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab2_text, "field 'mTab2Text'"), R.id.tab2_text, "field 'mTab2Text'"));
        target.mTab2Line = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.tab2_line, "field 'mTab2Line'"), R.id.tab2_line, "field 'mTab2Line'"));
        target.mTab2Layout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab2_layout, "field 'mTab2Layout'"), R.id.tab2_layout, "field 'mTab2Layout'"));
        target.mTabLayout = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'"));
        target.mFadbsdtListRyxx = ((NewsReflshListView) finder.castView((View) finder.findRequiredView(source, R.id.fadbsdt_list_ryxx, "field 'mFadbsdtListRyxx'"), R.id.fadbsdt_list_ryxx, "field 'mFadbsdtListRyxx'"));
        target.mFadbsdtTextHeartLclb = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.fadbsdt_text_heart_lclb, "field 'mFadbsdtTextHeartLclb'"), R.id.fadbsdt_text_heart_lclb, "field 'mFadbsdtTextHeartLclb'"));
        view = (View) finder.findRequiredView(source, R.id.fadbsdt_layout_heart_lclb, "field 'mFadbsdtLayoutHeartLclb' and method 'onClick'");
        target.mFadbsdtLayoutHeartLclb = ((LinearLayout) finder.castView(view, R.id.fadbsdt_layout_heart_lclb, "field 'mFadbsdtLayoutHeartLclb'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.mZdyImageArr = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.zdy_image_arr, "field 'mZdyImageArr'"), R.id.zdy_image_arr, "field 'mZdyImageArr'"));
        target.mFadbsdtLayoutDate = ((LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fadbsdt_layout_date, "field 'mFadbsdtLayoutDate'"), R.id.fadbsdt_layout_date, "field 'mFadbsdtLayoutDate'"));
        // sq_text has no field, so it is only looked up and given a listener, and unbind has
        // nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.sq_text, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    /**
     * Only the fields are nulled; the listeners set in bind still hold the target until the views
     * themselves are released.
     */
    @Override
    public void unbind(T target) {
        target.mFadbsdtTextHeartTime = null;
        target.mFadbsdtLayoutHeartTime = null;
        target.mTab2Text = null;
        target.mTab2Line = null;
        target.mTab2Layout = null;
        target.mTabLayout = null;
        target.mFadbsdtListRyxx = null;
        target.mFadbsdtTextHeartLclb = null;
        target.mFadbsdtLayoutHeartLclb = null;
        target.mZdyImageArr = null;
        target.mFadbsdtLayoutDate = null;
    }
}
