/*
 * Binds JxpjActivity's eleven view fields to views looked up by id in the source, and routes
 * clicks on four of them to the activity's single onClick handler. bind handles the ids in a fixed
 * order: it looks up each view, casts it to the field's type, and attaches a listener where one is
 * needed. unbind clears the same fields, so the activity holds no view references afterwards.
 */
package com.dorlalia.activity_kb_common.ui.activity.zspj_ty;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlalia.activity_kb_common.R;

public class JxpjActivity$$ViewBinder<T extends JxpjActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent from the layout.
        // The description string names the field and method for that failure.
        view = finder.findRequiredView(source, R.id.xnxq_pre, "field 'mXnxqPre' and method 'onClick'");
        target.mXnxqPre = finder.castView(view, R.id.xnxq_pre, "field 'mXnxqPre'");
        // The four clickable views each get a DebouncingOnClickListener, which drops clicks that
        // arrive in quick succession before forwarding to onClick; onClick then tells them apart
        // by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.xnxq_tv, "field 'mXnxqTv' and method 'onClick'");
        target.mXnxqTv = finder.castView(view, R.id.xnxq_tv, "field 'mXnxqTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.xnxq_next, "field 'mXnxqNext' and method 'onClick'");
        target.mXnxqNext = finder.castView(view, R.id.xnxq_next, "field 'mXnxqNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Views bound without a listener are only shown, hidden or filled by the activity.
        view = finder.findRequiredView(source, R.id.rl_xnxq, "field 'mRlXnxq'");
        target.mRlXnxq = finder.castView(view, R.id.rl_xnxq, "field 'mRlXnxq'");

        view = finder.findRequiredView(source, R.id.xnxq_container, "field 'mXnxqContainer'");
        target.mXnxqContainer = finder.castView(view, R.id.xnxq_container, "field 'mXnxqContainer'");

        view = finder.findRequiredView(source, R.id.jxpj_text_pjlc, "field 'mJxpjTextPjlc' and method 'onClick'");
        target.mJxpjTextPjlc = finder.castView(view, R.id.jxpj_text_pjlc, "field 'mJxpjTextPjlc'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.jxpj_list_kcxx, "field 'mJxpjListKcxx'");
        target.mJxpjListKcxx = finder.castView(view, R.id.jxpj_list_kcxx, "field 'mJxpjListKcxx'");

        view = finder.findRequiredView(source, R.id.jxpj_layout_date, "field 'mJxpjLayoutDate'");
        target.mJxpjLayoutDate = finder.castView(view, R.id.jxpj_layout_date, "field 'mJxpjLayoutDate'");

        view = finder.findRequiredView(source, R.id.image, "field 'mImage'");
        target.mImage = finder.castView(view, R.id.image, "field 'mImage'");

        view = finder.findRequiredView(source, R.id.text, "field 'mText'");
        target.mText = finder.castView(view, R.id.text, "field 'mText'");

        view = finder.findRequiredView(source, R.id.screen_404_image, "field 'mScreen404Image'");
        target.mScreen404Image = finder.castView(view, R.id.screen_404_image, "field 'mScreen404Image'");
    }

    /**
     * Clears exactly the fields that bind set, so any later access by the activity sees null.
     */
    @Override public void unbind(T target) {
        target.mXnxqPre = null;
        target.mXnxqTv = null;
        target.mXnxqNext = null;
        target.mRlXnxq = null;
        target.mXnxqContainer = null;
        target.mJxpjTextPjlc = null;
        target.mJxpjListKcxx = null;
        target.mJxpjLayoutDate = null;
        target.mImage = null;
        target.mText = null;
        target.mScreen404Image = null;
    }
}
