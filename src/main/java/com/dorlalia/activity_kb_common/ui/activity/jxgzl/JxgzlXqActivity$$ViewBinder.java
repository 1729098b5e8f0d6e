/*
 * Binds the four views of a JxgzlXqActivity layout to its fields with Butter Knife, casting each
 * required view to the field type. unbind nulls those same fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.jxgzl;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class JxgzlXqActivity$$ViewBinder<T extends JxgzlXqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mJxgzlListKcxx = finder.castView(finder.findRequiredView(source, R.id.jxgzl_list_kcxx, "field 'mJxgzlListKcxx'"), R.id.jxgzl_list_kcxx, "field 'mJxgzlListKcxx'");
    target.mImage = finder.castView(finder.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'");
    target.mText = finder.castView(finder.findRequiredView(source, R.id.text, "field 'mText'"), R.id.text, "field 'mText'");
    target.mScreen404Image = finder.castView(finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'"), R.id.screen_404_image, "field 'mScreen404Image'");
  }

  /**
   * Releases every view bound above so the activity holds no references to them after unbinding.
   */
  @Override public void unbind(T target) {
    target.mJxgzlListKcxx = null;
    target.mImage = null;
    target.mText = null;
    target.mScreen404Image = null;
  }
}
