/*
 * Binds a list row's three views into an XzXsDateAdapter.ViewHolder by id: the text view, the
 * selection image and the clickable layout. Each view is cast to its field's type.
 * findRequiredView fails with the quoted field name if the row layout lacks an id. unbind nulls
 * all three fields.
 */
package com.dorlalia.activity_kb_common.ui.activity.ZSSX;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class XzXsDateAdapter$ViewHolder$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ZSSX.XzXsDateAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.stu_yzjck_adapter_text_time, "field 'mStuYzjckAdapterTextTime'");
        target.mStuYzjckAdapterTextTime = finder.castView(view, R.id.stu_yzjck_adapter_text_time, "field 'mStuYzjckAdapterTextTime'");
        view = finder.findRequiredView(source, R.id.stu_yzjck_adapter_image_xuanz, "field 'mStuYzjckAdapterImageXuanz'");
        target.mStuYzjckAdapterImageXuanz = finder.castView(view, R.id.stu_yzjck_adapter_image_xuanz, "field 'mStuYzjckAdapterImageXuanz'");
        view = finder.findRequiredView(source, R.id.stu_yzjck_adapter_layout, "field 'mStuYzjckAdapterLayout'");
        target.mStuYzjckAdapterLayout = finder.castView(view, R.id.stu_yzjck_adapter_layout, "field 'mStuYzjckAdapterLayout'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all three fields releases the holder's references to the row's views.
        target.mStuYzjckAdapterTextTime = null;
        target.mStuYzjckAdapterImageXuanz = null;
        target.mStuYzjckAdapterLayout = null;
    }
}
