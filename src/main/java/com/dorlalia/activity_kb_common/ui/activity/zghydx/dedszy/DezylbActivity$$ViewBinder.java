/*
 * Binds the four views that DezylbActivity marks with @Bind. bind looks up each id in the source
 * through the finder, casts the view to the field's type and assigns it. unbind sets the same four
 * fields back to null. ButterKnife.bind in the activity's onCreate runs this binder, so bind runs
 * before any code that uses these fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.zghydx.dedszy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class DezylbActivity$$ViewBinder<T extends DezylbActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when an id is missing from the layout. The
    // quoted field name is used only in that failure message.
    view = finder.findRequiredView(source, R.id.dezylb_list, "field 'mDezylbList'");
    target.mDezylbList = finder.castView(view, R.id.dezylb_list, "field 'mDezylbList'");
    view = finder.findRequiredView(source, R.id.nodata_img, "field 'mNodataImg'");
    target.mNodataImg = finder.castView(view, R.id.nodata_img, "field 'mNodataImg'");
    view = finder.findRequiredView(source, R.id.nodata_notice, "field 'mNodataNotice'");
    target.mNodataNotice = finder.castView(view, R.id.nodata_notice, "field 'mNodataNotice'");
    view = finder.findRequiredView(source, R.id.dezylb_404, "field 'mDezylb404'");
    target.mDezylb404 = finder.castView(view, R.id.dezylb_404, "field 'mDezylb404'");
  }

  @Override public void unbind(T target) {
    target.mDezylbList = null;
    target.mNodataImg = null;
    target.mNodataNotice = null;
    target.mDezylb404 = null;
  }
}
