/*
 * Connects the activity's @Bind fields and @OnClick handler to views in its layout by resource id.
 * bind looks up each view in source through the finder, casts it to the field's declared widget
 * type and stores it on the target. The two views declared as clickable also get a listener that
 * forwards to target.onClick. unbind sets every bound field back to null, and bind must run before
 * any of these fields are read.
 */
package com.dorlalia.activity_kb_common.ui.activity.jspx;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class JspxActivity$$ViewBinder<T extends JspxActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from source, so
        // each id here must exist in the inflated layout; castView then checks that the view
        // really is the declared widget type.
        view = finder.findRequiredView(source, R.id.jspx_layout_js, "field 'jspxLayoutJs'");
        target.jspxLayoutJs = (LinearLayout) finder.castView(view, R.id.jspx_layout_js, "field 'jspxLayoutJs'");
        view = finder.findRequiredView(source, R.id.jspx_text_pjlc, "field 'jspxTextPjlc'");
        target.jspxTextPjlc = (TextView) finder.castView(view, R.id.jspx_text_pjlc, "field 'jspxTextPjlc'");
        view = finder.findRequiredView(source, R.id.jspx_layout_pjlc, "field 'jspxLayoutPjlc' and method 'onClick'");
        target.jspxLayoutPjlc = (LinearLayout) finder.castView(view, R.id.jspx_layout_pjlc, "field 'jspxLayoutPjlc'");
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a
        // fast double tap on the round selector or the search button reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.jspx_search_input, "field 'jspxSearchInput'");
        target.jspxSearchInput = (EditText) finder.castView(view, R.id.jspx_search_input, "field 'jspxSearchInput'");
        view = finder.findRequiredView(source, R.id.jspx_search_btn, "field 'jspxSearchBtn' and method 'onClick'");
        target.jspxSearchBtn = (TextView) finder.castView(view, R.id.jspx_search_btn, "field 'jspxSearchBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.jxpj_list_date, "field 'jxpjListDate'");
        target.jxpjListDate = (ListView) finder.castView(view, R.id.jxpj_list_date, "field 'jxpjListDate'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.text, "field 'text'");
        target.text = (TextView) finder.castView(view, R.id.text, "field 'text'");
        view = finder.findRequiredView(source, R.id.screen_404_image, "field 'screen404Image'");
        target.screen404Image = (RelativeLayout) finder.castView(view, R.id.screen_404_image, "field 'screen404Image'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners attached in bind stay on their views.
        target.jspxLayoutJs = null;
        target.jspxTextPjlc = null;
        target.jspxLayoutPjlc = null;
        target.jspxSearchInput = null;
        target.jspxSearchBtn = null;
        target.jxpjListDate = null;
        target.image = null;
        target.text = null;
        target.screen404Image = null;
    }
}
