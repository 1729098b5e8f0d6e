/*
 * Binds the ten EditText fields of Test2Activity to the views with matching ids, in the form
 * ButterKnife's ViewBinder interface expects. ButterKnife.bind in Test2Activity leads to bind with
 * the activity as target, and unbind clears the same fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.TestActivity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class Test2Activity$$ViewBinder<T extends Test2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up through the finder. findRequiredView fails with an error naming the
   * field if the id is missing, and castView fails the same way if the view is not an EditText. So
   * all ten ids must exist in the layout, even for views the activity hides.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
      target.textUrlFwq = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.text_url_fwq, "field 'textUrlFwq'"), R.id.text_url_fwq, "field 'textUrlFwq'");
      target.textUrl = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.text_url, "field 'textUrl'"), R.id.text_url, "field 'textUrl'");
      target.textCs1 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.text_cs1, "field 'textCs1'"), R.id.text_cs1, "field 'textCs1'");
      target.textCs2 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.text_cs2, "field 'textCs2'"), R.id.text_cs2, "field 'textCs2'");
      target.textCs3 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.text_cs3, "field 'textCs3'"), R.id.text_cs3, "field 'textCs3'");
      target.textCs4 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.text_cs4, "field 'textCs4'"), R.id.text_cs4, "field 'textCs4'");
      target.textCs5 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.text_cs5, "field 'textCs5'"), R.id.text_cs5, "field 'textCs5'");
      target.textCs6 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.text_cs6, "field 'textCs6'"), R.id.text_cs6, "field 'textCs6'");
      target.textCs7 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.text_cs7, "field 'textCs7'"), R.id.text_cs7, "field 'textCs7'");
      target.textCs8 = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.text_cs8, "field 'textCs8'"), R.id.text_cs8, "field 'textCs8'");
  }

  /**
   * Sets every bound field to null so the activity no longer holds its views; the fields must not
   * be read again until bind runs.
   */
  @Override public void unbind(T target) {
      target.textUrlFwq = null;
      target.textUrl = null;
      target.textCs1 = null;
      target.textCs2 = null;
      target.textCs3 = null;
      target.textCs4 = null;
      target.textCs5 = null;
      target.textCs6 = null;
      target.textCs7 = null;
      target.textCs8 = null;
  }
}
