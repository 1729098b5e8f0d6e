/*
 * Connects StuKnjxkSqActivity's layout to its fields and its click handler. bind finds each
 * required id in the source, casts the view and stores it in the matching field. It binds fifteen
 * TextViews, then two CheckBoxes and one TextView that also get a click listener forwarding to the
 * target's onViewClicked. unbind sets all eighteen fields back to null. A missing id, or a view of
 * another type, makes bind fail, so the layout and the field types have to stay in step.
 */
package com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class StuKnjxkSqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.knjzyxk.activity.StuKnjxkSqActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.grxxTextXm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grxx_text_xm, "field 'grxxTextXm'"), R.id.grxx_text_xm, "field 'grxxTextXm'");
    target.grxxTextXb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grxx_text_xb, "field 'grxxTextXb'"), R.id.grxx_text_xb, "field 'grxxTextXb'");
    target.grxxTextXh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grxx_text_xh, "field 'grxxTextXh'"), R.id.grxx_text_xh, "field 'grxxTextXh'");
    target.grxxTextLxdh = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grxx_text_lxdh, "field 'grxxTextLxdh'"), R.id.grxx_text_lxdh, "field 'grxxTextLxdh'");
    target.grxxTextNj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grxx_text_nj, "field 'grxxTextNj'"), R.id.grxx_text_nj, "field 'grxxTextNj'");
    target.grxxTextEmail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grxx_text_email, "field 'grxxTextEmail'"), R.id.grxx_text_email, "field 'grxxTextEmail'");
    target.grxxTextYxb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grxx_text_yxb, "field 'grxxTextYxb'"), R.id.grxx_text_yxb, "field 'grxxTextYxb'");
    target.grxxTextZy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.grxx_text_zy, "field 'grxxTextZy'"), R.id.grxx_text_zy, "field 'grxxTextZy'");
    target.knjzyTextYxb = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.knjzy_text_yxb, "field 'knjzyTextYxb'"), R.id.knjzy_text_yxb, "field 'knjzyTextYxb'");
    target.knjzyTextZy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.knjzy_text_zy, "field 'knjzyTextZy'"), R.id.knjzy_text_zy, "field 'knjzyTextZy'");
    target.knjzyTextNj = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.knjzy_text_nj, "field 'knjzyTextNj'"), R.id.knjzy_text_nj, "field 'knjzyTextNj'");
    target.knjzyTextKcmc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.knjzy_text_kcmc, "field 'knjzyTextKcmc'"), R.id.knjzy_text_kcmc, "field 'knjzyTextKcmc'");
    target.knjzyTextSkjs = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.knjzy_text_skjs, "field 'knjzyTextSkjs'"), R.id.knjzy_text_skjs, "field 'knjzyTextSkjs'");
    target.knjzyTextHbxx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.knjzy_text_hbxx, "field 'knjzyTextHbxx'"), R.id.knjzy_text_hbxx, "field 'knjzyTextHbxx'");
    target.knjzyTextXxyxkx = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.knjzy_text_xxyxkx, "field 'knjzyTextXxyxkx'"), R.id.knjzy_text_xxyxkx, "field 'knjzyTextXxyxkx'");
    // One local is reused for each clickable view because that view is needed twice: once cast
    // into the field and once to attach the listener.
    View view;
    // The description names both the field and the method, so a failure message says which binding
    // lacked its view.
    view = (View) finder.findRequiredView(source, R.id.check_zx, "field 'checkZx' and method 'onViewClicked'");
    target.checkZx = (CheckBox) finder.castView(view, R.id.check_zx, "field 'checkZx'");
    // DebouncingOnClickListener accepts a click, then ignores clicks on any debounced view until
    // the main thread runs the re-enable task it posts. A quick double tap therefore calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // All three listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.check_fx, "field 'checkFx' and method 'onViewClicked'");
    target.checkFx = (CheckBox) finder.castView(view, R.id.check_fx, "field 'checkFx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.knjzy_button_sq, "field 'knjzyButtonSq' and method 'onViewClicked'");
    // This control is bound as a TextView, so the layout may declare it as any TextView subclass
    // and the cast still succeeds.
    target.knjzyButtonSq = (TextView) finder.castView(view, R.id.knjzy_button_sq, "field 'knjzyButtonSq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's view references. The click listeners stay on the
    // views and keep the target reachable for as long as those views live.
    target.grxxTextXm = null;
    target.grxxTextXb = null;
    target.grxxTextXh = null;
    target.grxxTextLxdh = null;
    target.grxxTextNj = null;
    target.grxxTextEmail = null;
    target.grxxTextYxb = null;
    target.grxxTextZy = null;
    target.knjzyTextYxb = null;
    target.knjzyTextZy = null;
    target.knjzyTextNj = null;
    target.knjzyTextKcmc = null;
    target.knjzyTextSkjs = null;
    target.knjzyTextHbxx = null;
    target.knjzyTextXxyxkx = null;
    target.checkZx = null;
    target.checkFx = null;
    target.knjzyButtonSq = null;
  }
}
