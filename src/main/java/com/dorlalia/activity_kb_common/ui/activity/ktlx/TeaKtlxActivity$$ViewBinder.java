/*
 * Binds the views of a TeaKtlxActivity to its fields and sends clicks on six of those views to the
 * activity's onClick. bind looks up each id in the given source through the ButterKnife Finder,
 * which throws if a required view is absent, casts it to the field's type and stores it. For each
 * clickable id, one looked-up view serves as both the field value and the view that gets a
 * DebouncingOnClickListener. unbind sets every field assigned in bind back to null, but it leaves
 * the click listeners on the views.
 */
package com.dorlalia.activity_kb_common.ui.activity.ktlx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;
import com.dorlalia.activity_kb_common.bean.CustomPopup;
import com.dorlalia.activity_kb_common.ui.adapter.new_adapter.bbs.PullDownView;

public class TeaKtlxActivity$$ViewBinder<T extends TeaKtlxActivity>
  implements ButterKnife.ViewBinder<T>
{
  /**
   * Runs once per activity instance, after its content view has been set. A wrong id or a type
   * mismatch fails here, with the description string naming the field.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source)
  {
    target.mActivityTeaKtlxKcmc = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.activity_tea_ktlx_kcmc, "field 'mActivityTeaKtlxKcmc'"), R.id.activity_tea_ktlx_kcmc, "field 'mActivityTeaKtlxKcmc'"));
    target.mActivityTeaKtlx = ((LinearLayout)finder.castView((View)finder.findRequiredView(source, R.id.activity_tea_ktlx, "field 'mActivityTeaKtlx'"), R.id.activity_tea_ktlx, "field 'mActivityTeaKtlx'"));
    target.mLayout404 = ((RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_404, "field 'mLayout404'"), R.id.layout_404, "field 'mLayout404'"));
    target.mImage = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.image, "field 'mImage'"), R.id.image, "field 'mImage'"));
    target.mZggrxxTvKong = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.zggrxx_tv_kong, "field 'mZggrxxTvKong'"), R.id.zggrxx_tv_kong, "field 'mZggrxxTvKong'"));
    target.mKtlxPopLxmc = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ktlx_pop_lxmc, "field 'mKtlxPopLxmc'"), R.id.ktlx_pop_lxmc, "field 'mKtlxPopLxmc'"));
    target.mKtlxPopImageSc = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ktlx_pop_image_sc, "field 'mKtlxPopImageSc'"), R.id.ktlx_pop_image_sc, "field 'mKtlxPopImageSc'"));
    // The clickable view is fetched once into clickView so that the field and the listener refer
    // to the same instance. Its description names both the field and onClick, so an error for a
    // missing view reports both bindings.
    View clickView = (View)finder.findRequiredView(source, R.id.ktlx_pop_layout_sc, "field 'mKtlxPopLayoutSc' and method 'onClick'");
    target.mKtlxPopLayoutSc = ((RelativeLayout)finder.castView(clickView, R.id.ktlx_pop_layout_sc, "field 'mKtlxPopLayoutSc'"));
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap does not run onClick twice.
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.mKtlxPopImageKs = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ktlx_pop_image_ks, "field 'mKtlxPopImageKs'"), R.id.ktlx_pop_image_ks, "field 'mKtlxPopImageKs'"));
    // clickView is reassigned for each clickable id. Each anonymous listener captures target, not
    // clickView, so reusing the variable does not change where earlier listeners send their
    // clicks.
    clickView = (View)finder.findRequiredView(source, R.id.ktlx_pop_layout_ks, "field 'mKtlxPopLayoutKs' and method 'onClick'");
    target.mKtlxPopLayoutKs = ((RelativeLayout)finder.castView(clickView, R.id.ktlx_pop_layout_ks, "field 'mKtlxPopLayoutKs'"));
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.mKtlxPopImageCk = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.ktlx_pop_image_ck, "field 'mKtlxPopImageCk'"), R.id.ktlx_pop_image_ck, "field 'mKtlxPopImageCk'"));
    clickView = (View)finder.findRequiredView(source, R.id.ktlx_pop_layout_ck, "field 'mKtlxPopLayoutCk' and method 'onClick'");
    target.mKtlxPopLayoutCk = ((RelativeLayout)finder.castView(clickView, R.id.ktlx_pop_layout_ck, "field 'mKtlxPopLayoutCk'"));
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    clickView = (View)finder.findRequiredView(source, R.id.ktlx_pop_text_qx, "field 'mKtlxPopTextQx' and method 'onClick'");
    target.mKtlxPopTextQx = ((TextView)finder.castView(clickView, R.id.ktlx_pop_text_qx, "field 'mKtlxPopTextQx'"));
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    // The panel inside the popup is made clickable with the same handler. As a clickable child, it
    // takes taps that would otherwise reach the outer popup view.
    View layoutView = (View)finder.findRequiredView(source, R.id.ktlx_pop_layout, "field 'mKtlxPopLayout' and method 'onClick'");
    target.mKtlxPopLayout = ((LinearLayout)finder.castView(layoutView, R.id.ktlx_pop_layout, "field 'mKtlxPopLayout'"));
    layoutView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    // The CustomPopup root is also clickable, and onClick dismisses the popup for this id, so a
    // tap outside the inner panel closes it.
    View popView = (View)finder.findRequiredView(source, R.id.ktlx_pop, "field 'mKtlxPop' and method 'onClick'");
    target.mKtlxPop = ((CustomPopup)finder.castView(popView, R.id.ktlx_pop, "field 'mKtlxPop'"));
    popView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    target.mKtlxPopTextSc = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ktlx_pop_text_sc, "field 'mKtlxPopTextSc'"), R.id.ktlx_pop_text_sc, "field 'mKtlxPopTextSc'"));
    target.mKtlxPopTextKs = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ktlx_pop_text_ks, "field 'mKtlxPopTextKs'"), R.id.ktlx_pop_text_ks, "field 'mKtlxPopTextKs'"));
    target.mKtlxPopTextCk = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.ktlx_pop_text_ck, "field 'mKtlxPopTextCk'"), R.id.ktlx_pop_text_ck, "field 'mKtlxPopTextCk'"));
    target.mTzscXxContainer = ((PullDownView)finder.castView((View)finder.findRequiredView(source, R.id.tzsc_xx_container, "field 'mTzscXxContainer'"), R.id.tzsc_xx_container, "field 'mTzscXxContainer'"));
  }
  
  /**
   * Releases the activity's references to its views. It clears the same nineteen fields that bind
   * assigned, and afterwards any access to them from the activity sees null.
   */
  @Override
  public void unbind(T target)
  {
    target.mActivityTeaKtlxKcmc = null;
    target.mActivityTeaKtlx = null;
    target.mLayout404 = null;
    target.mImage = null;
    target.mZggrxxTvKong = null;
    target.mKtlxPopLxmc = null;
    target.mKtlxPopImageSc = null;
    target.mKtlxPopLayoutSc = null;
    target.mKtlxPopImageKs = null;
    target.mKtlxPopLayoutKs = null;
    target.mKtlxPopImageCk = null;
    target.mKtlxPopLayoutCk = null;
    target.mKtlxPopTextQx = null;
    target.mKtlxPopLayout = null;
    target.mKtlxPop = null;
    target.mKtlxPopTextSc = null;
    target.mKtlxPopTextKs = null;
    target.mKtlxPopTextCk = null;
    target.mTzscXxContainer = null;
  }
}
