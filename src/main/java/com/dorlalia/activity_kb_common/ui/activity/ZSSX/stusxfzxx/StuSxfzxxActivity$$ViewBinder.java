/*
 * Copies views out of the activity's layout into the fields of a StuSxfzxxActivity, and clears
 * them again. bind looks up each of twelve views by resource id through the ButterKnife Finder,
 * casts it to the field's type and stores it on the target. unbind sets the same twelve fields
 * back to null. Nothing is kept between the two calls, so one binder can serve any number of
 * targets.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX.stusxfzxx;

import com.dorlalia.activity_kb_common.R;

/**
 * The type bound lets bind and unbind write the package-private view fields of StuSxfzxxActivity,
 * or of any subclass, directly.
 */
public class StuSxfzxxActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ZSSX.stusxfzxx.StuSxfzxxActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * The Finder decides how source is searched, for example as an Activity or as a View, so the
     * same lookups work for either. findRequiredView throws IllegalStateException naming the field
     * when an id is absent. castView throws when the found view has another class. A layout
     * missing any of these ids therefore fails here, before any field is used.
     */
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T target, java.lang.Object source) {
        target.mScreenStuSxfzxxXnText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.screen_stu_sxfzxx_xn_text, "field 'mScreenStuSxfzxxXnText'"), R.id.screen_stu_sxfzxx_xn_text, "field 'mScreenStuSxfzxxXnText'");
        target.mScreenStuSxfzxxSxlbText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.screen_stu_sxfzxx_sxlb_text, "field 'mScreenStuSxfzxxSxlbText'"), R.id.screen_stu_sxfzxx_sxlb_text, "field 'mScreenStuSxfzxxSxlbText'");
        target.mScreenStuSxfzxxXsxhText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.screen_stu_sxfzxx_xsxh_text, "field 'mScreenStuSxfzxxXsxhText'"), R.id.screen_stu_sxfzxx_xsxh_text, "field 'mScreenStuSxfzxxXsxhText'");
        target.mScreenStuSxfzxxXmxbText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.screen_stu_sxfzxx_xmxb_text, "field 'mScreenStuSxfzxxXmxbText'"), R.id.screen_stu_sxfzxx_xmxb_text, "field 'mScreenStuSxfzxxXmxbText'");
        target.mScreenStuSxfzxxSxqyText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.screen_stu_sxfzxx_sxqy_text, "field 'mScreenStuSxfzxxSxqyText'"), R.id.screen_stu_sxfzxx_sxqy_text, "field 'mScreenStuSxfzxxSxqyText'");
        target.mScreenStuSxfzxxSxgwText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.screen_stu_sxfzxx_sxgw_text, "field 'mScreenStuSxfzxxSxgwText'"), R.id.screen_stu_sxfzxx_sxgw_text, "field 'mScreenStuSxfzxxSxgwText'");
        target.mScreenStuSxfzxxZcText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.screen_stu_sxfzxx_zc_text, "field 'mScreenStuSxfzxxZcText'"), R.id.screen_stu_sxfzxx_zc_text, "field 'mScreenStuSxfzxxZcText'");
        target.mScreenStuSxfzxxXxzdjsText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.screen_stu_sxfzxx_xxzdjs_text, "field 'mScreenStuSxfzxxXxzdjsText'"), R.id.screen_stu_sxfzxx_xxzdjs_text, "field 'mScreenStuSxfzxxXxzdjsText'");
        target.mScreenStuSxfzxxQyzdjsText = (android.widget.TextView) finder.castView((android.view.View) finder.findRequiredView(source, R.id.screen_stu_sxfzxx_qyzdjs_text, "field 'mScreenStuSxfzxxQyzdjsText'"), R.id.screen_stu_sxfzxx_qyzdjs_text, "field 'mScreenStuSxfzxxQyzdjsText'");
        // The last three views are LinearLayouts. The activity toggles the visibility of the first
        // and third of them to switch between the record and the 404 view.
        target.mScreenStuSxfzxxLayout = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.screen_stu_sxfzxx_layout, "field 'mScreenStuSxfzxxLayout'"), R.id.screen_stu_sxfzxx_layout, "field 'mScreenStuSxfzxxLayout'");
        target.mActivityStuSxfzxx = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.activity_stu_sxfzxx, "field 'mActivityStuSxfzxx'"), R.id.activity_stu_sxfzxx, "field 'mActivityStuSxfzxx'");
        target.mScreen404Image = (android.widget.LinearLayout) finder.castView((android.view.View) finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'"), R.id.screen_404_image, "field 'mScreen404Image'");
    }

    /**
     * Reverses bind field by field. Any field added to bind needs a matching null here, or the
     * target keeps that view reference after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mScreenStuSxfzxxXnText = null;
        target.mScreenStuSxfzxxSxlbText = null;
        target.mScreenStuSxfzxxXsxhText = null;
        target.mScreenStuSxfzxxXmxbText = null;
        target.mScreenStuSxfzxxSxqyText = null;
        target.mScreenStuSxfzxxSxgwText = null;
        target.mScreenStuSxfzxxZcText = null;
        target.mScreenStuSxfzxxXxzdjsText = null;
        target.mScreenStuSxfzxxQyzdjsText = null;
        target.mScreenStuSxfzxxLayout = null;
        target.mActivityStuSxfzxx = null;
        target.mScreen404Image = null;
    }
}
