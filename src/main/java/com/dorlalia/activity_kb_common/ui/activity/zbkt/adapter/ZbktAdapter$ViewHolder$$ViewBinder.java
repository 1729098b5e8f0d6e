/*
 * Binds the five row views of the adapter's ViewHolder by resource id and later releases them.
 * bind finds each required view in the source and casts it into the matching holder field. unbind
 * sets the same five fields to null, so a field added to one method must also be added to the
 * other.
 */
package com.dorlalia.activity_kb_common.ui.activity.zbkt.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dorlalia.activity_kb_common.R;

public class ZbktAdapter$ViewHolder$$ViewBinder<T extends ZbktAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted field name in its message when the id is absent
        // from the inflated row, so every id listed here must exist in the row layout.
        view = finder.findRequiredView(source, R.id.zbkt_kcmc, "field 'mZbktKcmc'");
        target.mZbktKcmc = finder.castView(view, R.id.zbkt_kcmc, "field 'mZbktKcmc'");
        view = finder.findRequiredView(source, R.id.zbkt_zbjc, "field 'mZbktZbjc'");
        target.mZbktZbjc = finder.castView(view, R.id.zbkt_zbjc, "field 'mZbktZbjc'");
        view = finder.findRequiredView(source, R.id.zbkt_zbsj, "field 'mZbktZbsj'");
        target.mZbktZbsj = finder.castView(view, R.id.zbkt_zbsj, "field 'mZbktZbsj'");
        view = finder.findRequiredView(source, R.id.zbkt_image1, "field 'mZbktImage1'");
        target.mZbktImage1 = finder.castView(view, R.id.zbkt_image1, "field 'mZbktImage1'");
        view = finder.findRequiredView(source, R.id.zbkt_image2, "field 'mZbktImage2'");
        target.mZbktImage2 = finder.castView(view, R.id.zbkt_image2, "field 'mZbktImage2'");
    }

    @Override public void unbind(T target) {
        target.mZbktKcmc = null;
        target.mZbktZbjc = null;
        target.mZbktZbsj = null;
        target.mZbktImage1 = null;
        target.mZbktImage2 = null;
    }
}
