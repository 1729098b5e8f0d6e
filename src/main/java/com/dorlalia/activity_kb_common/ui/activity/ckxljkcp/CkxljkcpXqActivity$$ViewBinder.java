/*
 * Copies six views from the inflated layout into the fields of a CkxljkcpXqActivity and later
 * clears them again. ButterKnife.bind(this) in the activity's onCreate reaches bind, so it must
 * run after setContentView for the ids to be found. unbind sets the same six fields back to null.
 */
package com.dorlalia.activity_kb_common.ui.activity.ckxljkcp;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class CkxljkcpXqActivity$$ViewBinder<T extends com.dorlalia.activity_kb_common.ui.activity.ckxljkcp.CkxljkcpXqActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // Each pair looks up the view by id and then casts it to the field's declared type. If the
        // layout lacks the id, the lookup fails with the quoted field name in its message. A view
        // of another type fails at the cast rather than later, at first use.
        view = finder.findRequiredView(source, R.id.xljkcp_text_xm, "field 'mXljkcpTextXm'");
        target.mXljkcpTextXm = (TextView) finder.castView(view, R.id.xljkcp_text_xm, "field 'mXljkcpTextXm'");
        view = finder.findRequiredView(source, R.id.xljkcp_text_title_tzzd, "field 'mXljkcpTextTitleTzzd'");
        target.mXljkcpTextTitleTzzd = (TextView) finder.castView(view, R.id.xljkcp_text_title_tzzd, "field 'mXljkcpTextTitleTzzd'");
        view = finder.findRequiredView(source, R.id.person_information_view_information_arrows_image_button, "field 'mArrowsImageButton'");
        target.mArrowsImageButton = (ImageView) finder.castView(view, R.id.person_information_view_information_arrows_image_button, "field 'mArrowsImageButton'");
        view = finder.findRequiredView(source, R.id.xljkcp_layout_title_tzzd, "field 'mXljkcpLayoutTitleTzzd'");
        target.mXljkcpLayoutTitleTzzd = (LinearLayout) finder.castView(view, R.id.xljkcp_layout_title_tzzd, "field 'mXljkcpLayoutTitleTzzd'");
        view = finder.findRequiredView(source, R.id.xljkcp_layout_tzzd, "field 'mXljkcpLayoutTzzd'");
        target.mXljkcpLayoutTzzd = (LinearLayout) finder.castView(view, R.id.xljkcp_layout_tzzd, "field 'mXljkcpLayoutTzzd'");
        view = finder.findRequiredView(source, R.id.xljkcp_layout_date, "field 'mXljkcpLayoutDate'");
        target.mXljkcpLayoutDate = (LinearLayout) finder.castView(view, R.id.xljkcp_layout_date, "field 'mXljkcpLayoutDate'");
    }

    @Override
    public void unbind(T target) {
        // Once these are nulled, the activity no longer holds its views, and any later use of
        // these fields throws NullPointerException.
        target.mXljkcpTextXm = null;
        target.mXljkcpTextTitleTzzd = null;
        target.mArrowsImageButton = null;
        target.mXljkcpLayoutTitleTzzd = null;
        target.mXljkcpLayoutTzzd = null;
        target.mXljkcpLayoutDate = null;
    }
}
