/*
 * Looks up the required list view by id and stores it in the activity's mFadbsdtListRyxx field on
 * bind, then clears that field on unbind.
 */
package com.dorlalia.activity_kb_common.ui.activity.fdybsdt.sh;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class RylbActivity$$ViewBinder<T extends RylbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with the quoted field name if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.fadbsdt_list_ryxx, "field 'mFadbsdtListRyxx'");
    target.mFadbsdtListRyxx = (ListView) finder.castView(view, R.id.fadbsdt_list_ryxx, "field 'mFadbsdtListRyxx'");
  }

  @Override public void unbind(T target) {
    target.mFadbsdtListRyxx = null;
  }
}
