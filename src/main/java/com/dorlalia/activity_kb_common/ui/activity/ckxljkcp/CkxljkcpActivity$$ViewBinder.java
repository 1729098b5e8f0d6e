/*
 * Connects CkxljkcpActivity's fields to the views of its inflated layout and routes the clicks of
 * four of those views to the activity's onClick. bind looks up each view by id through the Finder
 * from source. It casts each view to the field's declared widget type and stores it on the target.
 * The four clickable views also get a DebouncingOnClickListener. unbind later sets each of the 21
 * fields that bind filled back to null, but it leaves the click listeners on the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckxljkcp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

/**
 * T is bounded by CkxljkcpActivity, so the fields and onClick written here are reachable on target
 * with no casts.
 */
public class CkxljkcpActivity$$ViewBinder<T extends CkxljkcpActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mCkxljkcpTextHeartXnxq = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ckxljkcp_text_heart_xnxq, "field 'mCkxljkcpTextHeartXnxq'"), R.id.ckxljkcp_text_heart_xnxq, "field 'mCkxljkcpTextHeartXnxq'");
    // One local is reused for each view that needs both a field and a click listener, so the
    // listener is set on the same instance the field holds.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ckxljkcp_layout_heart_xnxq, "field 'mCkxljkcpLayoutHeartXnxq' and method 'onClick'");
    target.mCkxljkcpLayoutHeartXnxq = (LinearLayout) finder.castView(view, R.id.ckxljkcp_layout_heart_xnxq, "field 'mCkxljkcpLayoutHeartXnxq'");
    // ButterKnife's DebouncingOnClickListener drops any click, on any such listener, that arrives
    // before a task posted by the previous click re-enables them, so a quick double tap reaches
    // target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged because target.onClick picks its branch by
        // view id.
        target.onClick(p0);
      }
    });
    target.mCkxljkcpTextHeartLb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ckxljkcp_text_heart_lb, "field 'mCkxljkcpTextHeartLb'"), R.id.ckxljkcp_text_heart_lb, "field 'mCkxljkcpTextHeartLb'");
    view = (View) finder.findRequiredView(source, R.id.ckxljkcp_layout_heart_lb, "field 'mCkxljkcpLayoutHeartLb' and method 'onClick'");
    target.mCkxljkcpLayoutHeartLb = (LinearLayout) finder.castView(view, R.id.ckxljkcp_layout_heart_lb, "field 'mCkxljkcpLayoutHeartLb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Here the js TextView itself takes the click, while for xnxq, lb and pclc the surrounding
    // LinearLayout does.
    view = (View) finder.findRequiredView(source, R.id.ckxljkcp_text_heart_js, "field 'mCkxljkcpTextHeartJs' and method 'onClick'");
    target.mCkxljkcpTextHeartJs = (TextView) finder.castView(view, R.id.ckxljkcp_text_heart_js, "field 'mCkxljkcpTextHeartJs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mActivityCkxljkcpJsLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_ckxljkcp_js_layout, "field 'mActivityCkxljkcpJsLayout'"), R.id.activity_ckxljkcp_js_layout, "field 'mActivityCkxljkcpJsLayout'");
    // castView fails when the view found is not of the cast type, so each cast must match the
    // widget class used in the layout; screen_404_image, for one, has to be a RelativeLayout.
    target.mImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'");
    target.mText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'");
    target.mScreen404Image = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'"), R.id.screen_404_image, "field 'mScreen404Image'");
    target.mCkxljkcpTextLbTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ckxljkcp_text_lb_title, "field 'mCkxljkcpTextLbTitle'"), R.id.ckxljkcp_text_lb_title, "field 'mCkxljkcpTextLbTitle'");
    target.mCkxljkcpTextLbValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ckxljkcp_text_lb_value, "field 'mCkxljkcpTextLbValue'"), R.id.ckxljkcp_text_lb_value, "field 'mCkxljkcpTextLbValue'");
    target.mCkxljkcpTextXm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ckxljkcp_text_xm, "field 'mCkxljkcpTextXm'"), R.id.ckxljkcp_text_xm, "field 'mCkxljkcpTextXm'");
    target.mCkxljkcpTextTitleTzzd = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ckxljkcp_text_title_tzzd, "field 'mCkxljkcpTextTitleTzzd'"), R.id.ckxljkcp_text_title_tzzd, "field 'mCkxljkcpTextTitleTzzd'");
    target.mArrowsImageButton = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.person_information_view_information_arrows_image_button, "field 'mArrowsImageButton'"), R.id.person_information_view_information_arrows_image_button, "field 'mArrowsImageButton'");
    target.mCkxljkcpLayoutTitleTzzd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ckxljkcp_layout_title_tzzd, "field 'mCkxljkcpLayoutTitleTzzd'"), R.id.ckxljkcp_layout_title_tzzd, "field 'mCkxljkcpLayoutTitleTzzd'");
    target.mCkxljkcpLayoutTzzd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ckxljkcp_layout_tzzd, "field 'mCkxljkcpLayoutTzzd'"), R.id.ckxljkcp_layout_tzzd, "field 'mCkxljkcpLayoutTzzd'");
    target.mCkxljkcpLayoutDjcdDate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ckxljkcp_layout_djcd_date, "field 'mCkxljkcpLayoutDjcdDate'"), R.id.ckxljkcp_layout_djcd_date, "field 'mCkxljkcpLayoutDjcdDate'");
    target.mActivityCkxljkcpDateLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_ckxljkcp_date_layout, "field 'mActivityCkxljkcpDateLayout'"), R.id.activity_ckxljkcp_date_layout, "field 'mActivityCkxljkcpDateLayout'");
    target.mCkxljkcpLayoutDate = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ckxljkcp_layout_date, "field 'mCkxljkcpLayoutDate'"), R.id.ckxljkcp_layout_date, "field 'mCkxljkcpLayoutDate'");
    target.mCkxljkcpTextHeartPclc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ckxljkcp_text_heart_pclc, "field 'mCkxljkcpTextHeartPclc'"), R.id.ckxljkcp_text_heart_pclc, "field 'mCkxljkcpTextHeartPclc'");
    // Each lookup is independent, so the order of these statements only decides which missing id
    // is reported first.
    view = (View) finder.findRequiredView(source, R.id.ckxljkcp_layout_heart_pclc, "field 'mCkxljkcpLayoutHeartPclc' and method 'onClick'");
    target.mCkxljkcpLayoutHeartPclc = (LinearLayout) finder.castView(view, R.id.ckxljkcp_layout_heart_pclc, "field 'mCkxljkcpLayoutHeartPclc'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mCkxljkcpTextHeartXnxq = null;
    target.mCkxljkcpLayoutHeartXnxq = null;
    target.mCkxljkcpTextHeartLb = null;
    target.mCkxljkcpLayoutHeartLb = null;
    target.mCkxljkcpTextHeartJs = null;
    target.mActivityCkxljkcpJsLayout = null;
    target.mImage = null;
    target.mText = null;
    target.mScreen404Image = null;
    target.mCkxljkcpTextLbTitle = null;
    target.mCkxljkcpTextLbValue = null;
    target.mCkxljkcpTextXm = null;
    target.mCkxljkcpTextTitleTzzd = null;
    target.mArrowsImageButton = null;
    target.mCkxljkcpLayoutTitleTzzd = null;
    target.mCkxljkcpLayoutTzzd = null;
    target.mCkxljkcpLayoutDjcdDate = null;
    target.mActivityCkxljkcpDateLayout = null;
    target.mCkxljkcpLayoutDate = null;
    target.mCkxljkcpTextHeartPclc = null;
    target.mCkxljkcpLayoutHeartPclc = null;
  }
}
