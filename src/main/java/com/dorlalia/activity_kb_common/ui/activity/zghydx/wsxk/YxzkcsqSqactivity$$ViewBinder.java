/*
 * Binds the screen's widgets into the course-application activity and releases them again. bind()
 * runs eleven lookup-then-cast pairs, each resolving a layout id against the source and storing
 * the result in the matching field of the target. The field name in each description string is
 * what the error names if the view is missing. unbind() nulls the same eleven fields, so the
 * activity keeps no view references once it is unbound.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.wsxk;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

/**
 * The type bound T accepts the activity or any subclass of it, so subclasses reuse this binder for
 * the fields they inherit.
 */
public class YxzkcsqSqactivity$$ViewBinder<T extends YxzkcsqSqactivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // One scratch variable is reused for every lookup. Each castView must follow the
      // findRequiredView for the same id, because it casts the view that lookup has just returned.
      // A required lookup that finds no view throws, and the description string names the field in
      // that error.
      View view;
      view = finder.findRequiredView(source, R.id.xkhxk_text_kcmc, "field 'mYxzkcsqTextKcmc'");
      target.mYxzkcsqTextKcmc = finder.castView(view, R.id.xkhxk_text_kcmc, "field 'mYxzkcsqTextKcmc'");
      view = finder.findRequiredView(source, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
      target.mXkhxkTextXkh = finder.castView(view, R.id.xkhxk_text_xkh, "field 'mXkhxkTextXkh'");
      view = finder.findRequiredView(source, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
      target.mXkhxkTextRkjs = finder.castView(view, R.id.xkhxk_text_rkjs, "field 'mXkhxkTextRkjs'");
      view = finder.findRequiredView(source, R.id.bzfk_description, "field 'mBzfkDescription'");
      target.mBzfkDescription = finder.castView(view, R.id.bzfk_description, "field 'mBzfkDescription'");
      view = finder.findRequiredView(source, R.id.iv_feedback_yuyin, "field 'mIvFeedbackYuyin'");
      target.mIvFeedbackYuyin = finder.castView(view, R.id.iv_feedback_yuyin, "field 'mIvFeedbackYuyin'");
      view = finder.findRequiredView(source, R.id.tv_feedback_tip, "field 'mTvFeedbackTip'");
      target.mTvFeedbackTip = finder.castView(view, R.id.tv_feedback_tip, "field 'mTvFeedbackTip'");
      view = finder.findRequiredView(source, R.id.bzfk_sub, "field 'mBzfkSub'");
      target.mBzfkSub = finder.castView(view, R.id.bzfk_sub, "field 'mBzfkSub'");
      view = finder.findRequiredView(source, R.id.bzfk_sub_banner, "field 'mBzfkSubBanner'");
      target.mBzfkSubBanner = finder.castView(view, R.id.bzfk_sub_banner, "field 'mBzfkSubBanner'");
      view = finder.findRequiredView(source, R.id.btn_yysr_close, "field 'mBtnYysrClose'");
      target.mBtnYysrClose = finder.castView(view, R.id.btn_yysr_close, "field 'mBtnYysrClose'");
      view = finder.findRequiredView(source, R.id.rel_ly_tv, "field 'mRelLyTv'");
      target.mRelLyTv = finder.castView(view, R.id.rel_ly_tv, "field 'mRelLyTv'");
      view = finder.findRequiredView(source, R.id.rel_ly, "field 'mRelLy'");
      target.mRelLy = finder.castView(view, R.id.rel_ly, "field 'mRelLy'");
    }

    @Override
    public void unbind(T target) {
      // Clears every field that bind() assigned, in the same order. A field added to bind() needs
      // a matching null here, or the activity keeps holding that view.
      target.mYxzkcsqTextKcmc = null;
      target.mXkhxkTextXkh = null;
      target.mXkhxkTextRkjs = null;
      target.mBzfkDescription = null;
      target.mIvFeedbackYuyin = null;
      target.mTvFeedbackTip = null;
      target.mBzfkSub = null;
      target.mBzfkSubBanner = null;
      target.mBtnYysrClose = null;
      target.mRelLyTv = null;
      target.mRelLy = null;
    }
}
